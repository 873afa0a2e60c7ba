/*
 * Reads the wear state from the first byte of a wrist-detachment notification into a
 * WristDetachment builder. buildMap builds it and reports it under the key is_wear with type
 * WristDetachment.
 */
package com.calrano.bluetoothsdk.factory;

import com.calrano.bluetoothsdk.Notify;
import com.calrano.bluetoothsdk.StarmaxMapResponse;
import com.calrano.bluetoothsdk.data.NotifyType;

import hr.n1_2;

import jr.m1_2;

import jx.l_2;

/**
 * 离腕信息数据构建
 */
public final class WristDetachmentFactory {

    @l_2
    public final StarmaxMapResponse buildMap(@l_2 byte[] bArr) {
        gs.l0_2.p(bArr, "data");
        Notify.WristDetachment wristDetachmentBuild = buildProtobuf(bArr).build();
        return new StarmaxMapResponse(
                m1_2.k(n1_2.a("is_wear", Integer.valueOf(wristDetachmentBuild.getIsWear()))),
                NotifyType.WristDetachment
        );
    }

    @l_2
    public final Notify.WristDetachment.Builder buildProtobuf(@l_2 byte[] data) {
        gs.l0_2.p(data, "data");
        // Only data[0] is read, as a signed value; extra bytes are ignored.
        Notify.WristDetachment.Builder setBuf = Notify.WristDetachment.newBuilder().setIsWear(data[0]);
        gs.l0_2.o(setBuf, "newBuilder()\n           \u2026etIsWear(data[0].toInt())");
        return setBuf;
    }

}
