/*
 * Routes every frame from the device to the parser for its command and returns a
 * HandlerBleDataResult whose isComplete and hasNext flags drive the sync loop. Controller frames
 * are checked first and handled without a result; otherwise the first byte selects a case.
 * Commands whose data spans several frames set the static commandState, and any later frame with
 * an unrecognised first byte is routed by that state to the handler holding the partial data. The
 * result field is shared across calls: many cases edit it in place, some replace it, and reset
 * clears it.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AppNotice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SenSorData;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBeans;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.DeviceCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.DeviceControllerDataHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.DialInfoDataHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.DrinkWaterDataHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能: 数据分发
 */
public class BaseDataHandler {

    private static int version = 14;

    /**
     * Created eagerly and returned by getInstance, so the sync state and every sub-handler's
     * buffers are shared by all callers.
     */
    private static BaseDataHandler instance = new BaseDataHandler();

    // 同步数据的状态
    public static int commandState = 0;

    // 记录结果
    HandlerBleDataResult result;

    /**
     * Obtained from its own getInstance rather than constructed here, unlike the other handlers.
     */
    private HealthDataHandler healthHandler = HealthDataHandler.getInstance();

    // 活动数据
    private ActivityDataHandler activityHandler = new ActivityDataHandler();

    // /* *************************************** 闹钟相关指令 ***************************************/
    private AlarmDataHandler alarmHandler = new AlarmDataHandler();

    // /* *************************************** 喝水计划 ***************************************/
    private DrinkWaterDataHandler drinkWaterHandler = new DrinkWaterDataHandler();

    // /* *************************************** 表盘 ***************************************/
    private DialInfoDataHandler dialInfoHandler = new DialInfoDataHandler();

    // /* *************************************** 久坐 ***************************************/
    private LongSitDataHandler longSitHandler = new LongSitDataHandler();

    // /* *************************************** 运动目标 ***************************************/
    private TargeDataHandler targetHandler = new TargeDataHandler();

    // /* *************************************** 通知 ***************************************/
    private NoticeDataHandler noticeHandler = new NoticeDataHandler();

    // /* *************************************** 心电 ***************************************/
    private EcgDataHandler ecgHandler = new EcgDataHandler();

    // /* *************************************** 心率 ***************************************/
    HealthHrDataHandler healthHrHandler = new HealthHrDataHandler();

    /// 体温
    private TempDataHandler tempHandler = new TempDataHandler();

    // /* *************************************** 运动模式数据 ***************************************/
    private SportModeDataHandler sportModeHandler = new SportModeDataHandler();

    // /* *************************************** 控制器 ***************************************/
    DeviceControllerDataHandler deviceController = new DeviceControllerDataHandler();

    public static BaseDataHandler getInstance() {
        return instance;
    }

    /**
     * Callbacks are kept by deviceController, which receives controller frames ahead of any
     * command dispatch.
     */
    public void addCallback(DeviceCallback controllerCallback) {
        deviceController.addCallback(controllerCallback);
    }

    public void removeCallback(DeviceCallback controllerCallback) {
        deviceController.removeCallback(controllerCallback);
    }

    /**
     * Dropping the stored result makes the next handleData start from a new object, so flags and
     * data left by an earlier command cannot leak into branches that set only some fields.
     */
    public void reset() {
        result = null;
    }

    /**
     * 分发处理数据
     *
     * @param response 设备返回数据
     * @return 处理结果 控制器数据返回 null
     */
    public HandlerBleDataResult handleData(byte[] response) {
        // 判断数据来源
        boolean isControllerDataPackage = deviceController.isControllerData(response);
        // Controller frames are copied to exactly 20 bytes, zero-padded if shorter, and null is
        // returned so the caller gets no sync result.
        if (isControllerDataPackage) {
            deviceController.handleControllerData(Arrays.copyOf(response, 20));
            return null;
        }
        // 根据首字节指令分发 未识别的指令按当前同步状态处理
        int key = response[0] & 0xff;
        // Created only when absent; otherwise the previous result is reused, so a branch that sets
        // only some fields returns whatever the others held before. For example 0xa7 and 0x81 do
        // not touch hasNext.
        if (result == null) {
            result = new HandlerBleDataResult();
        }
        // The first byte is masked with 0xff because Java bytes are signed: 0xa3 arrives as -93
        // and would never equal the case constant 0xa3.
        switch (key) {
            // ECG frames set state 85 so that following frames with no recognised first byte also
            // go to the ECG handler; 0xa2 does the same.
            case 0x55:
                commandState = 85;
                result = ecgHandler.handleEcgData(response);
                break;
            case 0x8c:
            // Returns the stored result untouched.
            case 0x90:
                break;
            case 0xa7:
                result.isComplete = true;
                // Battery level is byte 3 capped at 100: 112 gives 100.
                result.data = parseBatteryLevel(response);
                break;
            case 0xaa:
                result = parseSensorData(response);
                break;
            // Byte 3 selects the temperature sub-command; values other than 0, 1, 5, 6, 7 and 8
            // leave the result as it was.
            case 0xac:
                // 体温数据
                if (response[3] == 0) {
                    commandState = 0;
                    result = tempHandler.parseTempData(response);
                } else if (response[3] == 1) {
                    // Byte 1 equal to 2 ends the sync with no data; any other value starts a
                    // multi-frame temperature sync in state 6.
                    if (response[1] == 2) {
                        result.isComplete = true;
                        result.data = null;
                        result.hasNext = false;
                        commandState = 0;
                    } else {
                        result = startTempSync(response);
                    }
                } else if (response[3] == 6) {
                    // Settings and measurement replies are parsed by tempHandler, which supplies
                    // the whole result.
                    result = tempHandler.parseTempSettings(response);
                } else if (response[3] == 5) {
                    result = tempHandler.parseTempMeasure(response);
                } else if (response[3] == 7 || response[3] == 8) {
                    // Sub-commands 7 and 8 are acknowledged with data true.
                    result.isComplete = true;
                    result.data = true;
                    result.hasNext = false;
                    commandState = 0;
                }
                break;
            case 0xc4:
                // 表盘信息
                if (response[3] == 0) {
                    // The value in bytes 1–2 plus 4 is compared with the 20-byte frame: 16 gives
                    // 20 and is parsed from this frame alone, while 17 gives 21 and starts a
                    // multi-frame sync in state 8.
                    if (ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 1, 3)) + 4 > 20) {
                        // startDialInfoSync keeps the first frame; later unrecognised frames reach
                        // receiveDialInfoPacket through state 8.
                        dialInfoHandler.startDialInfoSync(response);
                        result.hasNext = true;
                        result.isComplete = false;
                        commandState = 8;
                    } else {
                        List<byte[]> dialInfoData = new ArrayList<>();
                        dialInfoData.add(response);
                        result = dialInfoHandler.parseDialInfo(dialInfoData);
                    }
                } else {
                    // Any other byte 3 is treated as an acknowledgement with data true.
                    result.isComplete = true;
                    commandState = 0;
                    result.data = true;
                    result.hasNext = false;
                }
                break;
            // Byte 3 equal to 1 begins a multi-frame drink-water sync in state 7; every other
            // value ends it with no data.
            case 0xae:
                // 饮水计划
                if (response[3] == 1) {
                    drinkWaterHandler.startDrinkWaterSync(response);
                    commandState = 7;
                    result.isComplete = false;
                    result.hasNext = true;
                } else {
                    commandState = 0;
                    result.isComplete = true;
                    result.data = null;
                    result.hasNext = false;
                }
                break;
            case 0xaf:
                result.isComplete = true;
                result.hasNext = false;
                result.data = sportModeHandler.parseSportMode(response);
                break;
            case 0x81:
                result.data = parseDeviceInfo(response);
                result.isComplete = true;
                break;
            // Only a frame with byte 1 equal to 16 is parsed as a device state; any other value
            // ends the exchange with null data.
            case 0x82:
                // 读设备状态
                if (response[1] == 16) {
                    result.isComplete = true;
                    result.data = parseDeviceState(response);
                } else {
                    commandState = 0;
                    result.isComplete = true;
                    result.data = null;
                    result.hasNext = false;
                }
                break;
            case 0x83:
                // 如果不是请求用户信息的命令 就是操作设备的命令
                if (response[1] != 1) {
                    result.isComplete = true;
                    result.data = parseUserInfo(response);
                } else {
                    commandState = 0;
                    result.isComplete = true;
                    result.data = null;
                    result.hasNext = false;
                }
                break;
            case 0x84:
                // Treated as a bare acknowledgement: data true, nothing follows.
                result.hasNext = false;
                result.isComplete = true;
                result.data = true;
                break;
            case 0x85:
                // 闹钟数据
                result.isComplete = true;
                // Byte 1 equal to 1 ends with no alarms; otherwise startAlarmSync replaces the
                // result with a new one whose isComplete is false, so the true set above is
                // discarded.
                if (response[1] == 1) {
                    commandState = 0;
                    result.data = null;
                    result.hasNext = false;
                } else {
                    result = startAlarmSync(response);
                }
                break;
            // Byte 1 equal to 5 is parsed by longSitHandler; any other value ends with null data.
            case 0x86:
                // 久坐
                if (response[1] == 5) {
                    result.isComplete = true;
                    result.data = longSitHandler.parseLongSit(response);
                } else {
                    commandState = 0;
                    result.isComplete = true;
                    result.data = null;
                    result.hasNext = false;
                }
                break;
            case 0x87:
                // 运动目标
                result.isComplete = true;
                // Byte 1 equal to 1 ends with no goal data; otherwise the goal is parsed from this
                // frame.
                if (response[1] == 1) {
                    commandState = 0;
                    result.data = null;
                    result.hasNext = false;
                } else {
                    result.data = parseGoal(response);
                }
                break;
            case 0x88:
                // 睡眠设置
                result.isComplete = true;
                // State and flags are set on the old result first, but parseSleepSettings returns
                // a new object, which is already complete with no next frame.
                commandState = 0;
                result.hasNext = false;
                if (response[1] == 1) {
                    result.data = null;
                } else {
                    result = parseSleepSettings(response);
                }
                break;
            case 0x89:
                result.isComplete = true;
                // Byte 1 equal to 4 is parsed as a notice; other values end with null data and
                // state 0.
                if (response[1] == 4) {
                    result.data = parseNotice(response);
                } else {
                    commandState = 0;
                    result.data = null;
                    result.hasNext = false;
                }
                break;
            case 0x8a:
                // 协议版本
                result.isComplete = true;
                result.hasNext = false;
                // Byte 3 values 0 to 3 map to protocol versions 1 to 4, so 2 gives 3; any other
                // value gives null.
                if ((response[0] & 0xff) == 0x8a && (response[3] & 0xff) == 0) {
                    result.data = 1;
                } else if ((response[0] & 0xff) == 0x8a && (response[3] & 0xff) == 1) {
                    result.data = 2;
                } else if ((response[0] & 0xff) == 0x8a && (response[3] & 0xff) == 2) {
                    result.data = 3;
                } else if ((response[0] & 0xff) == 0x8a && (response[3] & 0xff) == 3) {
                    result.data = 4;
                } else {
                    result.data = null;
                }
                break;
            // Byte 1 decides: 13 is a complete single-frame record, 2 ends with no data, and 38
            // starts a multi-frame sync in state 1; any other value leaves the result unchanged.
            case 0xa0:
                // 健康数据
                if (response[1] == 13) {
                    commandState = 0;
                    result.isComplete = true;
                    result.data = healthHandler.parseHealthData(response);
                } else if (response[1] == 2) {
                    result.isComplete = true;
                    result.data = null;
                    result.hasNext = false;
                    commandState = 0;
                } else if (response[1] == 38) {
                    healthHandler.parseSport(response);
                    commandState = 1;
                    result.isComplete = false;
                    result.hasNext = true;
                }
                break;
            // Order matters: byte 3 values 7 and 8 (with byte 2 zero), 10 and 32 are tested before
            // byte 1, so a frame with byte 3 equal to 10 goes to parseTimedHealthData whatever
            // byte 1 holds.
            case 0xa1:
                // 心率、血压等健康数据
                if (response[2] == 0 && response[3] == 7) {
                    result = healthHrHandler.parseBloodPressure(response);
                } else if (response[2] == 0 && response[3] == 8) {
                    result.isComplete = true;
                    // Byte 4 equal to 1 yields true, anything else false.
                    result.data = response[4] == 1;
                } else if (response[3] == 10) {
                    result = healthHrHandler.parseTimedHealthData(response);
                } else if (response[3] == 32) {
                    result = parseValueMap(response);
                } else if (response[1] == 5) {
                    commandState = 0;
                    result.isComplete = true;
                    result.data = healthHrHandler.parseHrData(response);
                } else if (response[1] == 2) {
                    commandState = 0;
                    result.isComplete = true;
                    result.data = null;
                    result.hasNext = false;
                } else {
                    // Any frame not matched above starts a heart-rate sync in state 2; hasNext is
                    // false here, as in startTempSync, while the alarm, drink-water, dial and
                    // health syncs set it true.
                    healthHrHandler.startHrSync(response);
                    commandState = 2;
                    result.isComplete = false;
                    result.hasNext = false;
                }
                break;
            case 0xa2:
                commandState = 85;
                result = ecgHandler.handleEcgData(response);
                break;
            case 0xa3:
                // 活动数据
                result = activityHandler.handleData(response);
                // Completion and no-data frames both report isComplete, returning the dispatcher
                // to state 0; every other 0xa3 frame sets state 3 so unrecognised frames go to
                // collectFrame.
                if (result.isComplete) {
                    commandState = 0;
                } else {
                    commandState = 3;
                }
                break;
            default:
                // Unrecognised first bytes are continuation frames; handleSyncState routes them by
                // commandState.
                result = handleSyncState(response);
                break;
        }
        return result;
    }

    /***
     * 处理传感器数据
     */
    private HandlerBleDataResult parseSensorData(byte[] response) {
        // Everything is read from this one frame, so the result is complete with nothing
        // following.
        HandlerBleDataResult result = new HandlerBleDataResult();
        result.isComplete = true;
        result.hasNext = false;
        SenSorData SenSorData = new SenSorData();
        // 心率
        SenSorData.setSenesorHr(ByteDataConvertUtil.byteToInt(response[4]));
        SenSorData.setSenesorFz(ByteDataConvertUtil.byteToInt(response[5]));
        // 收缩
        SenSorData.setSenesorSs(ByteDataConvertUtil.byteToInt(response[6]));
        // 血氧
        SenSorData.setSenesorOxygen(ByteDataConvertUtil.byteToInt(response[7]));
        // 步数
        SenSorData.setSenesorSteps(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 8, 8 + 4)));
        // 体温
        SenSorData.setSenesorTemp(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 12, 12 + 2)));
        result.data = SenSorData;
        return result;
    }

    /**
     * 开始同步温度数据
     *
     * @param response 返回数据
     * @return HandlerBleDataResult
     */
    private HandlerBleDataResult startTempSync(byte[] response) {
        // Hands the first frame to tempHandler and switches to state 6, so following unrecognised
        // frames reach receiveTempPacket.
        tempHandler.startTempSync(response);
        commandState = 6;
        HandlerBleDataResult result = new HandlerBleDataResult();
        result.isComplete = false;
        result.hasNext = false;
        return result;
    }

    /***
     * 处理同步状态数据 针对数据量超过20字节
     *
     * @param response 返回数据
     * @return HandlerBleDataResult
     */
    private HandlerBleDataResult handleSyncState(byte[] response) {
        if (result == null) {
            result = new HandlerBleDataResult();
        }
        // State values: 1 health, 2 heart rate, 3 activity, 5 alarm, 6 temperature, 7 drink water,
        // 8 dial info, 85 ECG; 0 and anything else give an empty completed result and reset the
        // state to 0.
        switch (commandState) {
            case 1:
                result = healthHandler.receivePacket(response);
                break;
            case 2:
                HandlerBleDataResult handlerResult = healthHrHandler.receiveHrPacket(response);
                // A heart-rate packet that yields no data does not replace the stored result, so
                // the previous result object is returned again.
                if (handlerResult.data != null) {
                    result = handlerResult;
                }
                break;
            case 3:
                result = activityHandler.collectFrame(response, this);
                break;
            case 5:
                result = alarmHandler.receiveAlarmPacket(response);
                break;
            case 6:
                result = tempHandler.receiveTempPacket(response);
                break;
            case 7:
                result = drinkWaterHandler.receiveDrinkWaterPacket(response);
                break;
            case 8:
                result = dialInfoHandler.receiveDialInfoPacket(response);
                break;
            case 85:
                // ECG frames keep arriving here under state 85 when their first byte is
                // unrecognised, while 0x55 and 0xa2 frames reach the ECG handler directly.
                result = ecgHandler.handleEcgData(response);
                break;
            default:
                result = buildEmptyResult();
                break;
        }
        return result;
    }

    /**
     * 构造空响应结果
     *
     * @return 已完成且无数据的结果
     */
    private HandlerBleDataResult buildEmptyResult() {
        // Besides building the result, resets commandState to 0, ending any multi-frame sync.
        HandlerBleDataResult handlerResult = new HandlerBleDataResult();
        handlerResult.isComplete = true;
        handlerResult.data = null;
        handlerResult.hasNext = false;
        commandState = 0;
        return handlerResult;

    }

    /**
     * 获得设备状态信息
     *
     * @param response 直接存储返回数据。
     * @return 设备状态信息
     */
    private DeviceState parseDeviceState(byte[] response) {
        // Bytes 3 to 13 are read one per field in declaration order, so the frame needs at least
        // 14 bytes.
        DeviceState state = new DeviceState();
        byte[] src = response;
        byte screenLight = src[3];
        byte screenTime = src[4];
        byte theme = src[5];
        byte language = src[6];
        byte unit = src[7];
        byte timeFormat = src[8];
        byte upHander = src[9];
        byte isMusic = src[10];
        byte isNotice = src[11];
        byte handHabits = src[12];
        byte tempUnit = src[13];
        state.screenLight = screenLight;
        state.screenTime = screenTime;
        state.theme = theme;
        state.language = language;
        state.unit = unit;
        state.timeFormat = timeFormat;
        state.upHander = upHander;
        state.isMusic = isMusic;
        state.isNotice = isNotice;
        state.handHabits = handHabits;
        state.tempUnit = tempUnit;
        return state;
    }

    /**
     * 设备电量信息
     *
     * @param response 直接存储返回数据。
     * @return 设备电量信息 最大为 100
     */
    private int parseBatteryLevel(byte[] response) {
        // Copying from offset 3 and taking element 0 reads byte 3 as a signed value before
        // capping.
        byte[] src = response;
        byte[] midData = Arrays.copyOfRange(src, 3, src.length);
        return Math.min(midData[0], 100);
    }

    /**
     * 开始同步闹钟数据
     *
     * @param response 反馈数据
     * @return HandlerBleDataResult 处理后结果
     */
    private HandlerBleDataResult startAlarmSync(byte[] response) {
        // A fresh result replaces the shared one, so its isComplete false and hasNext true are
        // what the caller sees.
        HandlerBleDataResult result = new HandlerBleDataResult();
        alarmHandler.startAlarmSync(response);
        commandState = 5;
        result.isComplete = false;
        result.hasNext = true;
        return result;
    }

    /**
     * 返回用户信息
     *
     * @return 获得用户信息
     */
    private UserBean parseUserInfo(byte[] response) {
        // Gender is byte 3, age byte 4, height bytes 5–6 and weight bytes 7–8.
        UserBean userBean = new UserBean();
        userBean.setAge(ByteDataConvertUtil.byteToInt(response[4]));
        userBean.setGender(ByteDataConvertUtil.byteToInt(response[3]));
        userBean.setHeight(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 5, 5 + 2)));
        userBean.setWeight(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 7, 7 + 2)));
        return userBean;
    }

    /**
     * 返回用户目标
     *
     * @param response 返回数据
     * @return Goal
     */
    private Goal parseGoal(byte[] response) {
        return targetHandler.parseGoal(response);
    }

    /**
     * 返回睡眠信息
     *
     * @param response 返回数据
     * @return HandlerBleDataResult
     */
    private HandlerBleDataResult parseSleepSettings(byte[] response) {
        // Three windows are read from bytes 4–7, 9–12 and 14–17, skipping bytes 8 and 13; byte 18
        // is one switch copied to all three windows and to the container.
        HandlerBleDataResult result = new HandlerBleDataResult();
        List<SleepBean> sleepBeens = new ArrayList<>();
        SleepBean sleep1 = new SleepBean();
        // 第一组睡眠
        sleep1.setStartHour(ByteDataConvertUtil.byteToInt(response[4]));
        sleep1.setStartMin(ByteDataConvertUtil.byteToInt(response[5]));
        sleep1.setEndHour(ByteDataConvertUtil.byteToInt(response[6]));
        sleep1.setEndMin(ByteDataConvertUtil.byteToInt(response[7]));
        sleep1.setSwitch(ByteDataConvertUtil.byteToInt(response[18]) == 1);
        // 第二组睡眠
        SleepBean sleep2 = new SleepBean();
        sleep2.setStartHour(ByteDataConvertUtil.byteToInt(response[9]));
        sleep2.setStartMin(ByteDataConvertUtil.byteToInt(response[10]));
        sleep2.setEndHour(ByteDataConvertUtil.byteToInt(response[11]));
        sleep2.setEndMin(ByteDataConvertUtil.byteToInt(response[12]));
        sleep2.setSwitch(ByteDataConvertUtil.byteToInt(response[18]) == 1);
        // 第三组睡眠
        SleepBean sleep3 = new SleepBean();
        sleep3.setStartHour(ByteDataConvertUtil.byteToInt(response[14]));
        sleep3.setStartMin(ByteDataConvertUtil.byteToInt(response[15]));
        sleep3.setEndHour(ByteDataConvertUtil.byteToInt(response[16]));
        sleep3.setEndMin(ByteDataConvertUtil.byteToInt(response[17]));
        sleep3.setSwitch(ByteDataConvertUtil.byteToInt(response[18]) == 1);
        sleepBeens.add(sleep1);
        sleepBeens.add(sleep2);
        sleepBeens.add(sleep3);
        SleepBeans beans = new SleepBeans();
        beans.setSleepBeans(sleepBeens);
        beans.setSwitch(ByteDataConvertUtil.byteToInt(response[18]) == 1);
        result.data = beans;
        result.isComplete = true;
        result.hasNext = false;
        return result;
    }

    /**
     * app消息
     *
     * @param response 返回数据
     * @return AppNotice
     */
    private AppNotice parseNotice(byte[] response) {
        return noticeHandler.parseNotice(response);

    }

    /**
     * 获取设备系统信息
     *
     * @param response 反馈数据
     * @return 设备产品名、版本号与地址
     */
    private BLEDevice parseDeviceInfo(byte[] response) {
        // Bytes 3–10 are decoded with the platform default charset as the product name.
        byte[] versionName = Arrays.copyOfRange(response, 3, 11);
        String buildVersion = new String(versionName);
        byte[] version = Arrays.copyOfRange(response, 11, 13);
        StringBuilder sb = new StringBuilder();
        sb.append(((version[0] & 0xFF)));
        sb.append(".");
        // A minor number below 10 gets an extra "0.": bytes 1 and 5 give "1.0.5", while 1 and 12
        // give "1.12".
        if ((version[1] & 0xFF) < 10) {
            sb.append("0.");
            sb.append(version[1] & 0xFF);
        } else {
            sb.append(version[1] & 0xFF);
        }
        StringBuilder builder = new StringBuilder();
        byte[] addrByte = Arrays.copyOfRange(response, 13, 13 + 6);
        // 6 字节设备地址
        for (byte b : addrByte) {
            // Hex digits are not zero-padded, so a byte 0x0A prints as "A" and the address parts
            // can vary in width.
            builder.append(Integer.toHexString(b & 0xFF).toUpperCase());
            builder.append(":");
        }
        // The address is always six bytes, so there is always a trailing colon to remove.
        builder.deleteCharAt(builder.length() - 1);
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = builder.toString();
        device.mDeviceProduct = buildVersion;
        device.mDeviceVersion = sb.toString();
        return device;
    }

    /**
     * 解析健康数据映射 共 7 个 2 字节数值
     *
     * @param response 返回数据
     * @return HandlerBleDataResult
     */
    private HandlerBleDataResult parseValueMap(byte[] response) {
        // Key k comes from bytes 4+2k and 5+2k: key 3 reads bytes 10–11, key 6 bytes 16–17.
        HandlerBleDataResult result = new HandlerBleDataResult();
        Map<Integer, Integer> valueMap = new HashMap<>();
        valueMap.put(0, ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 4, 6)));
        valueMap.put(1, ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 6, 8)));
        valueMap.put(2, ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 8, 10)));
        valueMap.put(3, ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 10, 12)));
        valueMap.put(4, ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 12, 14)));
        valueMap.put(5, ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 14, 16)));
        valueMap.put(6, ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(response, 16, 18)));
        result.data = valueMap;
        result.isComplete = true;
        result.hasNext = false;
        return result;
    }

}
