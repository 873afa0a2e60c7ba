/*
 * Parses the device's version reply into a Notify.Version builder and a StarmaxMapResponse tagged
 * NotifyType.Version. Fields sit at fixed byte offsets. Everything from offset 31 onward is
 * optional and read only when the array is long enough, so shorter replies fall back to false, 0,
 * "v0.0.0" or "v1.0.0". buildMap calls buildProtobuf, so it too updates the buffer size held by
 * BleFileSender.
 */
package com.calrano.bluetoothsdk.factory;

import com.calrano.bluetoothsdk.BleFileSender;
import com.calrano.bluetoothsdk.Notify;
import com.calrano.bluetoothsdk.StarmaxMapResponse;
import com.calrano.bluetoothsdk.Utils;
import com.calrano.bluetoothsdk.data.NotifyType;

import fv.g_2;

import gs.l0_2;

import hr.n1_2;

import java.util.ArrayList;
import java.util.Map;

import jr.a0_2;
import jr.r0_2;

import jx.l_2;

/**
 * 版本号信息构建
 */
public final class VersionFactory {

    @l_2
    public final Notify.Version.Builder buildProtobuf(@l_2 byte[] data) {
        l0_2.p(data, "data");
        Utils.Companion utils = Utils.Companion;
        // Parsing has a side effect: on every call, the buffer size derived from bytes 7 and 8 is
        // pushed into BleFileSender as well as stored in the message.
        final int bufferSize = utils.byteArray2Sum(a0_2.Pt(data, new ps.l_2(7, 8)));
        BleFileSender.INSTANCE.setBufferSize(bufferSize);
        // the model name ends at the first non-positive byte
        ArrayList<Byte> modelBytes = new ArrayList<>();
        // The model text starts at offset 14. Java bytes are signed, so both a zero byte and any
        // byte of 0x80 or above end it, and a field with no leading positive byte yields an empty
        // model string.
        for (byte b : a0_2.hu(data, new ps.l_2(14, 29))) {
            if (b <= 0) {
                break;
            }
            modelBytes.add(b);
        }
        // Version strings join three consecutive bytes: bytes 1, 2 and 3 holding 1, 4 and 0 give
        // "v1.4.0". data[30] is read without a length check, so the reply needs at least 31 bytes.
        // Each later field checks data.length against its highest index plus one.
        Notify.Version.Builder builder2 = Notify.Version.newBuilder()
                .setStatus(data[0])
                .setVersion("v" + data[1] + "." + data[2] + "." + data[3])
                .setUiVersion("v" + data[4] + "." + data[5] + "." + data[6])
                .setBufferSize(bufferSize)
                .setLcdWidth(utils.byteArray2Sum(a0_2.Pt(data, new ps.l_2(9, 10))))
                .setLcdHeight(utils.byteArray2Sum(a0_2.Pt(data, new ps.l_2(11, 12))))
                .setScreenType(data[13])
                .setModel(new String(r0_2.R5(modelBytes), g_2.f))
                .setUiForceUpdate(data[30] == 1 ? true : false)
                .setUiSupportDifferentialUpgrade(data.length >= 32 && data[31] == 1)
                .setSupportSugar(data.length >= 33 && data[32] == 1)
                .setProtocolVersion(data.length >= 36 ? ("v" + data[33] + "." + data[34] + "." + data[35]) : "v0.0.0")
                .setSleepVersion(data.length >= 37 ? data[36] : 0)
                .setSleepShowType(data.length >= 38 ? data[37] : 0)
                .setSupportSleepPlan(data.length >= 39 && data[38] == 1)
                .setDisconnectNeedUnpair(data.length >= 40 && data[39] == 1)
                .setSupportSyncSport(data.length >= 42 && data[41] == 1)
                .setSupportMutualAuth(data.length >= 43 && data[42] == 1)
                .setDialVersion(data.length >= 46 ? ("v" + data[43] + "." + data[44] + "." + data[45]) : "v1.0.0");
        l0_2.o(builder2, "newBuilder()\n           \u2026data[45]}\" else \"v1.0.0\")");
        return builder2;
    }

    @l_2
    public final StarmaxMapResponse buildMap(@l_2 byte[] bArr) {
        gs.l0_2.p(bArr, "data");
        Notify.Version buf = buildProtobuf(bArr).build();

        // Keys mirror the protobuf fields in snake_case, with ints and booleans boxed so the map
        // carries plain values.
        Map map = jr.n1_2.W(
                n1_2.a("status", Integer.valueOf(buf.getStatus())),
                n1_2.a("version", buf.getVersion()),
                n1_2.a("ui_version", buf.getUiVersion()),
                n1_2.a("buffer_size", Integer.valueOf(buf.getBufferSize())),
                n1_2.a("lcd_width", Integer.valueOf(buf.getLcdWidth())),
                n1_2.a("lcd_height", Integer.valueOf(buf.getLcdHeight())),
                n1_2.a("screen_type", Integer.valueOf(buf.getScreenType())),
                n1_2.a("model", buf.getModel()),
                n1_2.a("ui_force_update", Boolean.valueOf(buf.getUiForceUpdate())),
                n1_2.a("ui_support_differential_upgrade", Boolean.valueOf(buf.getUiSupportDifferentialUpgrade())),
                n1_2.a("support_sugar", Boolean.valueOf(buf.getSupportSugar())),
                n1_2.a("protocol_version", buf.getProtocolVersion()),
                n1_2.a("sleep_version", Integer.valueOf(buf.getSleepVersion())),
                n1_2.a("sleep_show_type", Integer.valueOf(buf.getSleepShowType())),
                n1_2.a("support_sleep_plan", Boolean.valueOf(buf.getSupportSleepPlan())),
                n1_2.a("disconnect_need_unpair", Boolean.valueOf(buf.getDisconnectNeedUnpair())),
                n1_2.a("support_sync_sport", Boolean.valueOf(buf.getSupportSyncSport())),
                n1_2.a("support_mutual_auth", Boolean.valueOf(buf.getSupportMutualAuth())),
                n1_2.a("dial_version", buf.getDialVersion())
        );
        return new StarmaxMapResponse(map, NotifyType.Version);
    }
}
