/*
 * Shows watch dials in two three-column grids, a "recent" grid of up to three entries and a full
 * list, and lets the user download a dial and install it on the watch. For deviceType 1 the list
 * comes from the device as EventBus message 28. For other types initData asks for screen info
 * (message 21), whose handler asks for the firmware version (message 22), whose handler starts the
 * first paged HTTP query in getDialFromNet. A tap downloads the bin file, the download callback
 * posts DOWNLOAD_FINISH to mHandler, and the handler installs through MrdPushParse or
 * BleSdkWrapper. The flags isDownloading and isInstalling and the field textProgressBar are shared
 * by these callbacks.
 */
package com.calrano.runmefit.ui.main.device.dial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorretra.net.MrdHttpCore;
import com.lorretra.net.dataclass.DialListInfoResponse;
import com.lorretra.net.dataclass.ResultResponse;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.read.FirmwareBean;
import com.lorretra.sdk_mrd2019.bean.read.WatchScreenBean;
import com.lorretra.sdk_mrd2019.bean.send.SystemEnum;
import com.lorretra.sdk_mrd2019.push.MrdPushCore;
import com.lorretra.sdk_mrd2019.push.MrdPushParse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.base_library.net.download.DownLoadManager;
import com.calrano.base_library.net.download.ProgressCallBack;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.base_library.utils.ToastUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.SdkManages.Zhj.beans.ZhjBLEDeviceBean;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.DialInfo;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerDialAdapter;
import com.calrano.runmefit.views.TextProgressBar;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleSdkWrapper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialRecommendFragment extends BaseFragment implements RecyclerDialAdapter.OnDialItemClickListener {
    private final String TAG = DialRecommendFragment.class.getSimpleName();
    /**
     * The what value that the download success callback posts and mHandler switches on.
     */
    private final int DOWNLOAD_FINISH = 1; // 下载完成
    @BindView(R.id.recycler_lately)
    RecyclerView recycler_lately;
    @BindView(R.id.recycler_all)
    RecyclerView recycler_all;
    @BindView(R.id.refresh_dial)
    SmartRefreshLayout refresh_dial;
    /**
     * The code only clears and refills these lists in place and then notifies the adapters built
     * over them.
     */
    private List<DialInfo> latelyDials, allDials;
    private RecyclerDialAdapter latelyAdapter, allAdapter;
    /**
     * Set by messages 21 and 22. The refresh and load-more listeners return early while either one
     * is null, because the HTTP query needs firmwareType and the screen library.
     */
    private WatchScreenBean watchBaseInfo;
    private FirmwareBean firmwareBean;
    /**
     * Page size for each HTTP request.
     */
    private final int LOAD_LIMIT = 12;
    /**
     * 1-based page index. Load-more increments it, a refresh resets it to 1, and a failed request
     * can roll it back.
     */
    private int currPage = 1;
    private TextProgressBar textProgressBar;
    /**
     * Raw details from message 28, replaced as a whole each time it arrives.
     */
    private List<DialCenterDetail> dtList;
    private boolean isDownloading = false;
    /**
     * Lets message 22 start the first-page request only until a successful HTTP reply clears this
     * flag in getDialFromNet.
     */
    private boolean isFirstLoading = true;
    private boolean isInstalling = false;
    private App app;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // App supplies isConnect, deviceType and commonBleDevice, which are read throughout this
        // class.
        app = (App) getActivity().getApplication();
        dtList = new ArrayList<>();

        // 表盘主动刷新
        refresh_dial.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh_dial.setEnableLoadMore(true);
        // On pull-to-refresh, deviceType 2 restarts paging from page 1. deviceType 1 asks the
        // device again, and its answer arrives as message 28, which ends the refresh.
        refresh_dial.setOnRefreshListener(refreshLayout -> {
            if (app.isConnect && app.deviceType == 2){
                if (firmwareBean == null || watchBaseInfo == null) return;
                currPage = 1;
                // Both lists are emptied before the request because a successful reply appends to
                // allDials.
                latelyDials.clear();
                allDials.clear();
                getDialFromNet(Integer.parseInt(firmwareBean.firmwareType), watchBaseInfo.getLib(), currPage, LOAD_LIMIT);
            }else if (app.isConnect && app.deviceType == 1){
                ZhjBleManager.getInstance(getActivity()).getDialCenterInfoList(ZhjBLEDeviceBean.mDeviceProduct);
            }
        });
        // Appends the next page. When the device info is missing, the spinner is ended after 300
        // ms, marked as success and as having no more data.
        refresh_dial.setOnLoadMoreListener(refreshLayout -> {

            if (firmwareBean == null || watchBaseInfo == null){
                refresh_dial.finishLoadMore(300, true, true);
                return;
            }

            // Incremented before the request. onResultFailure undoes it if this page is still the
            // current one.
            currPage++;
            getDialFromNet(Integer.parseInt(firmwareBean.firmwareType), watchBaseInfo.getLib(), currPage, LOAD_LIMIT);

        });

        // 最近使用的表盘
        latelyDials = new ArrayList<>();
        latelyAdapter = new RecyclerDialAdapter(getActivity(), latelyDials, DialRecommendFragment.this);
        // Three columns with vertical scrolling turned off, so the grid does not scroll on its
        // own. The same setup is used for both grids.
        GridLayoutManager lmLately = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_lately.setLayoutManager(lmLately);
        recycler_lately.setAdapter(latelyAdapter);

        // 所有可下载的表盘
        allDials = new ArrayList<>();
        allAdapter = new RecyclerDialAdapter(getActivity(), allDials, DialRecommendFragment.this);
        GridLayoutManager lmAll = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_all.setLayoutManager(lmAll);
        recycler_all.setAdapter(allAdapter);

    }

    /**
     * Runs on the main thread. Message types 21, 22 and 28 drive the two loading chains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleMsg(BleMsgEvent msgEvent) {
        switch (msgEvent.msgType) {
            case 21: // 手表信息
                watchBaseInfo = new Gson().fromJson(msgEvent.strData, WatchScreenBean.class);
                // Asks for the firmware version. The reply is handled as message 22, which reads
                // the watchBaseInfo set just above.
                MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().getSystem(SystemEnum.version).getDatas());
                break;

            case 22: // 固件信息
                firmwareBean = new Gson().fromJson(msgEvent.strData, FirmwareBean.class);
                // Only the first page is requested here, and only while isFirstLoading is still
                // set. Later pages come from load-more.
                if (isFirstLoading) getDialFromNet(Integer.parseInt(firmwareBean.firmwareType), watchBaseInfo.getLib(), currPage, LOAD_LIMIT);
                break;

            case 28:// 得到表盘信息
                // Handled only when connected with deviceType 1. All three lists are rebuilt from
                // the event's listData.
                if (app.isConnect && app.deviceType == 1){
                    dtList.clear();
                    allDials.clear();
                    latelyDials.clear();

                    // Unchecked cast of listData to DialCenterDetail elements.
                    dtList.addAll((Collection<? extends DialCenterDetail>) msgEvent.listData);

                    for (DialCenterDetail detail : dtList){
                        // 跳过 ID 为 0~3 的表盘
                        if (detail.getCustomId() != 0 && detail.getCustomId() != 1 && detail.getCustomId() != 2 && detail.getCustomId() != 3){
                            DialInfo dialInfo = new DialInfo();
                            dialInfo.setId(detail.getCustomId());
                            dialInfo.setName(detail.getName());
                            dialInfo.setImgPath(detail.getPicUrl());
                            dialInfo.setState(0);
                            dialInfo.setBinPath(detail.getFileUrl());
                            dialInfo.setDeviceType(app.deviceType);
                            allDials.add(dialInfo);
                            LogUtils.e(TAG, "表盘名称 = " + dialInfo.getName() + "\n图片路径 = " + dialInfo.getImgPath() + "\nBin 路径 = " + dialInfo.getBinPath());
                        }
                    }

                    // 最近
                    if (allDials.size() >= 3){
                        // The first three dials fill the recent grid only when there are at least
                        // three. With two dials the recent grid stays empty.
                        for (int i = 0; i < 3; i ++)
                            latelyDials.add(allDials.get(i));
                    }

                    allAdapter.notifyDataSetChanged();
                    latelyAdapter.notifyDataSetChanged();
                    // Ends the refresh started by initData's autoRefresh or by the user.
                    refresh_dial.finishRefresh();

                }

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // autoRefresh shows the header and fires the refresh listener. deviceType 1 then asks the
        // device for its dial list, and every other type starts the 21 → 22 chain.
        refresh_dial.autoRefresh();
        if (app.deviceType == 1){
            ZhjBleManager.getInstance(getActivity()).getDialCenterInfoList(ZhjBLEDeviceBean.mDeviceProduct);
        }else
            MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().getSystem(SystemEnum.WatchScreenInfo).getDatas());
    }

    /**
     * A bar in state 0 can be downloaded. Downloading sets state 1, and a finished download sets
     * state 2. Any tap is refused while an install runs, and a new download is refused while one
     * is running.
     */
    @Override
    public void onItemClick(TextProgressBar v, int position) {
        LogUtils.e(TAG, "onItemClick - 点击了 position = " + position);

        if (isInstalling) {
            ToastUtils.showShort(getResources().getString(R.string.tips_installing));
            return;
        }

        // 如果为下载状态，则可以开始下载
        if (v.getStateType() == 0) {

            // 禁止重复下载
            if (isDownloading) {
                ToastUtil.showShort(getResources().getString(R.string.tips_file_downloading));
                return;
            }

            // The bar of the dial being downloaded is kept so that the install callbacks can draw their progress on it.
            textProgressBar = v;
            isDownloading = true;

            // 下载表盘
            String fileName = allDials.get(position).getBinPath().substring(allDials.get(position).getBinPath().lastIndexOf("/") + 1);
            // Captured as a final local so the anonymous callback can pass it on in the message.
            final int ID = allDials.get(position).getId();
            DownLoadManager.getInstance().load(allDials.get(position).getBinPath(), new ProgressCallBack(getActivity().getFilesDir() + "/StarMax/download/bin", fileName) {


                @Override
                public void onSuccess(Object o) {
                    LogUtils.e(TAG, "下载成功");
                    isDownloading = false;
                    v.setProgress(100);
                    v.setStateType(2);

                    // Rebuilds the same directory and name given to ProgressCallBack. The path
                    // goes in obj and the dial id in arg1, and mHandler starts the install.
                    String strPath = getActivity().getFilesDir() + "/StarMax/download/bin/" + fileName;
                    Message m = new Message();
                    m.what = DOWNLOAD_FINISH;
                    m.obj = strPath;
                    m.arg1 = ID;
                    mHandler.sendMessage(m);

                }

                @Override
                public void progress(long progress, long total) {
                    LogUtils.e(TAG, "下载中... position = " + position);
                    isDownloading = true;
                    // Converts to a percentage, for example 512 of 2048 bytes gives 25.0.
                    v.setProgress(progress * 100.0f / total);
                    v.setStateType(1);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e(TAG, "下载失败  = " + e.toString());
                    isDownloading = false;
                    // Resets the bar to state 0 so the dial can be tapped again.
                    v.setProgress(0);
                    v.setStateType(0);
                }
            });
        }
    }

    /**
     * Installs the downloaded file. Returning false lets the Handler's own handleMessage run after
     * this callback.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what){
            case (DOWNLOAD_FINISH):
                String pathFile = msg.obj.toString();
                int id = msg.arg1;
                LogUtils.e(TAG, "文件路径 = " + pathFile);
                // 安装表盘
                if (!app.isConnect || app.deviceType != 1){
                    // MRD安装
                    MrdPushParse pushParse = MrdPushCore.getInstance().getMrdPushParse();
                    // Reached whenever the device is not connected or deviceType is not 1. isMtu
                    // is raised for the push and lowered again on statuses 131, 132 and 199.
                    MrdBleManager.getInstance(getContext()).isMtu = true;
                    // Pushes the file with the dial id. Progress is drawn on the bar kept from the
                    // tap, and each status code below updates the flags.
                    pushParse.start(pathFile, id, new MrdPushParse.ProgressStatusCallback() {
                        @Override
                        public void onProgress(double progress) {
                            LogUtils.e(" *** UI_DATA *** ", "progress is " + String.format("%.2f", progress) + "%");
                            textProgressBar.setStateType(2);
                            textProgressBar.setProgress((float) progress);
                        }

                        @Override
                        public void onStatus(int status) {
                            switch (status) {
                                case 99: // 手表信息
                                    // isInstalling is raised only when status 99 arrives, not when
                                    // start is called. It is lowered on 102, 131, 132 and 199.
                                    isInstalling = true;
                                    LogUtils.e(" *** MrdPushConst.CALL_WATCH_SCREEN_INFO *** ", "status =" + status + "初始化中");

                                    break;
                                case 101: // 成功初始化
                                    LogUtils.e(" *** MrdPushConst.CALL_PREPARE_SUCCESS *** ", "status =" + status + "初始化成功");
                                    break;

                                case 102: // 初始化失败
                                    isInstalling = false;
                                    LogUtils.e(" *** MrdPushConst.CALL_PREPARE_FAILURE *** ", "status =" + status + "初始化失败");
                                    break;


                                case 111: // 成功安装第n 4k头包
                                    LogUtils.e(" *** MrdPushConst.CALL_START_SUCCESS *** ", "status =" + status + "校验第n 4k头包成功");
                                    break;
                                case 112: // 失败安装第n 4k头包
                                    LogUtils.e(" *** MrdPushConst.CALL_START_FAILURE *** ", "status =" + status + "校验第n 4k头包失败");

                                    break;
                                case 121: // 成功安装第n 4k整包
                                    LogUtils.e(" *** MrdPushConst.CALL_DATA_SUCCESS *** ", "status =" + status + "校验第n 4k整包成功");
                                    break;
                                case 122: // 失败安装第n 4k整包
                                    LogUtils.e(" *** MrdPushConst.CALL_DATA_FAILURE *** ", "status =" + status + "校验第n 4k整包失败");
                                    break;


                                case 131: // 安装表盘成功
                                    ToastUtil.showShort(getResources().getString(R.string.install_success));
                                    isInstalling = false;
                                    MrdBleManager.getInstance(getContext()).isMtu = false;
                                    // State 0 turns the bar back into a download button after the
                                    // install.
                                    textProgressBar.setStateType(0);
                                    LogUtils.e(" *** MrdPushConst.CALL_FINAL_SUCCESS *** ", "status =" + status + "安装表盘成功");

                                    break;
                                case 132: // 安装表盘失败
                                    LogUtils.e(" *** MrdPushConst.CALL_FINAL_FAILURE *** ", "status =" + status + "安装表盘失败(存在丢包状况)");
                                    // Toasts need getResources, so they are shown only while the
                                    // fragment is still attached.
                                    if (isAdded()){
                                        ToastUtil.showShort(getResources().getString(R.string.install_fail));
                                    }
                                    isInstalling = false;
                                    MrdBleManager.getInstance(getContext()).isMtu = false;
                                    textProgressBar.setStateType(0);
                                    break;


                                case 199: // 超时
                                    LogUtils.e(" *** MrdPushConst.CALL_TIME_OUT *** ", "status =" + status + "超时");
                                    if (isAdded()){
                                        ToastUtil.showShort(getResources().getString(R.string.install_out_time));
                                    }
                                    isInstalling = false;
                                    textProgressBar.setStateType(0);
                                    MrdBleManager.getInstance(getContext()).isMtu = false;
                                    break;
                            }
                        }

                    });
                }else {
                    // SDK - 安装
                    isInstalling = true;
                    // Connected deviceType 1 path. isInstalling is raised before sending, and each
                    // onSuccess reports a progress percentage in result.data.
                    BleSdkWrapper.sendDailCenter(id, new File(pathFile), new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult result) {
                            // 表盘安装进度
                            LogUtils.e(TAG, "ZHJ - 安装表盘成功 ID = " + id + " 进度 = " + result.data);
                            // result.data is parsed as a float, for example "42.5" gives 42.5.
                            // Only a value exactly equal to 100 counts as finished and clears
                            // isInstalling.
                            float progress = Float.parseFloat(result.data.toString());
                            textProgressBar.setStateType(2);
                            textProgressBar.setProgress(progress);
                            if (progress == 100) {
                                ToastUtil.showShort(getResources().getString(R.string.install_success));
                                isInstalling = false;
                                textProgressBar.setStateType(0);
                            }
                        }
                        @Override
                        public void onFailed(WriteBleException exception) {
                            // 失败
                            LogUtils.e(TAG, "ZHJ - 安装表盘失败 = " + exception.toString());
                            if (isAdded()){
                                ToastUtil.showShort(getResources().getString(R.string.install_fail));
                            }
                            isInstalling = false;
                            textProgressBar.setStateType(0);
                        }
                    });

                }
                break;
        }

        return false;
    });

    /**
     * Requests one page of dials and appends it to allDials. Page 1 also rebuilds the recent grid.
     * The refresh and load-more spinners are finished on both success and failure.
     */
    private void getDialFromNet(int deviceType, float library, final int page, int pageSize) {

        MrdHttpCore.getInstance().requestAvailableDialInfo(deviceType, library, page, pageSize, new MrdHttpCore.ResponseCallback() {

            @Override
            public void onResultSuccess(ResultResponse response) {
                LogUtils.e(TAG, " MRD" + " -- 请求表盘成功");
                // Only a DialListInfoResponse is processed.
                if (response instanceof DialListInfoResponse) {

                    DialListInfoResponse listInfoResponse = (DialListInfoResponse) response;
                    // Collected here and added to the adapters' lists on the UI thread below.
                    List<DialInfo> dials = new ArrayList<>();

                    // 数据赋值
                    if (listInfoResponse.getCode() == 200) {
                        // Entries are read only when the code is 200. Any other code leaves dials
                        // empty, but the spinners are still finished below.
                        for (DialListInfoResponse.DataBean dataBean : listInfoResponse.getData()) {
                            DialInfo dialInfo = new DialInfo();
                            // The id arrives as a string, and Integer.parseInt throws
                            // NumberFormatException if it is not numeric.
                            dialInfo.setId(Integer.parseInt(dataBean.getId()));
                            dialInfo.setName(dataBean.getName());
                            dialInfo.setImgPath(dataBean.getImage_path());
                            dialInfo.setState(0);
                            dialInfo.setBinPath(dataBean.getBin_path());

                            // 表盘相关属性
                            dialInfo.setLibrary(dataBean.getLibrary());
                            dialInfo.setWatch_strap(dataBean.getWatch_strap());
                            dialInfo.setWatch_type(dataBean.getWatch_type());
                            dialInfo.setDeviceType(app.deviceType);
                            dialInfo.setAllow(dataBean.isAllow());

                            // 设置显示表盘
                            dials.add(dialInfo);
                            LogUtils.e(TAG, "表盘名称 = " + dialInfo.getName() + "\n图片路径 = " + dialInfo.getImgPath() + "\nBin 路径 = " + dialInfo.getBinPath());
                        }
                    }

                    // Cleared whatever the response code, so message 22 will not request the first
                    // page again.
                    isFirstLoading = false;
                    // The HTTP callback may not run on the UI thread, so the lists, adapter and
                    // refresh calls are posted to it.
                    Activity activity = getActivity();
                    // If the fragment is already detached, nothing is updated.
                    if (activity == null) return;
                    activity.runOnUiThread(() -> {
                        allDials.addAll(dials);
                        // Only a successful page 1 rebuilds the recent grid. It takes the first
                        // min(3, size) dials, so two dials give a recent grid of two.
                        if (page == 1 && listInfoResponse.getCode() == 200) {
                            // 最近列表
                            latelyDials.clear();
                            for (int i = 0; i < Math.min(3, allDials.size()); i++) {
                                latelyDials.add(allDials.get(i));
                            }
                        }
                        allAdapter.notifyDataSetChanged();
                        latelyAdapter.notifyDataSetChanged();
                        // Both spinners are finished because either a refresh or a load-more may
                        // have started this request.
                        refresh_dial.finishRefresh(true);
                        refresh_dial.finishLoadMore();
                    });

                }
            }

            @Override
            public void onResultFailure(Throwable e) {
                LogUtils.e(TAG, "表盘市场请求失败");
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // Rolls back a failed load-more. For example, if page 3 fails while currPage
                    // is still 3, currPage becomes 2 and the next load-more asks for page 3 again.
                    // Page 1 is never rolled back.
                    if (page > 1 && page == currPage) currPage--;
                    refresh_dial.finishRefresh(false);
                    // Ends load-more at once, as failed, without marking that there is no more
                    // data.
                    refresh_dial.finishLoadMore(0, false, false);
                });
            }
        });

    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts the fragment into EventBus, which getBleMsg needs in order to
        // receive BleMsgEvent.
        return true;
    }
}
