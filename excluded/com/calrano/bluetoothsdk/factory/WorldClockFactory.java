/*
 * Decodes world-clock payloads. A single byte is the status of a set request, returned as a Reply
 * typed SetWorldClocks. A longer array holds a status, a count and a list of city bytes, returned
 * as WorldClockData typed GetWorldClocks. buildProtobuf and buildMap choose between buildSet and
 * buildGet by the same length test.
 */
package com.calrano.bluetoothsdk.factory;

import com.google.protobuf.GeneratedMessageLite;
import com.calrano.bluetoothsdk.Notify;
import com.calrano.bluetoothsdk.StarmaxMapResponse;
import com.calrano.bluetoothsdk.data.NotifyType;

import hr.n1_2;

import java.util.ArrayList;
import java.util.Collection;

import jr.a0_2;
import jr.i0_2;
import jr.m1_2;

import ps.u_2;

/**
 * 世界时钟的数据构建
 */
public final class WorldClockFactory {

    @jx.l_2
    public final GeneratedMessageLite<?, ?> buildProtobuf(@jx.l_2 byte[] data) {
        gs.l0_2.p(data, "data");
        return data.length > 1 ? buildGet(data) :  buildSet(data);
    }


    private Notify.Reply buildSet(byte[] data) {
        Notify.Reply b = Notify.Reply.newBuilder()
                .setStatus(data[0])
                .setType(NotifyType.SetWorldClocks.name())
                .build();
        gs.l0_2.o(b, "newBuilder()\n           \u2026ame)\n            .build()");
        return b;
    }


    @jx.l_2
    public final StarmaxMapResponse buildMap(@jx.l_2 byte[] data) {
        gs.l0_2.p(data, "data");
        if (data.length == 1) {
            Notify.Reply setBuf = buildSet(data);
            return new StarmaxMapResponse(m1_2.k(
                    n1_2.a("status", Integer.valueOf(setBuf.getStatus()))
            ), NotifyType.SetWorldClocks);
        }

        Notify.WorldClockData getBuf = buildGet(data);

        // The city list is copied into the map as plain integers in payload order.
        return new StarmaxMapResponse(jr.n1_2.W(
                n1_2.a("status", Integer.valueOf(getBuf.getStatus())),
                n1_2.a("citys", jr.r0_2.X5(getBuf.getCitysList()))
        ), NotifyType.GetWorldClocks);
    }

    private Notify.WorldClockData buildGet(byte[] data) {
        // data[1] counts the city bytes that follow from offset 2.
        final int length = data[1];

        Notify.WorldClockData.Builder getBuf = Notify.WorldClockData.newBuilder();
        getBuf.setStatus(data[0]);
        Iterable<Byte> cityBytes = a0_2.Pt(data, u_2.W1(2, length + 2));
        Collection<Integer> citys = new ArrayList<>(i0_2.b0(cityBytes, 10));
        for (Byte city : cityBytes) {
            // Each city byte is widened as a signed value, so bytes of 0x80 and above become
            // negative ints.
            citys.add((int) city.byteValue());
        }
        getBuf.addAllCitys(citys);

        GeneratedMessageLite mesBuild = getBuf.build();
        gs.l0_2.o(mesBuild, "builder.build()");
        return (Notify.WorldClockData) mesBuild;
    }


}
