/*
 * Queues byte commands and writes them one at a time to a BLE GATT characteristic with the
 * no-response write type, using one Handler for retries and timeouts. sendCommand appends to
 * dataList and starts a write only when the queue was empty. onCharacteristicWrite drops the head
 * on success and writes the next packet, while HAN_REMO advances the queue after 3 s if no
 * callback came. A write that cannot be started moves through HAN_RE_POST (100 ms) and
 * HAN_RE_POST_ON (300 ms). MTU negotiation sets PACKAGE_INTERVAL, which sizes a zero-padded
 * three-byte command. init must supply a GATT before any write can start, and incoming data is
 * passed to MrdPushParse through readData.
 */
package com.lorretra.sdk_mrd2019.push;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Summary: 主要用来对接应用层，完成单例模式
 */
public class MrdPushCore {
    /**
     * Receives write callbacks and incoming data only while its isStart() returns true.
     */
    public MrdPushParse mrdPushParse;
    public BluetoothGatt bluetoothGatt;
    public UUID serviceId, characteristicId;
    /**
     * Set lazily by getInstance.
     */
    public static MrdPushCore instance;
    /**
     * Static and mutable: onMtuChanged sets it to 1, 4 or 8, and the padded command is 20 × this
     * many bytes, for example 160 bytes when it is 8.
     */
    public static int PACKAGE_INTERVAL = 1; // 拆包个数，每包20字节
    /**
     * Pending writes; index 0 is the packet being written. The head is removed by a successful
     * write callback, by HAN_REMO or by the final retry.
     */
    public CopyOnWriteArrayList<byte[]> dataList = new CopyOnWriteArrayList<>();

    /**
     * Delays for the HAN_CCONNECTING and HAN_SERVICES_DISCOVEREDING messages posted by the
     * constructor.
     */
    public final int CONNECT_OUT_TIME = 10000;
    public final int SERVICES_DISCOVERED_OUT_TIME = 15000;
    public final int HAN_CCONNECTING = 1000;
    public final int HAN_CCONNECTED = 1001;
    public final int HAN_SERVICES_DISCOVEREDING = 1100;
    public final int HAN_SERVICES_DISCOVERED = 1005;
    public final int HAN_RE_POST = 1002;
    public final int HAN_RE_POST_ON = 1003;
    public final int HAN_LOSTNOTI = 1004;
    public final int HAN_REMO = 1006;
    public final int FLAG_MTU_REQUEST_TIME_OUT = 100001;
    /**
     * Only an MTU exactly equal to this gives 8 packets per command.
     */
    public final int MTU_MAX = 163;

    /**
     * 统一写命令与数据接口，由handle处理
     */
    public Handler handler = new Handler() {
        // The no-argument Handler uses the Looper of the thread that builds the instance, so every
        // case here runs on that thread.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FLAG_MTU_REQUEST_TIME_OUT: {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Same padded command that onMtuChanged sends, used when no MTU callback
                    // arrives within 3 s; it uses the current PACKAGE_INTERVAL.
                    bos.write(252);
                    bos.write(15);
                    bos.write(104);
                    if (bos.size() < PACKAGE_INTERVAL * 20) {
                        int length = PACKAGE_INTERVAL * 20 - bos.size();
                        byte[] empty = new byte[length];
                        bos.write(empty, 0, empty.length);
                    }
                    sendCommand((bos.toByteArray()));
                }
                break;
                case HAN_REMO: {
                    // Watchdog from sendCommand: if no write callback advanced the queue within 3
                    // s, the head is dropped as if written and the next packet is sent.
                    if (dataList.size() > 0) dataList.remove(0);
                    if (dataList.size() >= 1) {
                        if (!sendCommandAsync(dataList.get(0))) {//重发写出数据
                            if (dataList.size() > 0) {
                                Message newMsg = new Message();
                                newMsg.what = HAN_RE_POST;
                                newMsg.obj = dataList.get(0);
                                // If the next write cannot be started, it goes to the first retry
                                // stage.
                                handler.sendMessageDelayed(newMsg, 100);
                            }
                        }
                    }
                }
                break;
                case HAN_RE_POST: {
                    // First retry. On failure the same array is passed to HAN_RE_POST_ON 300 ms
                    // later, and it stays at the head of dataList.
                    byte[] obj = (byte[]) msg.obj;
                    if (obj != null) {
                        if (!sendCommandAsync(obj)) {//重发写出数据
                            Message newMsg = new Message();
                            newMsg.what = HAN_RE_POST_ON;
                            newMsg.obj = obj;
                            handler.sendMessageDelayed(newMsg, 300);
                        }
                    }
                }
                break;
                // Last retry. contains and remove compare arrays by reference, so the packet is
                // dropped only if that exact array is still queued. The next entry is sent here
                // whenever any entry remains.
                case HAN_RE_POST_ON:
                    byte[] obj = (byte[]) msg.obj;
                    if (obj != null) {
                        if (!sendCommandAsync(obj)) {//重发写出数据
                            if (dataList.contains(obj)) {//只有数据依旧存在才进行处理
                                dataList.remove(obj);
                                if (dataList.size() >= 1) {
                                    if (!sendCommandAsync(dataList.get(0))) {//重发写出数据
                                        if (dataList.size() > 0) {
                                            Message newMsg = new Message();
                                            newMsg.what = HAN_RE_POST;
                                            newMsg.obj = dataList.get(0);
                                            handler.sendMessageDelayed(newMsg, 100);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }

    };

    public static String ByteToString(byte[] bArr) {
        if (bArr == null || bArr.length == 0) {
            return "";
        }
        StringBuilder out = new StringBuilder(bArr.length);
        for (byte b : bArr) {
            // Each byte becomes two uppercase hex digits and a space, so {0x0A, (byte) 0xFF} gives
            // "0A FF "; null or empty input gives "".
            out.append(String.format("%02X ", b));
        }
        return out.toString();
    }

    /**
     * 单例模式写法，双重校验
     *
     * @return 该类的实例
     */
    public static MrdPushCore getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads from each creating one.
        if (instance == null) {
            synchronized (MrdPushCore.class) {
                if (instance == null) {
                    instance = new MrdPushCore();
                }
            }
        }
        return instance;
    }

    public MrdPushCore() {
        mrdPushParse = new MrdPushParse(this);
        // Both timeout messages are posted as soon as an instance is built.
        handler.sendEmptyMessageDelayed(HAN_CCONNECTING, CONNECT_OUT_TIME);
        handler.sendEmptyMessageDelayed(HAN_SERVICES_DISCOVEREDING, SERVICES_DISCOVERED_OUT_TIME);
    }

    public MrdPushParse getMrdPushParse() {
        return mrdPushParse;
    }

    /**
     * 初始化。
     *
     * @param bluetoothGatt 当前连接的 GATT
     */
    public void init(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = null;
        this.bluetoothGatt = bluetoothGatt;
    }

    /**
     * When serviceId or characteristicId is null, sendCommandAsync uses its built-in default
     * UUIDs.
     */
    public void init(BluetoothGatt bluetoothGatt, UUID serviceId, UUID characteristicId) {
        this.bluetoothGatt = null;
        this.bluetoothGatt = bluetoothGatt;
        this.serviceId = serviceId;
        this.characteristicId = characteristicId;
    }

    /**
     * 特征值写出回调
     *
     * @param status         写状态回调
     * @param characteristic 写出的特征值
     */
    public void onCharacteristicWrite(int status, BluetoothGattCharacteristic characteristic) {
        // Only a successful write drops the head; on failure the head stays, and the next step
        // resends it.
        if (status == BluetoothGatt.GATT_SUCCESS) {//只有成功写出，才将其移除
            if (dataList.size() > 0) dataList.remove(0);
        }
        /**如果写不成功，就重发本次发送*/
        if (dataList.size() > 0) {
            if (!sendCommandAsync(dataList.get(0))) {//重发写出数据
                if (dataList.size() > 0) {
                    Message newMsg = new Message();
                    newMsg.what = HAN_RE_POST;
                    newMsg.obj = dataList.get(0);
                    handler.sendMessageDelayed(newMsg, 100);
                }
            }
        }
        // While started, the parser sees every write callback, whatever its status.
        if (mrdPushParse.isStart())
            mrdPushParse.onCharacteristicWrite(characteristic);
    }

    /**
     * 解析数据，与分包
     *
     * @param bytes 特征值
     */
    public void readData(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] &= 0xFF;
        }
        // Any incoming data cancels a pending HAN_LOSTNOTI message.
        if (handler.hasMessages(HAN_LOSTNOTI))
            handler.removeMessages(HAN_LOSTNOTI);
        if (mrdPushParse.isStart()) {
            mrdPushParse.readData(bytes);
        }
    }

    private void startMtuRequestTimeOut() {
        if (handler.hasMessages(FLAG_MTU_REQUEST_TIME_OUT))
            handler.removeMessages(FLAG_MTU_REQUEST_TIME_OUT);
        // Any earlier timer is removed first, so at most one MTU timeout is pending.
        handler.sendEmptyMessageDelayed(FLAG_MTU_REQUEST_TIME_OUT, 3000);
    }

    private void removeMtuRequestTimeOut() {
        if (handler.hasMessages(FLAG_MTU_REQUEST_TIME_OUT))
            handler.removeMessages(FLAG_MTU_REQUEST_TIME_OUT);
    }

    /**
     * MTU 变更回调，根据 MTU 确定拆包个数
     *
     * @param mtu    新的 MTU
     * @param status 状态
     */
    public void onMtuChanged(int mtu, int status) {
        // The callback arrived, so the fallback send from the timeout is cancelled.
        removeMtuRequestTimeOut();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Examples: mtu 163 gives 8, mtu 100 or 83 (0x53) gives 4, and mtu 23 or 200 gives 1.
            // If the status is not success, the previous value is kept.
            if (mtu == MTU_MAX) {
                PACKAGE_INTERVAL = 8;
            } else if (mtu <= MTU_MAX && mtu >= 0x53) {//83
                PACKAGE_INTERVAL = 4;
            } else {
                PACKAGE_INTERVAL = 1;
            }
        }
        // Sent whatever the status, sized by the PACKAGE_INTERVAL that is now in effect.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(252);
        bos.write(15);
        bos.write(104);
        // With PACKAGE_INTERVAL 4 the target is 80 bytes, so 77 zero bytes follow the three
        // command bytes.
        if (bos.size() < PACKAGE_INTERVAL * 20) {
            int length = PACKAGE_INTERVAL * 20 - bos.size();
            byte[] empty = new byte[length];
            bos.write(empty, 0, empty.length);
        }
        sendCommand((bos.toByteArray()));
    }

    public void chanceMtu(int mtu) {
        // requestMtu exists from API 21; on older versions no request is made and no timeout is
        // armed. bluetoothGatt must already be set by init.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            bluetoothGatt.requestMtu(mtu);
            startMtuRequestTimeOut();
        }
    }

    /**
     * 统一发命令
     *
     * @param bytes 命令数据
     */
    public void sendCommand(byte[] bytes) {
        // Packets are compared by array reference later, so adding the same array twice creates
        // two entries that compare equal.
        dataList.add(bytes);
        // A size of 1 means nothing was in flight, so the write starts now. Otherwise the packet
        // waits and a 3 s HAN_REMO watchdog is armed unless one is already pending.
        if (dataList.size() == 1) {
            if (!sendCommandAsync(dataList.get(0))) {//重发写出数据
                if (dataList.size() > 0) {
                    Message newMsg = new Message();
                    newMsg.what = HAN_RE_POST;
                    newMsg.obj = dataList.get(0);
                    handler.sendMessageDelayed(newMsg, 100);
                }
            }
        } else {
            if (!handler.hasMessages(HAN_REMO))
                handler.sendEmptyMessageDelayed(HAN_REMO, 3000);
        }
    }

    /**
     * 以无响应方式写出特征值
     *
     * @param bytes 待写出的数据
     * @return 是否成功发起写操作
     */
    private boolean sendCommandAsync(byte[] bytes) {
        try {
            // Every write attempt cancels the pending HAN_REMO watchdog, including attempts from
            // retries and callbacks.
            if (handler.hasMessages(HAN_REMO))
                handler.removeMessages(HAN_REMO);
            if (bytes == null)
                return false;
            if (bluetoothGatt == null)
                return false;
            BluetoothGattService service;
            // The characteristic comes from the configured service, or from the default service
            // UUID when none was given.
            if (serviceId == null)
                service = bluetoothGatt.getService(UUID.fromString("f000efe0-0451-4000-0000-00000000b000"));
            else
                service = bluetoothGatt.getService(serviceId);
            if (service == null)
                return false;
            BluetoothGattCharacteristic mCharacter;
            if (characteristicId == null)
                mCharacter = service.getCharacteristic(UUID.fromString("f000efe1-0451-4000-0000-00000000b000"));
            else
                mCharacter = service.getCharacteristic(characteristicId);
            if (mCharacter == null)
                return false;

            mCharacter.getWriteType();
            mCharacter.setValue(bytes);
            mCharacter.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            // A false result means the write was not started, which sends the callers into their
            // retry path.
            boolean success = bluetoothGatt.writeCharacteristic(mCharacter);
            return success;
        } catch (Exception e) {
        }
        // Any exception is also reported as false, so the callers retry instead of failing.
        return false;
    }

}
