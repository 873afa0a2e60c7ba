/*
 * Fetches firmware-update and watch-face ("dial center") data over HTTP and hands the parsed
 * results to a BleCallbackWrapper. Each of the four static methods starts its own thread, opens
 * one connection through HttpConnector, and reads the whole response body. On a 200 status it
 * parses the top-level "data" field into beans, then calls complete(1, result). A non-200 status,
 * an empty "data" value or an IOException or JSONException ends in complete(0, null). The methods
 * share no state beyond the base URL, which is read on every request, so they can be called in any
 * order, and each callback runs on the worker thread rather than the caller's.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterLable;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterList;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DicalDataBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DicalDetail;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.FirmwareUpdate;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleCallbackWrapper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 网络请求相关类
public class NetConnect {

    // The server's base URL; the system property "zhj.dial.server" points it elsewhere.
    private static String server() {
        // The property is read each time a request is built, so a change takes effect for later
        // requests without restarting; with the property unset, this default base is used.
        return System.getProperty("zhj.dial.server", "http://203.0.113.10:8080");
    }


    /**
     * 获得固件升级信息
     * @param context 上下文
     * @param model 手环的 info 信息
     * @param version 手环的 version 信息
     * @param mBleCallbackWrapper 回调
     */
    public static void getUpdateInfo(final Context context, final String model, final String version, final BleCallbackWrapper mBleCallbackWrapper) {
        // The request runs on a fresh thread so the caller never blocks on network I/O; the method
        // returns at once and the result arrives only through the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both are declared outside the try so the finally block can release whichever of
                // them was actually created.
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    // Query values are appended exactly as passed; for model "X1" and version
                    // "1.0" the path becomes
                    // /keephealth/firmware/checkUpdate?model=X1&version=1.0&languageType=1.
                    connection = HttpConnector.open(context, server() + "/keephealth/firmware/checkUpdate?model=" + model + "&version=" + version + "&languageType=1", "GET");
                    connection.connect();
                    // Only HTTP 200 is treated as success; any other status, redirects included,
                    // goes to the else branch and reports code 0.
                    if (connection.getResponseCode()== HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder builder = new StringBuilder();
                        String temp;
                        // readLine strips line breaks, so the lines are joined with no separator;
                        // this is harmless for JSON, whose whitespace between tokens is optional.
                        while ((temp = reader.readLine()) != null) {
                            builder.append(temp);
                        }
                        JSONObject objDate = new JSONObject(builder.toString());
                        // The "data" value is fetched as text and parsed again below, so the
                        // response must contain a "data" key or a JSONException sends the flow to
                        // the catch block.
                        String dataResult = objDate.getString("data");
                        // An empty "data" string means no update record, which is reported as a
                        // failure with no payload rather than as an empty FirmwareUpdate.
                        if (dataResult==null||TextUtils.isEmpty(dataResult)){
                            mBleCallbackWrapper.complete(0, null);
                        }else {
                            JSONObject objData = new JSONObject(dataResult);
                            //解析数据
                            FirmwareUpdate firmwareUpdate = new FirmwareUpdate();
                            firmwareUpdate.setModle(objData.getString("model"));
                            firmwareUpdate.setName(objData.getString("name"));
                            firmwareUpdate.setVersion(objData.getString("version"));
                            firmwareUpdate.setDescription(objData.getString("description"));
                            firmwareUpdate.setFileUrl(objData.getString("fileUrl"));
                            // Every field read here is required: if any key is missing, the getter
                            // throws JSONException and the caller receives complete(0, null)
                            // instead of a partly filled bean.
                            firmwareUpdate.setUpdate(objData.getBoolean("update"));
                            firmwareUpdate.setForceUpdate(objData.getBoolean("forceUpdate"));
                            mBleCallbackWrapper.complete(1, firmwareUpdate);
                        }
                    }else {
                        mBleCallbackWrapper.complete(0, null);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    mBleCallbackWrapper.complete(0, null);
                } finally {
                    // The reader is created only on the 200 path, so it stays null after a non-200
                    // status or an early failure, and this check avoids closing something that was
                    // never opened.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }


    /**
     * 获得表盘中心的数据
     * @param context 上下文
     * @param model 手环的 info 信息
     * @param mBleCallbackWrapper 回调
     */
    public static void getDialCenterInfo(final Context context, final String model, final BleCallbackWrapper mBleCallbackWrapper) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    // Unlike the other lookups, this one sends the model in a POST form body
                    // instead of the query string.
                    connection = HttpConnector.open(context, server() + "/keephealth/clockDial/findByModel", "POST");
                    connection.connect();
                    DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                    String content = "model=" + model;
                    // writeBytes emits only the low eight bits of each character, so the body is
                    // "model=<model>" written as one byte per character.
                    dos.writeBytes(content);
                    dos.flush();
                    // The body is flushed and closed before getResponseCode, which is the call
                    // that waits for the server's reply.
                    dos.close();
                    if (connection.getResponseCode()== HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder builder = new StringBuilder();
                        String temp;
                        while ((temp = reader.readLine()) != null) {
                            builder.append(temp);
                        }
                        JSONObject objDate = new JSONObject(builder.toString());
                        String dataResult = objDate.getString("data");
                        if (dataResult==null||TextUtils.isEmpty(dataResult)){
                            mBleCallbackWrapper.complete(0, null);
                        }else {
                            JSONObject objData = new JSONObject(dataResult);
                            //解析数据
                            DicalDataBean dicalDataBean = new DicalDataBean();
                            // The top-level object describes the dial screen as a whole, while the
                            // two arrays below list its individual entries.
                            dicalDataBean.setShape(objData.getInt("shape"));
                            dicalDataBean.setDialSizeString(objData.getString("dialSizeString"));
                            dicalDataBean.setAdapterId(objData.getInt("adapterId"));
                            // "details" and "templates" are read as strings and re-parsed as
                            // arrays; either key missing, or not holding an array, fails the whole
                            // request with code 0.
                            JSONArray jsonArrayDetails = new JSONArray(objData.getString("details"));
                            JSONArray jsonArrayTemplates = new JSONArray(objData.getString("templates"));
                            List<DicalDetail> mDetails = new ArrayList<>();
                            List<DicalDetail> mTemplates = new ArrayList<>();
                            // Each detail entry must carry code, type, imageUrl and templateUrl;
                            // entries keep the server's order.
                            for (int i = 0; i < jsonArrayDetails.length(); i++) {
                                DicalDetail detail = new DicalDetail();
                                JSONObject object = jsonArrayDetails.getJSONObject(i);
                                detail.setCode(object.getInt("code"));
                                detail.setType(object.getInt("type"));
                                detail.setImageUrl(object.getString("imageUrl"));
                                detail.setTemplateUrl(object.getString("templateUrl"));
                                mDetails.add(detail);
                            }
                            for (int i = 0; i < jsonArrayTemplates.length(); i++) {
                                DicalDetail detail = new DicalDetail();
                                JSONObject object = jsonArrayTemplates.getJSONObject(i);
                                detail.setCode(object.getInt("code"));
                                // Template entries have no type or imageUrl in the reply, so every
                                // template is given type 1 and keeps only its code and
                                // templateUrl.
                                detail.setType(1);
                                detail.setTemplateUrl(object.getString("templateUrl"));
                                mTemplates.add(detail);
                            }
                            dicalDataBean.setDetails(mDetails);
                            dicalDataBean.setTemplates(mTemplates);
                            // On success the callback receives a DicalDataBean whose two lists may
                            // be empty if the server sent empty arrays.
                            mBleCallbackWrapper.complete(1, dicalDataBean);
                        }
                    }else {
                        mBleCallbackWrapper.complete(0, null);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    mBleCallbackWrapper.complete(0, null);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }


    /**
     * 获得表盘中心的数据(列表)
     * @param context 上下文
     * @param model 手环的 info 信息
     * @param mBleCallbackWrapper 回调
     */
    public static void getDialCenterInfoList(final Context context, final String model, final BleCallbackWrapper mBleCallbackWrapper) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    // The categorized list uses the clockDialA endpoint with a GET request and the
                    // model in the query string.
                    connection = HttpConnector.open(context, server() + "/keephealth/clockDialA/findByModel?model=" + model, "GET");
                    connection.connect();
                    if (connection.getResponseCode()== HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder builder = new StringBuilder();
                        String temp;
                        while ((temp = reader.readLine()) != null) {
                            builder.append(temp);
                        }
                        JSONObject objDate = new JSONObject(builder.toString());
                        String dataResult = objDate.getString("data");
                        if (dataResult==null||TextUtils.isEmpty(dataResult)){
                            mBleCallbackWrapper.complete(0, null);
                        }else {
                            JSONObject objData = new JSONObject(dataResult);
                            //解析数据
                            DialCenterList centerList = new DialCenterList();
                            // The size string is read once at the top level and copied into every
                            // detail of every label below, so all entries share one width and
                            // height.
                            String dialSize = objData.getString("dialSizeString");
                            centerList.setAdapterId(objData.getInt("adapterId"));
                            centerList.setId(objData.getInt("id"));
                            // The reply nests two levels deep: each label in "dialALables" holds
                            // its own "dialAs" array of faces.
                            JSONArray jsonArrayLables = new JSONArray(objData.getString("dialALables"));
                            List<DialCenterLable> mLables = new ArrayList<>();
                            for (int i = 0; i < jsonArrayLables.length(); i++) {
                                DialCenterLable lable = new DialCenterLable();
                                JSONObject objectLable = jsonArrayLables.getJSONObject(i);
                                lable.setId(objectLable.getInt("id"));
                                lable.setName(objectLable.getString("name"));
                                lable.setOrder(objectLable.getInt("order"));
                                // The inner array is re-parsed from its string form, the same way
                                // as the outer one; the inner loop uses j so it stays separate
                                // from the label index i.
                                JSONArray jsonArrayDialAs = new JSONArray(objectLable.getString("dialAs"));
                                List<DialCenterDetail> mDetails = new ArrayList<>();
                                for (int j = 0; j < jsonArrayDialAs.length(); j++) {
                                    DialCenterDetail detail = new DialCenterDetail();
                                    JSONObject objectDetail = jsonArrayDialAs.getJSONObject(j);
                                    detail.setId(objectDetail.getInt("id"));
                                    detail.setAdapterId(objectDetail.getInt("adapterId"));
                                    detail.setName(objectDetail.getString("name"));
                                    detail.setOrder(objectDetail.getInt("order"));
                                    detail.setCustomId(objectDetail.getInt("customId"));
                                    detail.setFileUrl(objectDetail.getString("fileUrl"));
                                    detail.setPicUrl(objectDetail.getString("picUrl"));
                                    // The pattern escapes "*" because split takes a regular
                                    // expression; for dialSizeString "240*280", index 0 gives
                                    // width 240 and index 1 gives height 280.
                                    detail.setDialWight(Integer.parseInt(dialSize.split("\\*")[0]));
                                    detail.setDialHeight(Integer.parseInt(dialSize.split("\\*")[1]));
                                    mDetails.add(detail);
                                }
                                // Each label gets its own freshly built list, so faces from
                                // different labels are never mixed.
                                lable.setDialAs(mDetails);
                                mLables.add(lable);
                            }
                            centerList.setDialALables(mLables);
                            // The callback receives the whole DialCenterList: adapter id, list id
                            // and the labels with their faces.
                            mBleCallbackWrapper.complete(1, centerList);
                        }
                    }else {
                        mBleCallbackWrapper.complete(0, null);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    mBleCallbackWrapper.complete(0, null);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }


    /**
     * 获得表盘中心的数据(详情)
     * @param context 上下文
     * @param adapterId 手环ID
     * @param lableId 分类ID
     * @param mBleCallbackWrapper 回调
     */
    public static void getDialCenterInfoDetail(final Context context, final int adapterId, final int lableId, final BleCallbackWrapper mBleCallbackWrapper) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    // This detail lookup posts a JSON body and expects an array in "data", unlike
                    // the object replies of the other three methods.
                    connection = HttpConnector.open(context, server() + "/keephealth/clockDialA/findByLable", "POST");
                    // Both ids are written as quoted strings, so adapterId 5 and lableId 3 give
                    // {"adapterId":"5","dialALableId":"3"}.
                    String content = "{\"adapterId\":\"" + adapterId + "\",\"dialALableId\":\"" + lableId + "\"}";
                    connection.connect();
                    // The body is encoded as UTF-8 explicitly, unlike the DataOutputStream used
                    // for the form POST above.
                    OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(),"UTF-8");
                    out.write(content.toString());
                    // Flushing pushes the JSON body to the connection before getResponseCode waits
                    // for the reply.
                    out.flush();
                    if (connection.getResponseCode()== HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder builder = new StringBuilder();
                        String temp;
                        while ((temp = reader.readLine()) != null) {
                            builder.append(temp);
                        }
                        JSONObject objDate = new JSONObject(builder.toString());
                        String dataResult = objDate.getString("data");
                        if (dataResult==null||TextUtils.isEmpty(dataResult)){
                            mBleCallbackWrapper.complete(0, null);
                        }else {
                            // Here "data" is parsed as a JSONArray; a reply whose "data" is an
                            // object would throw JSONException and be reported as code 0.
                            JSONArray objData = new JSONArray(dataResult);
                            //解析数据
                            List<DialCenterDetail> mDetails = new ArrayList<>();
                            for (int i = 0; i < objData.length(); i++) {
                                DialCenterDetail detail = new DialCenterDetail();
                                JSONObject objectDetail = objData.getJSONObject(i);
                                detail.setId(objectDetail.getInt("id"));
                                detail.setAdapterId(objectDetail.getInt("adapterId"));
                                detail.setName(objectDetail.getString("name"));
                                detail.setOrder(objectDetail.getInt("order"));
                                detail.setCustomId(objectDetail.getInt("customId"));
                                detail.setFileUrl(objectDetail.getString("fileUrl"));
                                detail.setPicUrl(objectDetail.getString("picUrl"));
                                // Each item carries its own dialSizeString, so, unlike the list
                                // method, width and height can differ from one face to the next.
                                String dialSize = objectDetail.getString("dialSizeString");
                                detail.setDialWight(Integer.parseInt(dialSize.split("\\*")[0]));
                                detail.setDialHeight(Integer.parseInt(dialSize.split("\\*")[1]));
                                mDetails.add(detail);
                            }
                            // The success payload here is a bare List<DialCenterDetail>, not a
                            // wrapper bean, and it is empty when the server sends an empty array.
                            mBleCallbackWrapper.complete(1, mDetails);
                        }
                    }else {
                        mBleCallbackWrapper.complete(0, null);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    mBleCallbackWrapper.complete(0, null);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

}
