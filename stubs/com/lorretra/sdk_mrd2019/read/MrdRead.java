// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the reply parser.
// A reply in this stand-in's encoding (shared with MrdSend and standin.Gts1Watch) is one byte
// with the MrdReadEnum ordinal, one status byte, then the UTF-8 JSON body. Anything else, such
// as the dial push packets, is a Failure.
package com.lorretra.sdk_mrd2019.read;

import java.nio.charset.StandardCharsets;

public class MrdRead {
    public MrdReadRequest read(byte[] data) {
        MrdReadEnum[] kinds = MrdReadEnum.values();
        if (data.length < 2 || (data[0] & 0xFF) >= kinds.length) {
            return new MrdReadRequest(MrdReadEnum.Failure, null, 0);
        }
        return new MrdReadRequest(kinds[data[0] & 0xFF], new String(data, 2, data.length - 2, StandardCharsets.UTF_8), data[1]);
    }
}
