/*
 * Holds integer codes for weather conditions as compile-time constants, one per condition, running
 * from 1 to 22 with no gaps and no zero. Because they are static final primitives, they are
 * inlined into every class that reads them, so changing a value here also needs those callers
 * recompiled. Nothing here converts a code to text or checks a received value, so a caller given 0
 * or anything above 22 has no matching constant.
 */
package com.calrano.runmefit.SdkManages.Zhj;

public class WeatherConfig {
        public static final int WEATHER_SUNNY              = 1;  //晴天
        public static final int WEATHER_OVERCAST           = 2;  //阴天
        public static final int WEATHER_CLOUDY             = 3;  //多云
        public static final int WEATHER_LIGHT_RAIN         = 4;  //小雨
        public static final int WEATHER_MODERATE_RAIN      = 5;  //中雨
        public static final int WEATHER_HEAVY_RAIN         = 6;  //大雨
        public static final int WEATHER_THUNDER_SHOWER     = 7;  //雷阵雨
        public static final int WEATHER_LIGHT_SNOW         = 8;  //小雪
        public static final int WEATHER_MODERATE_SNOW      = 9;  //中雪
        public static final int WEATHER_HEAVY_SNOW         = 10; //大雪
        public static final int WEATHER_SLEET              = 11; //雨夹雪
        public static final int WEATHER_FOG                = 12; //雾
        public static final int WEATHER_HAIL               = 13; //冰雹
        public static final int WEATHER_RAIN_AND_HAIL      = 14; //冻雨
        public static final int WEATHER_SAND_STORM         = 15; //沙尘暴
        public static final int WEATHER_TROPICAL_STORM     = 16; //热带风暴
        public static final int WEATHER_BREEZE             = 17; //微风
        public static final int WEATHER_GALE               = 18; //大风
        public static final int WEATHER_FIERCE_WIND        = 19; //强风
        public static final int WEATHER_TORNADO            = 20; //龙卷风
        public static final int WEATHER_THUNDERSTORM       = 21; //雷雨
        public static final int WEATHER_VIOLENT_THUNDERSTORM = 22; //暴雷雨
}
