// Stand-in for the QWeather SDK's WeatherDailyBean (com.qweather.sdk), a web service that can't be
// had here: the forecast days read from the local forecast file's "daily" array.
package com.qweather.sdk.bean.weather;

import java.util.List;

public class WeatherDailyBean {

    private List<DailyBean> daily;

    public WeatherDailyBean(List<DailyBean> daily) {
        this.daily = daily;
    }

    public List<DailyBean> getDaily() {
        return daily;
    }

    public static class DailyBean {
        private String fxDate;
        private String tempMax;
        private String tempMin;
        private String iconDay;

        public String getFxDate() {
            return fxDate;
        }

        public String getTempMax() {
            return tempMax;
        }

        public String getTempMin() {
            return tempMin;
        }

        public String getIconDay() {
            return iconDay;
        }
    }
}
