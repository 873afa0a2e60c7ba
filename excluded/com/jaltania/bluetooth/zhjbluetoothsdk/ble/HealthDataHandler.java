/*
 * Reassembles a health-data transfer that arrives as 20-byte BLE packets and decodes it into one
 * day's per-slot step and sleep items; it also decodes a single packet of today's sport totals.
 * One shared instance holds the pending packet list and the expected packet count, so beginPacket
 * must get each transfer's header packet before receivePacket gets the rest. Once the count is
 * reached, parsePackets joins the packets, reads the date and sampling interval from the header,
 * and walks two-byte slots. Step slots get calories and distance from the saved user profile and
 * the gender set through setUserInfo.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSleepItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSport;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSportItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.DateUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 解析健康数据
 */

public class HealthDataHandler {
    /**
     * Packets of the transfer in progress, header first; cleared at each begin and after each
     * completed parse.
     */
    List<byte[]> packets = new ArrayList<>();
    /**
     * Packet count derived from the header's length field; receivePacket completes only when the
     * list size equals it exactly.
     */
    int expectedPackets = 0;
    private static HealthDataHandler instance;

    /**
     * Lazily creates the one instance on first call; every caller then shares its packet buffer.
     */
    public static HealthDataHandler getInstance() {
        if (instance == null) {
            instance = new HealthDataHandler();
        }
        return instance;
    }


    public void beginPacket(byte[] bytes) {
        packets.clear();
        // Bytes 1-2 hold a length, and that length plus 4 is rounded up to whole 20-byte packets:
        // e.g. 56 gives 60, exactly 3 packets, while 57 gives 61, so 4.
        int length = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(bytes, 1, 3)) + 4;
        if (length % 20 == 0) {
            expectedPackets = length / 20;
        } else {
            expectedPackets = length / 20 + 1;
        }
        packets.add(bytes);
    }

    public HandlerBleDataResult receivePacket(byte[] bytes) {
        packets.add(bytes);
        HandlerBleDataResult result = new HandlerBleDataResult();
        result.isComplete = packets.size() == expectedPackets;
        if (result.isComplete) {
            // parsePackets replaces the pending result, so its flags are what the caller sees.
            result = parsePackets(packets);
            packets.clear();
        } else {
            // Not complete yet, which tells the caller to keep feeding packets.
            result.hasNext=true;
        }
        return result;
    }

    /**
     * Reads today's totals from one packet as four-byte values: steps at bytes 4-7, calories at
     * 8-11 and distance at 12-15; the date comes from the phone's clock, not from the packet.
     */
    public HealthSport parseSport(byte[] data) {
        int pos = 0;
        byte state = data[pos + 3];
        int todayStep = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, pos + 4, pos + 8));
        int todayCaloly = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, pos + 8, pos + 12));
        int todayDistance = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, pos + 12, pos + 16));
        int[] date = DateUtil.todayYearMonthDay();
        HealthSport sport = new HealthSport();
        sport.setTotalCalory(todayCaloly);
        sport.setTotalDistance(todayDistance);
        sport.setTotalStepCount(todayStep);
        sport.setDate(System.currentTimeMillis());
        sport.setYear(date[0]);
        sport.setMonth(date[1]);
        sport.setDay(date[2]);
        return sport;
    }


    /**
     * 健康数据多包数据
     */
    private HandlerBleDataResult parsePackets(List<byte[]> packets) {
        // Resets BaseDataHandler's shared command state at the start of every parse, even one that
        // later fails.
        BaseDataHandler.commandState = 0;
        HandlerBleDataResult result = new HandlerBleDataResult();
        List<HealthSportItem> items = new ArrayList<>();
        //步数信息
        List<HealthSportItem> stepInfoList = new ArrayList<HealthSportItem>();
        //睡眠信息
        List<HealthSleepItem> sleepInfoList = new ArrayList<HealthSleepItem>();
        try {
            //头部信息取自第一包
            byte[] firstPacket = packets.get(0);
            //步数、睡眠的开始位置
            int stepInfoStartPos = 9;
            //组合成1个byte[]
            byte[] allData = new byte[packets.size() * 20];
            //把所有的数据都放到allData里
            for (int i = 0; i < packets.size(); i++) {
                byte[] item = packets.get(i);
                for (int j = 0; j < item.length; j++) {
                    allData[(i * 20) + j] = item[j];
                }
            }
            int hasLength = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(firstPacket, 1, 3));
            //当前类型
            byte type = firstPacket[3];

            // Header layout: year in bytes 4-5, month at byte 6, day at byte 7, sampling interval
            // in minutes at byte 8.
            int year = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(firstPacket, 4, 6));
            byte month = firstPacket[6];
            byte day = firstPacket[7];
            byte sampleTime = firstPacket[8];
            //步数开始时间
            int[] todayDate = DateUtil.todayYearMonthDay();
            Date stepStartDate = DateUtil.getDate(year, month, day);
            //一天步数睡眠一共有多少个数据
            int allStepInfoCount = 1440 / sampleTime;
            int serialCount = 0;

            int index = 0;
            //按采样间隔一个数据来解析
            while (stepInfoStartPos + index + 2 < allData.length && serialCount < allStepInfoCount) {//一项数据的步数、睡眠占两个字节
                int subIndex = stepInfoStartPos + index;
                //步数和睡眠在2个字节中
                byte[] twoBytes = Arrays.copyOfRange(allData, subIndex, subIndex + 2);
                //倒序成一个二字节的数据
                byte[] dest = new byte[]{twoBytes[1], twoBytes[0]};
                String sub = ByteDataConvertUtil.bytesToHex(dest);
                int subInt = Integer.parseInt(sub, 16);
                String subBin = Integer.toBinaryString(subInt);
                // Left-pads the binary digits to 16 characters so the top four bits are always the
                // flag: 300 gives flag 0 and 300 steps, while any value 0xF000 or above gives flag
                // 15.
                String oneStepInfo = StringUtils.format("%016d", Long.parseLong(subBin));
                int flag = Integer.parseInt(oneStepInfo.substring(0, 4), 2);
                //步数
                int stepStep = Integer.parseInt(oneStepInfo.substring(4), 2);
                //步数item
                HealthSportItem step = new HealthSportItem();
                step.setYear(year);
                step.setMonth(month);
                step.setDay(day);
                step.setDate(stepStartDate.getTime());
                //serialCount是当天第几条数据、
                //sampleTime是指多少分钟一次数据所以一小时有60/sampleTime条
                step.setHour(serialCount / (60 / sampleTime));
                //取余就是每个小时的第几条数据对应的数据点
                step.setMinuter(((serialCount) % (60 / sampleTime)) * sampleTime);
                //睡眠信息
                HealthSleepItem sleep = new HealthSleepItem();
                sleep.setDate(stepStartDate.getTime());
                sleep.setYear(year);
                sleep.setMonth(month);
                sleep.setDay(day);
                sleep.setHour(serialCount / (60 / sampleTime));
                sleep.setMinuter((serialCount % (60 / sampleTime)) * sampleTime);
                //这是睡眠
                if (flag == 15) {
                    sleep.setSleepStatus(Integer.parseInt(oneStepInfo.substring(4, 8), 2));
                    sleep.setOffsetMinute(sampleTime);
                } else {
                    //根据用户信息算出卡路里、里程
                    float calory = 0;
                    float distance = 0;
                    // Defaults used when no user is saved: step distance 75 and weight 60.
                    int stepDis = 75;
                    int weight = 60;
                    //拿到保存的用户信息
                    UserBean user = SPHelper.getUser();
                    if (user != null) {
                        stepDis = user.getStepDistance();
                        // The saved weight is divided by 10 before use.
                        weight = user.getWeight() / 10;
                    }
                    // gender defaults to 0, so this branch runs unless setUserInfo was called with
                    // -1. The result depends only on the steps in this slot.
                    if (gender != -1) {
                        // With weight 60 and 300 steps: 75*60*300*0.78/100000 = 10.53.
                        calory = (float) (75 * weight * stepStep * 0.78 / 100000);

                    } else {
                        //算卡路里
                        calory = (float) ((stepDis * weight) * stepStep * 0.78 / 100000);
                    }
                    //算距离
                    distance = stepDis * stepStep / 100f;

                    step.setStepCount(stepStep);
                    step.setCalory(calory);
                    step.setDistance(distance);
                    step.setStepCount(stepStep);
                }
                // Both lists get one item per slot, so they stay index-aligned; a sleep slot's
                // step item gets no counts here, and a step slot's sleep item gets no status.
                stepInfoList.add(step);
                //睡眠信息
                sleepInfoList.add(sleep);
                serialCount++;
                index += 2;
            }
            LogUtil.d("****************步数睡眠解析完毕*************");
            result.data = stepInfoList;
            result.sleepItems = sleepInfoList;
            // Both flags are set only on success; after an exception the result keeps its
            // defaults.
            result.hasNext = true;
            result.isComplete = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * parsePackets reads gender to choose the calorie formula; the local weight there shadows this
     * field.
     */
    private int gender, weight, age, height;

    /**
     * Values persist across transfers, so a gender of -1 applies to every later parse until it is
     * set again.
     */
    public void setUserInfo(int height, int weight, int age, int gender) {
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.gender = gender;
    }
}
