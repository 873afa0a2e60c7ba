/*
 * One event type carries many kinds of device message: msgType says which kind, and the
 * constructor used decides which payload field is filled. The codes are distinct ints, 0 to 28, 30
 * to 44, 50, 51 and 300. Fields not set by the chosen constructor keep Java defaults, so a
 * receiver must read the payload that matches msgType.
 */
package com.calrano.runmefit.data.entity.event;

import java.util.List;

public class BleMsgEvent {

    public static final int MSG_STEP = 0;//步数是否刷新步数ui
    public static final int MSG_MILEAGE = 1;//步数是否刷新里程ui
    public static final int MSG_CALORIE = 2;//千卡
    public static final int MSG_HEART_RATE = 3;//心率
    public static final int MSG_SLEEP_TIME = 4;//睡眠
    public static final int MSG_PRESSURE = 5;//压力
    public static final int MSG_METS = 6;//代谢率
    public static final int MSG_WEIGHT = 7;//体重
    public static final int MSG_BLOOD_PRESSURE = 8;//血压
    public static final int MSG_BLOOD_OXYGEN = 9;//血氧
    public static final int MSG_TEMP = 10;
    public static final int MSG_BATTERY = 11;
    public static final int MSG_CLOCKS = 12;
    public static final int MSG_NEWS_STATE = 13;
    public static final int MSG_NOTICE_MAIN = 14;
    public static final int MSG_TAKE_PHOTO = 15;//请求拍照
    public static final int MSG_CAMERA_EXIT = 16;//退出拍照
    public static final int MSG_SYNCHRO_SUCCESS = 17;
    public static final int MSG_SEDENTARY = 18;
    public static final int MSG_WRIST = 19;
    public static final int MSG_HOUR_UNIT = 20;
    public static final int MSG_WATCH_INFO = 21;
    public static final int MSG_VERSION = 22;
    public static final int MSG_DRINK_MRD = 23;
    public static final int MSG_DIAL_INDEX = 24;
    public static final int MSG_DISTURB = 25;
    public static final int MSG_DIAL_INFO = 26;
    public static final int MSG_DEVICE_MODEL = 27;
    public static final int MSG_DIAL_LIST = 28;


    /**
     * Codes in this block run from 30 to 44, interleaved below with 50 and 51; a new code must not
     * reuse any of them.
     */
    public static final int ZHJ_MSG_DEVICE_STATE = 30;//设备状态是否支持开关
    public static final int ZHJ_MSG_USER_BEAN = 31;//同步本地用户数据到设备
    public static final int ZHJ_MSG_BLE_DEVICE_BEAN = 32;//扫描连接蓝牙设备信息

    public static final int MRD_MSG_NOTIFY_FAILURE = 51;//通知失败
    public static final int ZHJ_MSG_DEVICE_STATE_SUCCESS = 33;//更新设备选项成功
    public static final int ZHJ_MSG_DATE_SUCCESS = 34;//同步时间成功
    public static final int ZHJ_MSG_USER_SUCCESS = 35;//同步用户信息成功
    public static final int ZHJ_MSG_GOALS_SUCCESS = 36;//同步目标信息成功
    public static final int ZHJ_MSG_GOALS_BEAN = 37;//手动同步目标倍数
    public static final int ZHJ_MSG_CURRENT_STEP = 38;//手动读取最新步数
    public static final int ZHJ_MSG_CURRENT_RATE = 39;//手动读取心率
    public static final int ZHJ_MSG_CURRENT_TEMP = 40;//手动读取体温
    public static final int ZHJ_MSG_HISTORY_STEP_AND_SLEEP = 41;//手动读取历史步数
    public static final int ZHJ_MSG_HISTORY_HEART_RATE = 42;//读取历史心率
    public static final int ZHJ_MSG_HISTORY_TEMP = 43;//读取历史体温
    public static final int ZHJ_MSG_INSTALL_DIAL = 44;//安装表盘

    /**
     * Set well apart from the other codes, at 300.
     */
    public static final int ZHJ_MSG_ERROR = 300;

    //把需要推送的数据全部整合在这个里面。
    public static final int MRD_MSG_CLEAR_DATA = 50;//清除数据
    /**
     * Public and mutable; intData and intData2 default to 0 and every reference field to null when
     * not set.
     */
    public int msgType;
    public int intData;
    public int intData2;
    public String strData;
    /**
     * Boxed Boolean, so it is null, not false, for events made by any other constructor.
     */
    public Boolean booleanData;
    public List<?> listData;
    public Object object;

    /**
     * Overload choice follows Java rules: an int literal lands here, but a boxed Integer argument
     * picks the Object constructor, because widening to Object is tried before unboxing.
     */
    public BleMsgEvent(int msgType, int intData) {
        this.msgType = msgType;
        this.intData = intData;
    }

    public BleMsgEvent(int msgType, int intData, int intData2) {
        this.msgType = msgType;
        this.intData = intData;
        this.intData2 = intData2;
    }

    public BleMsgEvent(int msgType, String strData) {
        this.msgType = msgType;
        this.strData = strData;
    }

    /**
     * A primitive true or false argument is boxed and lands here rather than in the Object
     * constructor, since Boolean is the more specific match.
     */
    public BleMsgEvent(int msgType, Boolean booleanData) {
        this.msgType = msgType;
        this.booleanData = booleanData;
    }

    /**
     * Any List argument lands here, not in the Object constructor; a bare null literal as second
     * argument is ambiguous between the String, Boolean and List overloads and does not compile.
     */
    public BleMsgEvent(int msgType, List<?> listData) {
        this.msgType = msgType;
        this.listData = listData;
    }

    public BleMsgEvent(int msgType, Object object) {
        this.msgType = msgType;
        this.object = object;
    }
}
