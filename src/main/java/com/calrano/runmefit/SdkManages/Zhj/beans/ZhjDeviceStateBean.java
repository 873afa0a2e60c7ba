package com.calrano.runmefit.SdkManages.Zhj.beans;

/**
 * Static device settings shared by the whole process. Only screenLight, screenTime and theme start
 * non-zero. Everything else starts at 0, which by the field comments means Chinese, metric, 24H,
 * raise-to-wake off, music control on, alarm off, left hand and Celsius.
 */
public class ZhjDeviceStateBean {
    /**
     * 屏幕亮度(0~100,默认100)
     */
    public static int screenLight = 100;
    /**
     * 屏幕时长（3，5，8,默认5）
     */
    public static int screenTime = 5;
    /**
     * 主题 1至6 默认1
     */
    public static int theme = 1;
    /**
     * 语言
     * 0 中文
     * 1 英文
     * 2 俄语
     * 3 印地语
     * 4 阿拉伯语
     * 5 克罗地亚语
     * 6 捷克语
     * 7 荷兰语
     * 8 法语
     * 9 德语
     * 10 希腊语
     * 11 印尼语
     * 12 意大利语
     * 13 日语
     * 14 韩语
     * 15 马来语
     * 16 挪威语
     * 17 波斯语
     * 18 波兰语
     * 19 葡萄牙语
     * 20 西班牙语
     * 21 泰语
     * 22 法语
     * 23 乌尔都语
     * 24 越南语
     * 25 繁体中文
     * 26 德译
     * 27 土耳其语
     */
    public static int language;
    /**
     * 单位
     * 0 公制
     * 1 英制
     */
    public static int unit;
    /**
     * 时间格式
     * 0 24H
     * 1 12H
     */
    public static int timeFormat;
    /**
     * 抬手亮屏
     * 1 开
     * 0 关
     */
    public static int upHander;
    /**
     * 音乐控制 ，0 打开 1 关闭
     */
    public static int isMusic;
    /**
     * 闹钟，
     * 0 关闭
     * 1 打开
     * 2 是智能模式
     */
    public static int isNotice;
    /**
     * 习惯手，
     * 0 左手
     * 1 右手
     */
    public static int handHabits;
    /**
     * 温度单位，
     * 0 摄氏度
     * 1 华氏度
     */
    public static int tempUnit;

    /**
     * There is no range check, so a value outside 0 to 100 is stored as given.
     */
    public static void setScreenLight(int screenLight) {
        ZhjDeviceStateBean.screenLight = screenLight;
    }

    /**
     * This accepts any int, not only 3, 5 or 8.
     */
    public static void setScreenTime(int screenTime) {
        ZhjDeviceStateBean.screenTime = screenTime;
    }

    public static void setTheme(int theme) {
        ZhjDeviceStateBean.theme = theme;
    }

    public static void setLanguage(int language) {
        ZhjDeviceStateBean.language = language;
    }

    public static void setUnit(int unit) {
        ZhjDeviceStateBean.unit = unit;
    }

    public static void setTimeFormat(int timeFormat) {
        ZhjDeviceStateBean.timeFormat = timeFormat;
    }

    public static void setUpHander(int upHander) {
        ZhjDeviceStateBean.upHander = upHander;
    }

    /**
     * Note the inverted sense: 0 means on here, while upHander uses 1 for on.
     */
    public static void setIsMusic(int isMusic) {
        ZhjDeviceStateBean.isMusic = isMusic;
    }

    public static void setIsNotice(int isNotice) {
        ZhjDeviceStateBean.isNotice = isNotice;
    }

    public static void setHandHabits(int handHabits) {
        ZhjDeviceStateBean.handHabits = handHabits;
    }

    public static void setTempUnit(int tempUnit) {
        ZhjDeviceStateBean.tempUnit = tempUnit;
    }
}
