// Stand-in for the QWeather SDK (com.qweather.sdk), a web service that can't be had here: answers
// from a local forecast file named by the system property qweather.forecast, a JSON object
//   {"now": {"temp": "23.5", "text": "Sunny"},
//    "daily": [{"fxDate": "2024-05-01", "tempMax": "28", "tempMin": "19", "iconDay": "100"}, ...]}
// with one forecast for any location. The answer comes later on the main looper, like a network
// callback; with no setting, an unreadable file or a missing part, onError is called instead.
package com.qweather.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QWeather {

    public static final String FORECAST_PROPERTY = "qweather.forecast";

    public interface OnResultWeatherDailyListener {
        void onError(Throwable throwable);

        void onSuccess(WeatherDailyBean weatherDailyBean);
    }

    public interface OnResultWeatherNowListener {
        void onError(Throwable throwable);

        void onSuccess(WeatherNowBean weatherNowBean);
    }

    public static void getWeather3D(Context context, String location, OnResultWeatherDailyListener listener) {
        getDaily(3, listener);
    }

    public static void getWeather7D(Context context, String location, OnResultWeatherDailyListener listener) {
        getDaily(7, listener);
    }

    public static void getWeatherNow(Context context, String location, OnResultWeatherNowListener listener) {
        try {
            WeatherNowBean bean = new Gson().fromJson(read(), WeatherNowBean.class);
            if (bean.getNow() == null) {
                throw new IllegalStateException("no \"now\" in the forecast file");
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(bean));
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(e));
        }
    }

    private static void getDaily(int days, OnResultWeatherDailyListener listener) {
        try {
            WeatherDailyBean.DailyBean[] daily = new Gson().fromJson(read().get("daily"), WeatherDailyBean.DailyBean[].class);
            if (daily == null) {
                throw new IllegalStateException("no \"daily\" in the forecast file");
            }
            List<WeatherDailyBean.DailyBean> first = new ArrayList<>(Arrays.asList(daily).subList(0, Math.min(days, daily.length)));
            WeatherDailyBean bean = new WeatherDailyBean(first);
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(bean));
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(e));
        }
    }

    private static JsonObject read() throws Exception {
        String path = System.getProperty(FORECAST_PROPERTY);
        if (path == null) {
            throw new FileNotFoundException("no forecast file: system property " + FORECAST_PROPERTY + " is not set");
        }
        try (Reader reader = new FileReader(path)) {
            JsonObject forecast = new Gson().fromJson(reader, JsonObject.class);
            if (forecast == null) {
                throw new IllegalStateException("empty forecast file " + path);
            }
            return forecast;
        }
    }
}
