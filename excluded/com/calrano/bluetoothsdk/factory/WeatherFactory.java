/*
 * Wraps the status byte the device sends after a weather update into a Reply typed SetWeather, and
 * buildMap reduces that reply to a one-entry status map.
 */
package com.calrano.bluetoothsdk.factory;

import com.calrano.bluetoothsdk.Notify;
import com.calrano.bluetoothsdk.StarmaxMapResponse;
import com.calrano.bluetoothsdk.data.NotifyType;

import hr.n1_2;

import jr.m1_2;

/**
 * 天气数据构建
 */
public final class WeatherFactory {

    @jx.l_2
    public final Notify.Reply.Builder buildProtobuf(@jx.l_2 byte[] bArr) {
        gs.l0_2.p(bArr, "data");
        // Only data[0] is read; any further bytes are ignored.
        final Notify.Reply.Builder setBuf = Notify.Reply.newBuilder()
                .setStatus(bArr[0])
                .setType(NotifyType.SetWeather.name());
        gs.l0_2.o(setBuf, "newBuilder()\n           \u2026tifyType.SetWeather.name)");
        return setBuf;
    }

    @jx.l_2
    public final StarmaxMapResponse buildMap(@jx.l_2 byte[] bArr) {
        gs.l0_2.p(bArr, "data");
        Notify.Reply setBuf = buildProtobuf(bArr).build();
        return new StarmaxMapResponse(m1_2.k(n1_2.a("status", setBuf.getStatus())), NotifyType.SetWeather);
    }

}
