/*
 * Turns a raw sleep-history payload from the device into a Notify.SleepHistory protobuf and into a
 * StarmaxMapResponse tagged NotifyType.SleepHistory. Both public methods go through buildGet, so
 * parsing lives in one place and buildMap only reshapes the built message into nested maps with
 * snake_case keys. The payload starts with a status byte. When that status is 0 it also carries an
 * interval, a date and a run of per-slot sleep status bytes.
 */
package com.calrano.bluetoothsdk.factory;

import com.google.protobuf.GeneratedMessageLite;
import com.calrano.bluetoothsdk.Notify;
import com.calrano.bluetoothsdk.StarmaxMapResponse;
import com.calrano.bluetoothsdk.Utils;
import com.calrano.bluetoothsdk.data.NotifyType;

import hr.n1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jr.a0_2;
import jr.i0_2;

import ps.l_2;
import ps.u_2;

/**
 * 睡眠历史数据构建
 */
public final class SleepHistoryFactory {

    @jx.l_2
    public final Notify.SleepHistory buildProtobuf(@jx.l_2 byte[] bArr) {
        gs.l0_2.p(bArr, "data");
        return buildGet(bArr);
    }

    @jx.l_2
    public final StarmaxMapResponse buildMap(@jx.l_2 byte[] bArr) {
        gs.l0_2.p(bArr, "data");
        Notify.SleepHistory getBuf = buildGet(bArr);

        // Each SleepStatus becomes a small map of hour, minute and sleep_status, kept in the order
        // the slots were read.
        List<Notify.SleepStatus> dataList = getBuf.getDataList();
        Collection sleepList = new ArrayList<>(i0_2.b0(dataList, 10));
        for (Notify.SleepStatus it : dataList) {
            sleepList.add(jr.n1_2.M(
                    n1_2.a("hour", Integer.valueOf(it.getHour())),
                    n1_2.a("minute", Integer.valueOf(it.getMinute())),
                    n1_2.a("sleep_status", Integer.valueOf(it.getStatus()))
            ));
        }

        Map map = jr.n1_2.W(
                n1_2.a("status", Integer.valueOf(getBuf.getStatus())),
                n1_2.a("interval", Integer.valueOf(getBuf.getInterval())),
                n1_2.a("year", Integer.valueOf(getBuf.getYear())),
                n1_2.a("month", Integer.valueOf(getBuf.getMonth())),
                n1_2.a("day", Integer.valueOf(getBuf.getDay())),
                n1_2.a("data_length", Integer.valueOf(getBuf.getDataLength())),
                n1_2.a("sleep_list", jr.r0_2.b6(sleepList))
        );

        return new StarmaxMapResponse(map, NotifyType.SleepHistory);
    }


    private Notify.SleepHistory buildGet(byte[] data) {
        Notify.SleepHistory.Builder getBuf = Notify.SleepHistory.newBuilder();
        getBuf.setStatus(data[0]);
        // Only a zero status with more than one byte carries history; any other status yields a
        // message holding just the status. The year is stored as an offset from 2000, so a byte of
        // 24 becomes 2024.
        if (data[0] == 0 && data.length > 1) {
            final int dataLen = Utils.Companion.byteArray2Sum(a0_2.Pt(data, new l_2(5, 6)));
            final int interval = data[1];
            getBuf.setStatus(data[0]);
            getBuf.setInterval(interval);
            getBuf.setYear(data[2] + 2000);
            getBuf.setMonth(data[3]);
            getBuf.setDay(data[4]);
            getBuf.setDataLength(Utils.Companion.byteArray2Sum(a0_2.Pt(data, new l_2(5, 6))));

            // each entry covers an equal share of the 1440 minutes of a day
            int index = 0;
            // The slot range is capped at data.length, so a declared length longer than the bytes
            // received produces fewer entries rather than reading past the end.
            for (Object value : a0_2.Pt(data, u_2.W1(7, Math.min(dataLen + 7, data.length)))) {
                // Masking with 0xff turns the signed byte into 0..255, and the later % 255 maps
                // 255 to 0 while leaving 0..254 unchanged.
                int maskStatus = ((Number) value).byteValue() & 0xff;
                // Slot start time: with dataLen 96 each slot spans 1440 / 96 = 15 minutes, so
                // index 5 gives 75 minutes, which is hour 1, minute 15.
                int minuteTotal = index * (1440 / dataLen);
                int h = minuteTotal / 60;
                int m2 = minuteTotal % 60;

                getBuf.addData(
                        Notify.SleepStatus.newBuilder()
                                .setHour(h)
                                .setMinute(m2)
                                .setStatus(maskStatus % 255)
                );

                index++;
            }
        }
        GeneratedMessageLite W1 = getBuf.build();
        gs.l0_2.o(W1, "builder.build()");
        return (Notify.SleepHistory) W1;
    }
}
