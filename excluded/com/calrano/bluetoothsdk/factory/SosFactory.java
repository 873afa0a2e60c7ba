/*
 * Decodes SOS contact payloads from the device. An array longer than one byte is read as a contact
 * list (SosData, reported as GetSos). A single byte is read as the status reply to a set request
 * (Reply, reported as SetSos). buildProtobuf and buildMap make the same length-based choice and
 * share buildGet and buildSet, so both outputs agree.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jr.a0_2;
import jr.i0_2;
import jr.m1_2;
import jr.q_2;

import ps.u_2;

/**
 * SOS数据构建
 */
public final class SosFactory {

    @jx.l_2
    public final GeneratedMessageLite<?, ?> buildProtobuf(@jx.l_2 byte[] bArr) {
        gs.l0_2.p(bArr, "data");
        return bArr.length > 1 ? buildGet(bArr) : buildSet(bArr).build();
    }

    @jx.l_2
    public final StarmaxMapResponse buildMap(@jx.l_2 byte[] bArr) {
        gs.l0_2.p(bArr, "data");
        Map map = new HashMap();
        map.put("status", (int) bArr[0]);
        if (bArr.length > 1) {
            Notify.SosData buildGet = buildGet(bArr);
            List<Notify.Contact> contactsList = buildGet.getContactsList();
            Collection contacts = new ArrayList<>(i0_2.b0(contactsList, 10));
            for (Notify.Contact it : contactsList) {
                // Each contact becomes a name/phone map, in payload order.
                contacts.add(jr.n1_2.M(n1_2.a("name", it.getName()), n1_2.a("phone", it.getPhone())));
            }
            return new StarmaxMapResponse(
                    jr.n1_2.W(
                            n1_2.a("status", buildGet.getStatus()),
                            n1_2.a("contacts", jr.r0_2.b6(contacts))
                    ), NotifyType.GetSos
            );
        }
        Notify.Reply setBuf = buildSet(bArr).build();
        return new StarmaxMapResponse(m1_2.k(n1_2.a("status", setBuf.getStatus())), NotifyType.SetSos);
    }

    private Notify.Reply.Builder buildSet(byte[] data) {
        Notify.Reply.Builder setBuf = Notify.Reply.newBuilder()
                .setStatus(data[0])
                .setType(NotifyType.SetSos.name());
        gs.l0_2.o(setBuf, "newBuilder()\n           …e(NotifyType.SetSos.name)");
        return setBuf;
    }

    private Notify.SosData buildGet(byte[] data) {
        Notify.SosData.Builder getBuf = Notify.SosData.newBuilder().setStatus(data[0]);
        // data[1] is the contact count; records then follow back to back from offset 2, and index
        // tracks where the next one begins.
        int sum = data[1];
        int index = 2;//记录读到的
        for (int i = 0; i < sum; i++) {
            int length = data[index];
            byte[] nlBytes = q_2.g3(new byte[]{(byte) 255, (byte) 254}, a0_2.hu(data, u_2.W1(index + 1, index + length + 1)));// name bytes prefixed with BOM 0xFF 0xFE
            final String name = new String(nlBytes, g_2.c);
            // The phone field starts right after the name bytes and is decoded with a different
            // charset constant from the one used for the name.
            final String phone = new String(a0_2.hu(data, u_2.W1(index + length + 1, index + length + 17)), g_2.f);
            getBuf.addContacts(Notify.Contact.newBuilder().setName(name).setPhone(phone).build());

            // A record is the length byte, the name bytes and a 16-byte phone field, hence length
            // + 17; for example, a 4-byte name at index 2 moves index to 23.
            index = index + length + 17;
        }
        GeneratedMessageLite W1 = getBuf.build();
        gs.l0_2.o(W1, "builder.build()");
        return (Notify.SosData) W1;
    }
}
