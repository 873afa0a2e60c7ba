// Stand-in for the QWeather SDK's WeatherNowBean (com.qweather.sdk), a web service that can't be
// had here: the current weather read from the local forecast file's "now" object.
package com.qweather.sdk.bean.weather;

public class WeatherNowBean {

    private NowBaseBean now;

    public NowBaseBean getNow() {
        return now;
    }

    public static class NowBaseBean {
        private String temp;
        private String text;

        public String getTemp() {
            return temp;
        }

        public String getText() {
            return text;
        }
    }
}
