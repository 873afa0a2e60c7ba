/*
 * Reassembles one workout record at a time from frames starting with 0xa3 and decodes it into a
 * HealthActivity. Header frames reach handleData; while the shared sync state is 3, frames the
 * dispatcher does not recognise reach collectFrame. Both append to rawFrames in arrival order. A
 * completion frame makes buildActivity decode the buffer and queue the result, and the no-data
 * frame returns the whole queue and empties it.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ActivityItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthActivity;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 功能: 数据处理
 */
public class ActivityDataHandler {

    /**
     * Only the first four bytes of this pattern are compared in handleData.
     */
    byte[] noDataHeader = new byte[]{(byte) 0xa3, 0x02, 0x00, 0x03, 0x00, (byte) 0xca};

    /**
     * Compared on its first five bytes.
     */
    byte[] completeHeader = new byte[]{(byte) 0xa3, 0x02, 0x00, 0x02, 0x00, 0x74};

    private int frameIndex;
    /**
     * Set to 1 by a start frame and incremented once per collected frame, so a start frame plus
     * three collected frames leaves 4.
     */
    private int packetIndex;

    /**
     * Bytes 1–2 of the frame, converted and integer-divided by 20, recomputed for every frame in
     * the last branch of handleData: a converted value of 45 gives 2.
     */
    int packetTotal;

    private List<byte[]> pendingFrames = new ArrayList<>();

    private List<List<byte[]>> frameGroups = new ArrayList<>();

    private List<byte[]> spareFrames = new ArrayList<>();

    /**
     * Frames of the current activity in arrival order; only the next start frame clears them, not
     * buildActivity.
     */
    private List<byte[]> rawFrames = new ArrayList<>();

    /**
     * Activities finished in this sync, handed out and cleared by the no-data frame.
     */
    private List<HealthActivity> activities = new ArrayList<>();

    private boolean complete = false;

    byte[] startHeader = new byte[]{(byte) 0xa3, 0x1a, 0x00, 0x00};

    /**
     * Checks for no-data, then completion, then stores anything else; the returned isComplete
     * tells the dispatcher whether to return to state 0 or stay in state 3.
     */
    public HandlerBleDataResult handleData(byte[] response) {
        HandlerBleDataResult handlerResult = new HandlerBleDataResult();

        // 没有更多活动数据 返回已接收的活动
        if (response[0] == noDataHeader[0] && response[1] == noDataHeader[1]
                && response[2] == noDataHeader[2] && response[3] == noDataHeader[3]) {
            LogUtil.d("没有活动数据了..");
            handlerResult.isComplete = true;
            // Copied because activities is cleared below; with nothing queued, data stays unset.
            List<HealthActivity> returnList = new ArrayList<>();
            if (activities != null && activities.size() > 0) {
                returnList.addAll(activities);
                handlerResult.data = returnList;
            }
            handlerResult.hasNext = false;
            activities.clear();
            return handlerResult;
        }
        // 当前活动接收完毕
        if (response[0] == completeHeader[0] && response[1] == completeHeader[1]
                && response[2] == completeHeader[2] && response[3] == completeHeader[3]
                && response[4] == completeHeader[4]) {
            LogUtil.d("本次活动接收完毕");
            handlerResult.isComplete = true;
            handlerResult.hasNext = true;
            activities.add(buildActivity());
            return handlerResult;
        } else {
            // 新活动的第一帧 清空之前的缓存
            if (response[0] == startHeader[0] && response[1] == startHeader[1] && response[2] == startHeader[2]
                    && response[3] == startHeader[3]) {
                frameGroups.clear();
                pendingFrames.clear();
                rawFrames.clear();

                frameIndex = 1;
                packetIndex = 1;

            }

            packetTotal = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 1, 3)) / 20;
            handlerResult.isComplete = false;
            handlerResult.hasNext = true;
            // Keeping the start frame is why buildActivity skips four header bytes.
            rawFrames.add(response);
            return handlerResult;
        }
    }

    public HandlerBleDataResult collectFrame(byte[] response, BaseDataHandler baseDataHandler) {
        HandlerBleDataResult handler = new HandlerBleDataResult();
        // Keeps the dispatcher routing unrecognised frames here; the returned result carries only
        // HandlerBleDataResult's default values.
        BaseDataHandler.commandState = 3;
        rawFrames.add(response);
        packetIndex++;
        return handler;

    }

    /**
     * Frame i fills the 20-byte slot at offset i*20, zero-padded when shorter. Fixed offsets: type
     * 4, year 5–6, month 7, day 8, hour 9, minute 10, duration 11–12, steps 13–16, heart rate 17,
     * speed 18–19, calories 20–23, distance 24–27, unit size 28.
     */
    public HealthActivity buildActivity() {
        byte[] rawData = new byte[rawFrames.size() * 20];
        byte[] rawFrame;
        for (int i = 0; i < rawFrames.size(); i++) {
            rawFrame = rawFrames.get(i);
            for (int j = 0; j < rawFrame.length; j++) {
                rawData[i * 20 + j] = rawFrame[j];
            }
        }
        // 跳过 4 字节数据头
        int index = 4;
        // 运动类型
        byte type = rawData[index++];
        // 年
        int year = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(rawData, index, (index += 2)));
        // 月
        byte month = rawData[index++];
        byte day = rawData[index++];
        byte hour = rawData[index++];
        byte minutes = rawData[index++];
        // 运动时长
        int duration = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(rawData, index, index += 2));
        // 步数
        int steps = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(rawData, index, index += 4));
        // 平均心率
        int avg_hr_value = ByteDataConvertUtil.byteToInt(rawData[index++]);
        // 平均速度
        int avgSpeed = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(rawData, index, (index += 2)));
        // 卡路里
        int cals = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(rawData, index, (index += 4)));
        // 距离
        int distance = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(rawData, index, (index += 4)));
        // 项目单元大小
        byte itemSize = rawData[index++];

        HealthActivity healthActivity = new HealthActivity();
        healthActivity.setDurations(duration);
        healthActivity.setStep(steps);
        healthActivity.setCalories(cals);
        healthActivity.setAvg_hr_value(avg_hr_value);
        healthActivity.setHour(hour);
        healthActivity.setMinute(minutes);
        healthActivity.setSecond(0);
        // Speed is shown as minutes'seconds": 330 gives 5'30", and 305 gives 5'5" because seconds
        // are not zero-padded.
        healthActivity.setAvgSpeed(new StringBuffer().append(avgSpeed / 60).append("'")
                .append(avgSpeed % 60).append("\"").toString());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // calendar 月份从0开始算
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        // Zeroed so the timestamp does not keep the current time's seconds from
        // Calendar.getInstance.
        calendar.set(Calendar.MILLISECOND, 0);
        healthActivity.setYear(year);
        healthActivity.setMonth(month);
        healthActivity.setDay(day);
        healthActivity.setDate(calendar.getTimeInMillis());
        healthActivity.setType(type);
        healthActivity.setDistance(distance);
        List<ActivityItem> hrs = new ArrayList<ActivityItem>();
        // 项目个数 位于偏移 41
        int itemCount = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(rawData, index += 12, (index += 2)));
        // 心率与步数单元从偏移 44 开始
        index++;
        // Each unit takes two bytes, a heart rate then a step value, while i advances by 2. An
        // item count of 10 yields five units (i = 0, 2, 4, 6, 8), and a count of 2 yields one.
        // The loop also stops at the end of the buffer.
        for (int i = 0; i + 1 < itemCount && index + 1 < rawData.length; i += 2) {
            // Masking reads each byte as 0 to 255, so 0xC8 gives 200 rather than -56.
            int hr = rawData[index++] & 0xFF;
            int sp = rawData[index++] & 0xFF;
            ActivityItem bean = new ActivityItem();
            bean.hr = hr;
            bean.step = sp;
            hrs.add(bean);
        }
        healthActivity.setHritems(hrs);
        return healthActivity;
    }

}
