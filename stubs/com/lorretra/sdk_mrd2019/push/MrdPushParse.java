// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the dial
// push. It sends a dial file through MrdPushCore's write queue in this stand-in's encoding
// (shared with standin.Gts1Watch): 0xFE 1 + JSON {id, size, crc} asks the watch to take a dial,
// 0xFE 2 + up to PACKAGE_INTERVAL * 20 - 2 bytes carries the file, 0xFE 3 asks it to install.
// The watch answers 0xFE, step, 1 or 0. Statuses: 99 started, 101/102 watch ready or not,
// 131/132 installed or not, 199 no answer for TIME_OUT ms; progress is in percent.
package com.lorretra.sdk_mrd2019.push;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;

public class MrdPushParse {
    private static final long TIME_OUT = 10000;
    private final MrdPushCore core;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOut = () -> finish(199);
    private ProgressStatusCallback callback;
    private byte[] file;
    private int packets;
    private boolean start;

    public interface ProgressStatusCallback {
        void onProgress(double progress);

        void onStatus(int status);
    }

    public MrdPushParse(MrdPushCore core) {
        this.core = core;
    }

    public boolean isStart() {
        return start;
    }

    public void start(String path, int id, ProgressStatusCallback callback) {
        try (InputStream in = new FileInputStream(path)) {
            start(in, id, callback);
        } catch (IOException e) {
            callback.onStatus(102);
        }
    }

    public void start(InputStream in, int id, ProgressStatusCallback callback) {
        this.callback = callback;
        try {
            file = in.readAllBytes();
        } catch (IOException e) {
            callback.onStatus(102);
            return;
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        packets = 0;
        start = true;
        callback.onStatus(99);
        String head = "{\"id\":" + id + ",\"size\":" + file.length + ",\"crc\":" + crc.getValue() + "}";
        core.sendCommand(frame(1, head.getBytes(StandardCharsets.UTF_8), 0, -1));
        handler.postDelayed(timeOut, TIME_OUT);
    }

    /** The watch's answers, handed on by MrdPushCore while a push runs. */
    public void readData(byte[] bytes) {
        if (bytes.length < 3 || (bytes[0] & 0xFF) != 0xFE) return;
        if (bytes[1] == 1) {
            if (bytes[2] != 1) {
                finish(102);
                return;
            }
            callback.onStatus(101);
            int size = MrdPushCore.PACKAGE_INTERVAL * 20 - 2;
            packets = (file.length + size - 1) / size;
            for (int from = 0; from < file.length; from += size) {
                core.sendCommand(frame(2, file, from, Math.min(from + size, file.length)));
            }
            if (packets == 0) core.sendCommand(frame(3, file, 0, 0));
            restartTimeOut();
        } else if (bytes[1] == 3) {
            finish(bytes[2] == 1 ? 131 : 132);
        }
    }

    /**
     * Each write confirmation moves the progress by the file packets that have left the queue;
     * when none is left, the install is asked.
     */
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic) {
        if (packets == 0) return;
        int done = packets - core.dataList.size();
        callback.onProgress(done * 100.0 / packets);
        if (done == packets) {
            packets = 0;
            core.sendCommand(frame(3, file, 0, 0));
        }
        restartTimeOut();
    }

    private void restartTimeOut() {
        handler.removeCallbacks(timeOut);
        handler.postDelayed(timeOut, TIME_OUT);
    }

    private void finish(int status) {
        handler.removeCallbacks(timeOut);
        start = false;
        callback.onStatus(status);
    }

    /** 0xFE, step, then body[from..to), or all of body when to is -1. */
    private static byte[] frame(int step, byte[] body, int from, int to) {
        byte[] part = to == -1 ? body : Arrays.copyOfRange(body, from, to);
        byte[] frame = new byte[part.length + 2];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) step;
        System.arraycopy(part, 0, frame, 2, part.length);
        return frame;
    }
}
