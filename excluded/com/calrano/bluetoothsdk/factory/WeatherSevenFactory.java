/*
 * Decodes seven-day weather payloads. A one-byte array acknowledges a set request and becomes a
 * Reply typed SetWeatherSeven. A longer one carries a forecast and becomes WeatherDayData, which
 * buildGetMap turns into a StarmaxMapResponse typed GetWeatherSeven. buildGetMap is public and
 * takes an already-built message, so callers holding WeatherDayData can get the map without
 * reparsing bytes.
 */
package com.calrano.bluetoothsdk.factory;

import com.google.protobuf.GeneratedMessageLite;
import com.calrano.bluetoothsdk.Notify;
import com.calrano.bluetoothsdk.StarmaxMapResponse;
import com.calrano.bluetoothsdk.data.NotifyType;

import fv.g_2;

import hr.n1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jr.a0_2;
import jr.i0_2;
import jr.m1_2;

import ps.j_2;
import ps.u_2;

/**
 * 7天天气信息的构建
 */
public final class WeatherSevenFactory {

    @jx.l_2
    public final GeneratedMessageLite<?, ?> buildProtobuf(@jx.l_2 byte[] data) {
        gs.l0_2.p(data, "data");
        // Returns two different message types, so callers must check the runtime type or the input
        // length to know which one they got.
        return data.length > 1 ? buildGet(data) : buildSet(data);
    }

    @jx.l_2
    public final StarmaxMapResponse buildMap(@jx.l_2 byte[] data) {
        gs.l0_2.p(data, "data");
        // Exactly one byte means a set acknowledgement; every other length goes to the forecast
        // parser.
        if (data.length == 1) {
            Notify.Reply setBuf = buildSet(data);
            return new StarmaxMapResponse(m1_2.k(n1_2.a("status", setBuf.getStatus())), NotifyType.SetWeatherSeven);
        }
        Notify.WeatherDayData getBuf = buildGet(data);
        return buildGetMap(getBuf);
    }

    @jx.l_2
    public final StarmaxMapResponse buildGetMap(@jx.l_2 Notify.WeatherDayData buf) {
        gs.l0_2.p(buf, "buf");

        List<Notify.WeatherDay> daysList = buf.getDaysList();
        // Each day is flattened into a map of its seventeen fields, in the order the records
        // appear in the payload.
        Collection days = new ArrayList<>(i0_2.b0(daysList, 10));
        for (Notify.WeatherDay it : daysList) {
            days.add(jr.n1_2.M(
                    n1_2.a("temp", Integer.valueOf(it.getTemp())),
                    n1_2.a("max_temp", Integer.valueOf(it.getMaxTemp())),
                    n1_2.a("min_temp", Integer.valueOf(it.getMinTemp())),
                    n1_2.a("wind_speed", Integer.valueOf(it.getWindSpeed())),
                    n1_2.a("dampness", Integer.valueOf(it.getDampness())),
                    n1_2.a("seeing", Integer.valueOf(it.getSeeing())),
                    n1_2.a("uv", Integer.valueOf(it.getUv())),
                    n1_2.a("air_quality", Integer.valueOf(it.getAirQuality())),
                    n1_2.a("type", Integer.valueOf(it.getType())),
                    n1_2.a("sunrise_hour", Integer.valueOf(it.getSunriseHour())),
                    n1_2.a("sunrise_minute", Integer.valueOf(it.getSunriseMinute())),
                    n1_2.a("sunset_hour", Integer.valueOf(it.getSunsetHour())),
                    n1_2.a("sunset_minute", Integer.valueOf(it.getSunsetMinute())),
                    n1_2.a("moonrise_hour", Integer.valueOf(it.getMoonriseHour())),
                    n1_2.a("moonrise_minute", Integer.valueOf(it.getMoonriseMinute())),
                    n1_2.a("moonset_hour", Integer.valueOf(it.getMoonsetHour())),
                    n1_2.a("moonset_minute", Integer.valueOf(it.getMoonsetMinute()))
            ));
        }

        // The days list sits in the map next to the header fields that precede the first day
        // record at offset 54.
        Map map = jr.n1_2.W(
                n1_2.a("status", Integer.valueOf(buf.getStatus())),
                n1_2.a("year", Integer.valueOf(buf.getYear())),
                n1_2.a("month", Integer.valueOf(buf.getMonth())),
                n1_2.a("day", Integer.valueOf(buf.getDay())),
                n1_2.a("hour", Integer.valueOf(buf.getHour())),
                n1_2.a("minute", Integer.valueOf(buf.getMinute())),
                n1_2.a("city", buf.getCity()),
                n1_2.a("days", days)
        );

        return new StarmaxMapResponse(map, NotifyType.GetWeatherSeven);
    }

    private Notify.WeatherDayData buildGet(byte[] data) {
        Notify.WeatherDayData.Builder getBuf = Notify.WeatherDayData.newBuilder();
        getBuf.setStatus(data[0]);
        // The header stores a two-digit year, so a byte of 25 becomes 2025, followed by the month,
        // day, hour and minute bytes.
        getBuf.setYear(data[1] + 2000);
        getBuf.setMonth(data[2]);
        getBuf.setDay(data[3]);
        getBuf.setHour(data[4]);
        getBuf.setMinute(data[5]);
        // The city name fills the fixed field that starts at offset 6, ahead of the first day
        // record at 54, and is decoded with the charset constant g_2.e.
        getBuf.setCity(new String(a0_2.hu(data, u_2.W1(6, 54)), g_2.e));

        // one day record every 17 bytes, starting at offset 54
        j_2 rang = u_2.B1(u_2.W1(54, data.length), 17);
        // The progression's first, last and step values are read once; with step 17 the records
        // begin at 54, 71, 88 and so on, each read from 17 consecutive bytes.
        int start = rang.g();
        int end = rang.i();
        int step = rang.j();
        // The guard skips the loop when the progression is empty, leaving the days list empty;
        // otherwise the loop runs up to and including end.
        if ((step > 0 && start <= end) || (step < 0 && end <= start)) {
            while (true) {
                // Every day field comes from one signed byte at a fixed offset from temp, so a
                // temperature byte of 0xFB reads as -5.
                final int temp = start;
                getBuf.addDays(
                        Notify.WeatherDay.newBuilder()
                                .setTemp(data[temp])
                                .setMaxTemp(data[temp + 1])
                                .setMinTemp(data[temp + 2])
                                .setWindSpeed(data[temp + 3])
                                .setDampness(data[temp + 4])
                                .setSeeing(data[temp + 5])
                                .setUv(data[temp + 6])
                                .setAirQuality(data[temp + 7])
                                .setType(data[temp + 8])
                                .setSunriseHour(data[temp + 9])
                                .setSunriseMinute(data[temp + 10])
                                .setSunsetHour(data[temp + 11])
                                .setSunsetMinute(data[temp + 12])
                                .setMoonriseHour(data[temp + 13])
                                .setMoonriseMinute(data[temp + 14])
                                .setMoonsetHour(data[temp + 15])
                                .setMoonsetMinute(data[temp + 16])
                );

                // Stopping on equality with end, rather than comparing, works for either step sign
                // and never computes a value beyond the last record start.
                if (temp == end) {
                    break;
                } else {
                    start += step;
                }
            }
        }
        GeneratedMessageLite mesBuild = getBuf.build();
        gs.l0_2.o(mesBuild, "builder.build()");
        return (Notify.WeatherDayData) mesBuild;
    }

    /**
     * Builds the acknowledgement directly, reading only the status byte.
     */
    private Notify.Reply buildSet(byte[] data) {
        Notify.Reply b = Notify.Reply.newBuilder()
                .setStatus(data[0])
                .setType(NotifyType.SetWeatherSeven.name())
                .build();
        gs.l0_2.o(b, "newBuilder()\n           \u2026ame)\n            .build()");
        return b;
    }
}
