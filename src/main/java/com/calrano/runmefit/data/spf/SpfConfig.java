/*
 * Names the preference files (PATH_) and the keys inside them (KEY_) for small settings that are
 * stored directly instead of as entities. A key only identifies a value together with the path it
 * is used with.
 */
package com.calrano.runmefit.data.spf;

/**
 * des:不是每个表都要创建实体，小的东西，直接进行spf表操作
 */
public final class SpfConfig {
    //-------------Path---------------//
    public static final String PATH_CARD = "card";
    /**
     * Path values are all distinct, so each names its own store.
     */
    public static final String PATH_FIRST_START = "first_start";
    public static final String PATH_PRIVACY = "first_privacy";
    public static final String PATH_WEATHER = "weather_on_off";
    public static final String PATH_UNIT = "unit";
    public static final String PATH_SPORT_GOALS = "sport_goals";
    public static final String PATH_MESSAGE = "message";
    public static final String PATH_BLE_MAC = "ble_mac";
    public static final String PATH_FEMALE_HEALTH = "female_health";
    public static final String PATH_SYNCHRO_DATE = "synchro_date";

    //-------------KEY---------------//
    public static final String KEY_CARDS = "cards";
    public static final String KEY_FIRST_START = "isFirst";
    public static final String KEY_PRIVACY = "isPrivacy";
    public static final String KEY_WEATHER = "on_off";
    /**
     * Same string as KEY_MESSAGE_OTHER, and KEY_UNIT_FORMAT matches KEY_MESSAGE_MAIN; each pair
     * can only share a value safely while used under different paths, such as PATH_UNIT and
     * PATH_MESSAGE.
     */
    public static final String KEY_UNIT_TEMP = "com.other";
    public static final String KEY_UNIT_FORMAT = "message_main";
    public static final String KEY_SPORT_GOALS_T = "sport_goals_t";
    public static final String KEY_SPORT_GOALS_D = "sport_goals_d";
    public static final String KEY_SPORT_GOALS_C = "sport_goals_c";
    public static final String KEY_MESSAGE_OTHER = "com.other";
    public static final String KEY_MESSAGE_SMS = "com.sms";
    public static final String KEY_MESSAGE_PHONE = "com.phone";
    public static final String KEY_MESSAGE_MAIN = "message_main";

    public static final String KEY_BLE_MAC = "mac";
    /**
     * Read and written by SpfSynDateManager under PATH_SYNCHRO_DATE.
     */
    public static final String KEY_DATE = "date";

    public static final String KEY_PERIOD_CYCLE = "cycle";
    public static final String KEY_PERIOD_START_TIME = "start_time";
    public static final String KEY_PERIOD_INTERVAL = "interval";
}
