/*
 * Connects an Android app to one USB device and exchanges framed request and response packets with
 * it. connect() opens the device and claims the interfaces of its bulk and interrupt endpoints. It
 * then starts a sender thread for attribute requests, a sender thread for USB commands, a thread
 * pool for write commands that expect no reply, and listener threads that read inbound data. Each
 * sender thread sends one request and waits on its lock condition until a parsed reply signals it,
 * or until a timeout. For bulk and interrupt writes, the listener is what records which request
 * actually went out, so replies can be matched to it. Observers get attach, detach, data,
 * notification and indication events through callback lists, and disConnect() stops the threads
 * and releases the device and every callback.
 */
package com.realsil.sdk.core.usb.connector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Build;

import com.realsil.sdk.core.usb.connector.att.callback.OnReceiveServerIndicationCallback;
import com.realsil.sdk.core.usb.connector.att.callback.OnReceiveServerNotificationCallback;
import com.realsil.sdk.core.usb.connector.att.callback.WriteAttributeCommandCallback;
import com.realsil.sdk.core.usb.connector.att.impl.BaseAttributeRequest;
import com.realsil.sdk.core.usb.connector.att.impl.BaseWriteAttributeCommand;
import com.realsil.sdk.core.usb.connector.att.impl.ExchangeMtuRequest;
import com.realsil.sdk.core.usb.connector.att.impl.ReadAttributeRequest;
import com.realsil.sdk.core.usb.connector.att.impl.WriteAttributeCommand;
import com.realsil.sdk.core.usb.connector.att.impl.WriteAttributeRequest;
import com.realsil.sdk.core.usb.connector.callback.OnUsbDeviceStatusChangeCallback;
import com.realsil.sdk.core.usb.connector.cmd.callback.SetEndpointEnableCommandCallback;
import com.realsil.sdk.core.usb.connector.cmd.impl.BaseUsbRequest;
import com.realsil.sdk.core.usb.connector.cmd.impl.SetEndpointEnableCommand;
import com.realsil.sdk.core.usb.connector.util.ByteUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Used as a process-wide singleton through getInstance(). Its state is shared by the caller's
 * thread, the two sender threads, the write pool and the listener threads. The methods that do USB
 * I/O or parse replies are synchronized on this instance.
 */
public class LocalUsbConnector {
    public final static String TAG = "LocalUsbConnector";
    /**
     * Published through double-checked locking in getInstance(); the volatile modifier makes a
     * fully constructed instance visible to threads that skip the synchronized block.
     */
    public static volatile LocalUsbConnector instance;

    public static final int STATE_USB_DISCONNECTED = 0;
    public static final int STATE_USB_CONNECTED = 1;

    /**
     * Pause after each control poll that returned data; a failed poll retries at once without this
     * pause.
     */
    public final static int MAXIMUM_WAIT_TIME_ON_CONTROL_IN_ENDPOINT = 20; //unit is ms
    /**
     * Seconds SendAttRequestThread waits for a response before it reports a timeout and empties
     * the whole attribute request queue.
     */
    public final static int MAXIMUM_TIME_OUT_WHEN_RECEIVE_ATT_REQUEST = 30; //unit is second
    /**
     * Milliseconds SendUsbRequestThread waits for a command complete event; on timeout the
     * callback is told but the rest of the queue is kept.
     */
    public final static int MAXIMUM_TIME_OUT_WHEN_RECEIVE_USB_COMMAND = 5000; //unit is millisecond

    public final static int BULK_TRANSFER_SEND_MAX_TIMEOUT = 5000;//unit is millisecond
    public final static int BULK_TRANSFER_RECEIVE_MAX_TIMEOUT = 100;//unit is millisecond
    /**
     * Every outgoing packet is copied into a zero-filled buffer of this size, and every inbound
     * read uses one. A payload longer than 255 bytes therefore makes System.arraycopy throw in the
     * write methods.
     */
    public final static int BUFF_SIZE_ON_USB_ENDPOINT = 255;//unit is Byte

    /**
     * Core and maximum are both 10 and the work queue has no capacity limit, so the pool grows to
     * 10 threads and then queues further commands. The keep-alive applies only to threads above
     * the core count, and there are none.
     */
    public final static int CORE_THREAD_NUM_SEND_WRITE_COMMAND = 10;
    public final static int MAX_THREAD_NUM_SEND_WRITE_COMMAND = 10;
    public final static int KEEP_ALIVE_TIME_SEND_WRITE_COMMAND = 1000;//unit is millisecond

    /**
     * Default send route: the senders then prefer bulk OUT, then interrupt OUT, then the control
     * endpoint.
     */
    public final static int USB_ENDPOINT_XFER_UNSPECIFIED = -1;
    public final static String ENDPOINT_STR_XFER_CONTROL = "control";
    public final static String ENDPOINT_STR_XFER_BULK = "bulk";
    public final static String ENDPOINT_STR_XFER_INT = "interrupt";
    public final static String ENDPOINT_STR_XFER_UNSPECIFIED = "unspecified";

    public Context mContext = null;

    public UsbManager mUsbManager;
    public UsbDevice mSelectUsbDevice;
    public UsbInterface mUsbInterfaceControlOut;
    public UsbInterface mUsbInterfaceControlIn;
    /**
     * Interfaces owning the endpoints below; they are claimed in setupDevice() and released, then
     * set to null, in releaseInterface().
     */
    public UsbInterface mUsbInterfaceBulkOut;
    public UsbInterface mUsbInterfaceBulkIn;
    public UsbInterface mUsbInterfaceInterruptOut;
    public UsbInterface mUsbInterfaceInterruptIn;
    public UsbEndpoint mUsbEndpointControlOut;
    public UsbEndpoint mUsbEndpointControlIn;
    /**
     * Filled by setupDevice(). For each of bulk and interrupt, in and out, the last matching
     * endpoint found during the interface scan wins. disConnect() does not clear these fields.
     */
    public UsbEndpoint mUsbEndpointBulkOut;
    public UsbEndpoint mUsbEndpointBulkIn;
    public UsbEndpoint mUsbEndpointInterruptOut;
    public UsbEndpoint mUsbEndpointInterruptIn;
    /**
     * Opened in setupDevice() and shared by both senders, the write pool and the listeners;
     * releaseUsbDeviceConnection() closes it and sets it to null.
     */
    public UsbDeviceConnection mUsbDeviceConnection;

    /**
     * Route for all outgoing packets, changed only through setSendEndpointType(). Any value other
     * than unspecified, bulk or interrupt sends through the control endpoint.
     */
    public int mSelectSendEndpointType = USB_ENDPOINT_XFER_UNSPECIFIED;

    /**
     * Each sender thread holds its lock from taking a request until its await() releases it. The
     * parser can therefore signal the condition only while that sender is waiting for a reply.
     */
    public final ReentrantLock mSendNextAttRequestLock = new ReentrantLock();
    public final ReentrantLock mSendNextUsbCommandLock = new ReentrantLock();
    public final Condition mSendNextAttRequestCondition = mSendNextAttRequestLock.newCondition();
    public final Condition mSendNextUsbCommandCondition = mSendNextUsbCommandLock.newCondition();

    /**
     * Created on connect and set to null on disconnect; sendRequest() treats a null queue as no
     * connection.
     */
    public LinkedBlockingQueue<BaseAttributeRequest> mSaveAttRequestCacheQueue;
    public LinkedBlockingQueue<BaseUsbRequest> mSaveUsbRequestCacheQueue;
    /**
     * The request the device is expected to answer. It is set when the listener sees its OUT
     * transfer complete, or when a control write succeeds, and the parsers read it to route
     * replies and errors.
     */
    public BaseAttributeRequest mSendingAttRequest;
    public BaseUsbRequest mSendingUsbRequest;
    public Thread mSendAttRequestThread;
    public Thread mSendUsbCommandThread;

    /**
     * Created lazily by the add methods and set to null by clearAllRegisterCallback().
     * Copy-on-write lists let the listener threads iterate while callers add or remove.
     */
    public CopyOnWriteArrayList<OnReceiveServerNotificationCallback> mServerNotificationCallbacks;
    public CopyOnWriteArrayList<OnReceiveServerIndicationCallback> mServerIndicationCallbacks;
    public CopyOnWriteArrayList<OnUsbDeviceStatusChangeCallback> mOnUsbDeviceStatusChangeCallbacks;

    /**
     * Marks int parameters that carry UsbConstants transfer-type values; with SOURCE retention and
     * no value list, it places no check on the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EndpointType {
    }

    /**
     * Becomes connected only at the end of a successful connect() and returns to disconnected in
     * disConnect().
     */
    public volatile int mUsbConnectState = STATE_USB_DISCONNECTED;
    /**
     * Set when a SetEndpointEnableCommand gets a complete event with status byte 0. While it is
     * set, sendRequest() answers further enable commands locally. disConnect() clears it.
     */
    public volatile boolean mDataTransferEnable = false;


    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static LocalUsbConnector getInstance() {
        if (instance == null) {
            synchronized (LocalUsbConnector.class) {
                if (instance == null) {
                    instance = new LocalUsbConnector();
                }
            }
        }
        return instance;
    }

    /**
     * Registered by initUsbReceiver() without a handler, so onReceive() runs on the main thread
     * and relays attach and detach broadcasts to the status callbacks.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                UsbLogInfo.msg("Running Tips", "device has attached");
                notifyDeviceAttachStatusChange(true);
            } else if (Objects.equals(intent.getAction(), UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                UsbLogInfo.msg("Running Tips", "device has detached, need to re-establish connection");
                notifyDeviceAttachStatusChange(false);
                UsbDevice detachedDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // A detach first tells listeners; a detach of the selected device then tears down
                // the connection and its callbacks.
                if (detachedDevice != null && detachedDevice.equals(mSelectUsbDevice)) {
                    disConnect();
                }
            }
        }
    };

    /**
     * Returns 0 on success, -100 for a null context, or -101 when the USB service is unavailable;
     * the receiver is registered only on success. Because the application context is kept, the
     * singleton holds no reference to the caller's own context.
     */
    private int initConnector(Context context) {
        int initState = 0;
        UsbLogInfo.msg("Init Usb Connector", "call initConnector()");
        if (context != null) {
            mContext = context.getApplicationContext();
            mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
            if (mUsbManager == null) {
                initState = -101;
                UsbLogInfo.msg("Init Usb Connector", "can not get usbManager");
            } else {
                initUsbReceiver();
            }
        } else {
            initState = -100;
            UsbLogInfo.msg("Init Usb Connector", "context parameter can not be null");
        }
        return initState;
    }

    /**
     * Stores the device in the field before setupDevice() runs, because setupDevice() reads it
     * from there. A null device returns -100 and leaves the current selection unchanged.
     */
    private int setUsbDevice(UsbDevice usbDevice) {
        int setupState = 0;
        UsbLogInfo.msg("Init Usb Connector", "call setUsbDevice()");
        if (usbDevice != null) {
            mSelectUsbDevice = usbDevice;
            setupState = setupDevice();
        } else {
            setupState = -100;
            UsbLogInfo.msg("Init Usb Connector", "set usb device failed, params can not be null");
        }
        return setupState;
    }

    /**
     * Returns 0 or a negative code: -101 no manager, -103 no device, -104 no permission, -105 no
     * bulk or interrupt IN endpoint, -106 openDevice failed, -108 a claim failed. After a failed
     * claim the connection stays open; connect() closes it through releaseSelectedDevice().
     */
    private int setupDevice() {
        int setupState = 0;
        UsbLogInfo.msg("Init Usb Connector", "call setupDevice() ...");
        if (mUsbManager == null) {
            setupState = -101;
            UsbLogInfo.msg("Init Usb Connector", "setup failed, can not get usbManager");
            return setupState;
        }
        if (mSelectUsbDevice == null) {
            setupState = -103;
            UsbLogInfo.msg("Init Usb Connector", "setup failed, can not found specified usb device");
            return setupState;
        }
        // Permission is only checked here, never requested.
        if (!mUsbManager.hasPermission(mSelectUsbDevice)) {
            setupState = -104;
            UsbLogInfo.msg("Init Usb Connector", "setup failed, device has not been authorize");
            return setupState;
        }

        // Clearing the bulk and interrupt fields first keeps endpoints from a previously selected
        // device from surviving the scan below.
        mUsbEndpointBulkIn = null;
        mUsbEndpointBulkOut = null;
        mUsbEndpointInterruptIn = null;
        mUsbEndpointInterruptOut = null;

        mUsbInterfaceBulkIn = null;
        mUsbInterfaceBulkOut = null;
        mUsbInterfaceInterruptIn = null;
        mUsbInterfaceInterruptOut = null;
        // Every interface and every endpoint is scanned, and a later endpoint of the same type and
        // direction overwrites an earlier one. Example: bulk IN endpoints on interfaces 0 and 1
        // leave the one on interface 1 selected.
        for (int i = 0; i < mSelectUsbDevice.getInterfaceCount(); i++) {
            UsbInterface usbInterface = mSelectUsbDevice.getInterface(i);
            for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                UsbEndpoint usbEndpoint = usbInterface.getEndpoint(j);

                if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        mUsbEndpointBulkIn = usbEndpoint;
                        mUsbInterfaceBulkIn = usbInterface;
                        UsbLogInfo.msg("Init Usb Connector", "The bulk in endpoint has been found");
                    } else {
                        mUsbEndpointBulkOut = usbEndpoint;
                        mUsbInterfaceBulkOut = usbInterface;
                        UsbLogInfo.msg("Init Usb Connector", "The bulk out endpoint has been found");
                    }
                }

                if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                    if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        mUsbEndpointInterruptIn = usbEndpoint;
                        mUsbInterfaceInterruptIn = usbInterface;
                        UsbLogInfo.msg("Init Usb Connector", "The interrupt in endpoint has been found");
                    } else {
                        mUsbEndpointInterruptOut = usbEndpoint;
                        mUsbInterfaceInterruptOut = usbInterface;
                        UsbLogInfo.msg("Init Usb Connector", "The interrupt out endpoint has been found");
                    }
                }
            }
        }
        // Only an IN endpoint is required here; connect() checks separately for an OUT endpoint.
        if (mUsbEndpointBulkIn == null && mUsbEndpointInterruptIn == null) {
            setupState = -105;
            UsbLogInfo.msg("Init Usb Connector", "setup failed, can not found usb input endpoint");
            return setupState;
        }
        UsbLogInfo.msg("Init Usb Connector", "The required endpoint has been found");

        mUsbDeviceConnection = mUsbManager.openDevice(mSelectUsbDevice);
        if (mUsbDeviceConnection == null) {
            setupState = -106;
            UsbLogInfo.msg("Init Usb Connector", "setup failed, can not open the usb connection");
        } else {
            //claim the interfaces of the found endpoints, stopping at the first failure
            if (mUsbInterfaceBulkOut != null) {
                // Passing true forces the claim, detaching a kernel driver from the interface if
                // one holds it.
                if (!mUsbDeviceConnection.claimInterface(mUsbInterfaceBulkOut, true)) {
                    setupState = -108;
                    UsbLogInfo.msg("Init Usb Connector", "setup failed, claim bulk out interface failed");
                    return setupState;
                }
            }
            if (mUsbInterfaceBulkIn != null) {
                if (!mUsbDeviceConnection.claimInterface(mUsbInterfaceBulkIn, true)) {
                    setupState = -108;
                    UsbLogInfo.msg("Init Usb Connector", "setup failed, claim bulk in interface failed");
                    return setupState;
                }
            }
            if (mUsbInterfaceInterruptOut != null) {
                if (!mUsbDeviceConnection.claimInterface(mUsbInterfaceInterruptOut, true)) {
                    setupState = -108;
                    UsbLogInfo.msg("Init Usb Connector", "setup failed, claim interrupt out interface failed");
                    return setupState;
                }
            }
            if (mUsbInterfaceInterruptIn != null) {
                if (!mUsbDeviceConnection.claimInterface(mUsbInterfaceInterruptIn, true)) {
                    setupState = -108;
                    UsbLogInfo.msg("Init Usb Connector", "setup failed, claim interrupt in interface failed");
                    return setupState;
                }
            }
        }
        return setupState;
    }

    /**
     * Ignores null and duplicate callbacks and creates the list on first use. disConnect() drops
     * the list, so registrations made before a disconnect must be repeated.
     */
    public void addOnServerNotificationCallback(OnReceiveServerNotificationCallback callback) {
        if (callback == null) {
            UsbLogInfo.msg("Running Tips", "callback parameter can not be null");
            return;
        }
        if (mServerNotificationCallbacks == null) {
            mServerNotificationCallbacks = new CopyOnWriteArrayList<>();
        } else if (mServerNotificationCallbacks.contains(callback)) {
            return;
        }
        mServerNotificationCallbacks.add(callback);
    }

    /**
     * Indication callbacks receive every packet that parseAttPduResponseData() routes as an
     * indication. The null and duplicate rules match the method above.
     */
    public void addOnServerIndicationCallback(OnReceiveServerIndicationCallback callback) {
        if (callback == null) {
            UsbLogInfo.msg("Running Tips", "callback parameter can not be null");
            return;
        }
        if (mServerIndicationCallbacks == null) {
            mServerIndicationCallbacks = new CopyOnWriteArrayList<>();
        } else if (mServerIndicationCallbacks.contains(callback)) {
            return;
        }
        mServerIndicationCallbacks.add(callback);
    }

    /**
     * Status callbacks receive attach and detach events, connection status events, raw endpoint
     * data and handle value notifications. Null and duplicate callbacks are ignored.
     */
    public void addOnUsbDeviceStatusChangeCallback(OnUsbDeviceStatusChangeCallback onUsbDeviceStatusChangeCallback) {
        if (onUsbDeviceStatusChangeCallback == null) {
            UsbLogInfo.msg("Running Tips", "onUsbDeviceStatusChangeCallback parameter can not be null");
            return;
        }
        if (mOnUsbDeviceStatusChangeCallbacks == null) {
            mOnUsbDeviceStatusChangeCallbacks = new CopyOnWriteArrayList<>();
            mOnUsbDeviceStatusChangeCallbacks.add(onUsbDeviceStatusChangeCallback);
        } else if (!mOnUsbDeviceStatusChangeCallbacks.contains(onUsbDeviceStatusChangeCallback)) {
            mOnUsbDeviceStatusChangeCallbacks.add(onUsbDeviceStatusChangeCallback);
        }
        mOnUsbDeviceStatusChangeCallbacks.size();
    }

    /**
     * Removing from a list that was never created, or removing a callback that is not in it, does
     * nothing.
     */
    public void removeOnServerNotificationCallback(OnReceiveServerNotificationCallback callback) {
        if (mServerNotificationCallbacks != null) {
            mServerNotificationCallbacks.remove(callback);
        }
    }

    public void removeOnServerIndicationCallback(OnReceiveServerIndicationCallback callback) {
        if (mServerIndicationCallbacks != null) {
            mServerIndicationCallbacks.remove(callback);
        }
    }

    public void removeOnUsbDeviceStatusChangeCallback(OnUsbDeviceStatusChangeCallback callback) {
        if (mOnUsbDeviceStatusChangeCallbacks != null) {
            mOnUsbDeviceStatusChangeCallbacks.remove(callback);
        }
    }

    /**
     * Empties and nulls all three lists, so any list created afterwards starts empty.
     */
    private void clearAllRegisterCallback() {
        if (mServerNotificationCallbacks != null) {
            mServerNotificationCallbacks.clear();
            mServerNotificationCallbacks = null;
        }
        if (mServerIndicationCallbacks != null) {
            mServerIndicationCallbacks.clear();
            mServerIndicationCallbacks = null;
        }
        if (mOnUsbDeviceStatusChangeCallbacks != null) {
            mOnUsbDeviceStatusChangeCallbacks.clear();
            mOnUsbDeviceStatusChangeCallbacks = null;
        }
    }

    /**
     * Returns 0 when connected; -100 for null arguments; -106 when initialisation or a first
     * device setup fails; -105 when no OUT endpoint exists; or the setup code itself when
     * replacing a device fails. Example: a first connect to a device without permission gets -104
     * from setupDevice() but returns -106, while the same failure during a replacement returns
     * -104.
     */
    public synchronized int connect(Context context, UsbDevice usbDevice) {
        int initState = 0;
        if (context == null || usbDevice == null) {
            UsbLogInfo.msg("Call Connect", "connect failed, input parameter cannot be empty");
            return -100;
        }
        // The manager and the broadcast receiver are set up once per instance, and later calls
        // reuse them.
        if (mUsbManager == null) {
            initState = initConnector(context);
            if (initState != 0) {
                UsbLogInfo.msg("Call Connect", "connect failed, init usb connector failed");
                return -106;
            }
            UsbLogInfo.msg("Init Usb Connector", "init usb Connector success");
        }

        if (mSelectUsbDevice == null) {
            initState = setUsbDevice(usbDevice);
            if (initState != 0) {
                UsbLogInfo.msg("Call Connect", "connect failed, setup usb device failed");
                // Releasing here closes any connection left open by a failed claim and clears the
                // selection, so the next connect() starts over.
                releaseSelectedDevice();
                return -106;
            }
            UsbLogInfo.msg("Init Usb Connector", "setup usb device success");
        } else if (usbDevice.getInterfaceCount() != mSelectUsbDevice.getInterfaceCount()) {
            disConnect();
            initState = setUsbDevice(usbDevice);
            if (initState != 0) {
                UsbLogInfo.msg("Call Connect", "connect failed, reset usb device failed");
                releaseSelectedDevice();
                return initState;
            }
            UsbLogInfo.msg("Init Usb Connector", "reset usb device success");
        } else {
            UsbLogInfo.msg("Init Usb Connector", "call connect(), set usb device is same");
            return 0;
        }

        // Writes need a bulk or interrupt OUT endpoint, so a device with only IN endpoints is
        // released and gets -105.
        if (mUsbEndpointBulkOut == null && mUsbEndpointInterruptOut == null) {
            releaseSelectedDevice();
            return -105;
        }
        // The queues and the pool exist before the state becomes connected, so sendRequest() and
        // writeAttributesCommand() accept work as soon as connect() returns.
        startReceivingAttRequestData();
        startReceivingAttWriteCommandData();
        startReceivingUsbCommandData();

        // Bulk IN takes priority; when a device has both kinds of IN endpoint, the interrupt IN
        // endpoint is not read.
        if (mUsbEndpointBulkIn != null || mUsbEndpointInterruptIn != null) {
            if (mUsbEndpointBulkIn != null) {
                startListenInterruptOrBulkInData(UsbConstants.USB_ENDPOINT_XFER_BULK);
            } else {
                //without a bulk in endpoint, the control endpoint is polled as well
                startListenInterruptOrBulkInData(UsbConstants.USB_ENDPOINT_XFER_INT);
                startListenControlEndpointData();
            }
            mUsbConnectState = STATE_USB_CONNECTED;
            return 0;
        } else {
            return -105;
        }
    }

    /**
     * Interrupts the sender threads and shuts down the pool, then clears the listener flags so
     * their loops end after their current wait. Interfaces are released before the connection is
     * closed, because releasing needs the open connection. The detach broadcast also reaches this
     * method.
     */
    public synchronized void disConnect() {
        UsbLogInfo.msg("Running Tips", "call disConnect()");
        stopReceivingAttRequestData();
        stopReceivingAttWriteCommandData();
        stopReceivingUsbCommandData();
        stopListenInterruptOrBulkInData();
        stopListenControlEndpointData();
        // Clearing the in-flight requests means late replies from the old session find no request
        // and are only logged.
        mSelectUsbDevice = null;
        mSendingAttRequest = null;
        mSendingUsbRequest = null;
        mUsbConnectState = STATE_USB_DISCONNECTED;
        mDataTransferEnable = false;
        releaseInterface();
        releaseUsbDeviceConnection();
        clearAllRegisterCallback();
    }

    /**
     * Only enqueues; the sender threads transmit later in arrival order, with one outstanding
     * request per queue. Returns false for null or when not connected. Any other BaseRequest
     * subtype gets true without being queued.
     */
    public synchronized boolean sendRequest(BaseRequest baseRequest) {
        if (baseRequest == null) {
            UsbLogInfo.msg("Running Tips", "send request failed, request can not be null");
            return false;
        }
        if (baseRequest instanceof BaseAttributeRequest) {
            if (mSaveAttRequestCacheQueue == null) {
                UsbLogInfo.msg("Running Tips", "send request failed, connection has not been established");
                return false;
            }
            BaseAttributeRequest request = (BaseAttributeRequest) baseRequest;
            // offer() on a queue created without a capacity does not fail for lack of space, so
            // true means the request was queued.
            return mSaveAttRequestCacheQueue.offer(request);
        } else if (baseRequest instanceof BaseUsbRequest) {
            if (mSaveUsbRequestCacheQueue == null) {
                UsbLogInfo.msg("Running Tips", "send request failed, connection has not been established");
                return false;
            }
            // A repeated endpoint enable is answered locally: the callback reports success and
            // nothing is sent.
            if (baseRequest instanceof SetEndpointEnableCommand && mDataTransferEnable) {
                SetEndpointEnableCommand request = (SetEndpointEnableCommand) baseRequest;
                SetEndpointEnableCommandCallback commandCallback = request.getEndpointEnableCommandCallback();
                if (commandCallback != null) {
                    commandCallback.onSetSuccess();
                }
                UsbLogInfo.msg("Running Tips", "data transfer is enable, no need call again");
                return true;
            }
            BaseUsbRequest request = (BaseUsbRequest) baseRequest;
            return mSaveUsbRequestCacheQueue.offer(request);
        }
        return true;
    }

    /**
     * Write commands bypass both request queues. Each one runs on the pool without waiting for a
     * reply, so it can go out while an attribute request still awaits its response. Before
     * connect() or after disConnect(), the command is only logged.
     */
    public synchronized void writeAttributesCommand(WriteAttributeCommand writeAttributesCommand) {
        if (writeAttributesCommand == null) {
            UsbLogInfo.msg("Send Write Command", "send command failed, argus can not be null");
            return;
        }
        if (mSendWriteCommandExecutor != null) {
            WriteAttributesCommandRunnable runnable = new WriteAttributesCommandRunnable(writeAttributesCommand);
            mSendWriteCommandExecutor.execute(runnable);
        } else {
            UsbLogInfo.msg("Send Write Command", "send command failed, connection has not been established");
        }
    }

    /**
     * Builds the command bytes on a pool thread and sends them with the senders' route rules. One
     * difference: a fixed bulk or interrupt route whose endpoint is missing returns without
     * sending.
     */
    public class WriteAttributesCommandRunnable implements Runnable {
        public WriteAttributeCommand mWriteAttributesCommand;

        public WriteAttributesCommandRunnable(WriteAttributeCommand writeAttributesCommand) {
            this.mWriteAttributesCommand = writeAttributesCommand;
        }

        @Override
        public void run() {
            mWriteAttributesCommand.createCommand();
            if (mSelectSendEndpointType == USB_ENDPOINT_XFER_UNSPECIFIED) {
                if (mUsbEndpointBulkOut != null) {
                    writeData2BulkOrInterruptAsync(mWriteAttributesCommand, UsbConstants.USB_ENDPOINT_XFER_BULK);
                    return;
                } else if (mUsbEndpointInterruptOut != null) {
                    writeData2BulkOrInterruptAsync(mWriteAttributesCommand, UsbConstants.USB_ENDPOINT_XFER_INT);
                    return;
                }
            } else if (mSelectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (mUsbEndpointBulkOut != null) {
                    writeData2BulkOrInterruptAsync(mWriteAttributesCommand, UsbConstants.USB_ENDPOINT_XFER_BULK);
                }
                return;
            } else if (mSelectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_INT) {
                if (mUsbEndpointInterruptOut != null) {
                    writeData2BulkOrInterruptAsync(mWriteAttributesCommand, UsbConstants.USB_ENDPOINT_XFER_INT);
                }
                return;
            }
            // Reached when the route is unspecified but no OUT endpoint exists, or when the route
            // holds some other value.
            writeData2ControlEndpoint(mWriteAttributesCommand);
        }
    }

    /**
     * True once setupDevice() has found a bulk IN endpoint. The field is not cleared on
     * disconnect, so the result reflects the last setup.
     */
    public boolean checkBulkInEndpointIsAvailable() {
        if (mUsbEndpointBulkIn != null) {
            return true;
        }
        return false;
    }

    /**
     * Created by startReceivingAttWriteCommandData() and set to null after shutdown;
     * writeAttributesCommand() treats null as not connected.
     */
    public ThreadPoolExecutor mSendWriteCommandExecutor;

    /**
     * Idempotent: the queue and the thread are created only if absent, so repeated connects do not
     * start a second sender.
     */
    private void startReceivingAttRequestData() {
        if (mSaveAttRequestCacheQueue == null) {
            mSaveAttRequestCacheQueue = new LinkedBlockingQueue<>();
        }
        if (mSendAttRequestThread == null) {
            mSendAttRequestThread = new SendAttRequestThread();
            mSendAttRequestThread.start();
        }
    }

    private void  startReceivingUsbCommandData() {
        if (mSaveUsbRequestCacheQueue == null) {
            mSaveUsbRequestCacheQueue = new LinkedBlockingQueue<>();
        }
        if (mSendUsbCommandThread == null) {
            mSendUsbCommandThread = new SendUsbRequestThread();
            mSendUsbCommandThread.start();
        }
    }

    /**
     * AbortPolicy rejects tasks only after shutdown here, because the work queue has no capacity
     * limit.
     */
    private void startReceivingAttWriteCommandData() {
        if (mSendWriteCommandExecutor == null) {
            LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
            mSendWriteCommandExecutor = new ThreadPoolExecutor(CORE_THREAD_NUM_SEND_WRITE_COMMAND, MAX_THREAD_NUM_SEND_WRITE_COMMAND,
                    KEEP_ALIVE_TIME_SEND_WRITE_COMMAND, TimeUnit.MILLISECONDS, workQueue, new ThreadPoolExecutor.AbortPolicy());
        }
    }

    /**
     * Interrupting ends the sender whether it is blocked in take() or in await(). The queue is
     * then emptied and nulled, so later sendRequest() calls return false; requests still queued
     * get no callback.
     */
    private void stopReceivingAttRequestData() {
        if (mSendAttRequestThread != null) {
            mSendAttRequestThread.interrupt();
            mSendAttRequestThread = null;
        }
        if (mSaveAttRequestCacheQueue != null) {
            mSaveAttRequestCacheQueue.clear();
            mSaveAttRequestCacheQueue = null;
        }
    }

    private void stopReceivingUsbCommandData() {
        if (mSendUsbCommandThread != null) {
            mSendUsbCommandThread.interrupt();
            mSendUsbCommandThread = null;
        }
        if (mSaveUsbRequestCacheQueue != null) {
            mSaveUsbRequestCacheQueue.clear();
            mSaveUsbRequestCacheQueue = null;
        }
    }

    /**
     * shutdown() lets submitted commands finish but accepts no new ones.
     */
    private void stopReceivingAttWriteCommandData() {
        if (mSendWriteCommandExecutor != null) {
            mSendWriteCommandExecutor.shutdown();
            mSendWriteCommandExecutor = null;
        }
    }

    /**
     * Sends one attribute request at a time and waits for its reply before taking the next. The
     * lock is held for the whole cycle except inside await().
     */
    public class SendAttRequestThread extends Thread {
        private SendAttRequestThread() {

        }

        @Override
        public void run() {
            super.run();

            UsbLogInfo.msg( "Running Tips", "start send att request data...");

            while (!isInterrupted()) {
                mSendNextAttRequestLock.lock();
                try {
                    // take() blocks while the lock is held, so notifySendNextAttRequest() cannot
                    // signal during this wait; its tryLock fails and it only logs.
                    BaseAttributeRequest baseAttributeRequest = mSaveAttRequestCacheQueue.take();
                    baseAttributeRequest.setRequestOpcode();
                    baseAttributeRequest.setMessageLength();
                    baseAttributeRequest.createRequest();
                    String logTag = baseAttributeRequest.getClass().getSimpleName();
                    BaseRequestCallback callback = baseAttributeRequest.getRequestCallback();
                    // Route: unspecified prefers bulk OUT, then interrupt OUT, then control. If a
                    // fixed bulk or interrupt route has no such endpoint, nothing is written and
                    // the await below runs until its timeout.
                    if (mSelectSendEndpointType == USB_ENDPOINT_XFER_UNSPECIFIED) {
                        if (mUsbEndpointBulkOut != null) {
                            // Bulk and interrupt writes only queue the transfer.
                            // mSendingAttRequest is set later by the listener when the transfer
                            // completes, so a reply can be matched only after that completion is
                            // seen.
                            writeData2BulkOrInterruptAsync(baseAttributeRequest, UsbConstants.USB_ENDPOINT_XFER_BULK);
                        } else if (mUsbEndpointInterruptOut != null) {
                            writeData2BulkOrInterruptAsync(baseAttributeRequest, UsbConstants.USB_ENDPOINT_XFER_INT);
                        } else {
                            writeData2ControlEndpoint(baseAttributeRequest);
                        }
                    } else if (mSelectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (mUsbEndpointBulkOut != null) {
                            writeData2BulkOrInterruptAsync(baseAttributeRequest, UsbConstants.USB_ENDPOINT_XFER_BULK);
                        }
                    } else if (mSelectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_INT) {
                        if (mUsbEndpointInterruptOut != null) {
                            writeData2BulkOrInterruptAsync(baseAttributeRequest, UsbConstants.USB_ENDPOINT_XFER_INT);
                        }
                    } else {
                        writeData2ControlEndpoint(baseAttributeRequest);
                    }

                    //wait for the response data based on the maximum timeout setting
                    if (!mSendNextAttRequestCondition.await(MAXIMUM_TIME_OUT_WHEN_RECEIVE_ATT_REQUEST, TimeUnit.SECONDS)) {
                        UsbLogInfo.msg(logTag, "receive server response timeout");
                        if (callback != null) {
                            callback.onReceiveTimeout();
                        }
                        // A timeout drops every queued attribute request, not just this one, and
                        // the dropped requests get no callback.
                        clearSaveAttRequestCacheQueue();
                    }
                } catch (InterruptedException e) {
                    UsbLogInfo.msg( "Running Tips", "stop send att request thread.");
                    break;
                } finally {
                    mSendNextAttRequestLock.unlock();
                }
            }
        }
    }

    /**
     * Runs the same cycle as the attribute sender, but for USB commands and with a 5000 ms wait
     * for the command complete event. A timeout reports to the callback but keeps the rest of the
     * queue.
     */
    public class SendUsbRequestThread extends Thread {
        private SendUsbRequestThread() {

        }

        @Override
        public void run() {
            super.run();

            UsbLogInfo.msg("Running Tips", "start send usb command data...");
            while (!isInterrupted()) {
                mSendNextUsbCommandLock.lock();
                try {
                    BaseUsbRequest baseUsbRequest = mSaveUsbRequestCacheQueue.take();
                    if (baseUsbRequest != null) {
                        baseUsbRequest.setRequestOpcode();
                        baseUsbRequest.setMessageLength();
                        baseUsbRequest.createRequest();
                        String logTag = baseUsbRequest.getClass().getSimpleName();
                        BaseRequestCallback callback = baseUsbRequest.getRequestCallback();

                        int usbEndpointType = mSelectSendEndpointType;
                        if (mSelectSendEndpointType == USB_ENDPOINT_XFER_UNSPECIFIED) {
                            if (mUsbEndpointBulkOut != null) {
                                writeData2BulkOrInterruptAsync(baseUsbRequest, UsbConstants.USB_ENDPOINT_XFER_BULK);
                            } else if (mUsbEndpointInterruptOut != null) {
                                writeData2BulkOrInterruptAsync(baseUsbRequest, UsbConstants.USB_ENDPOINT_XFER_INT);
                            } else {
                                writeData2ControlEndpoint(baseUsbRequest);
                            }
                        } else if (mSelectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                            if (mUsbEndpointBulkOut != null) {
                                writeData2BulkOrInterruptAsync(baseUsbRequest, UsbConstants.USB_ENDPOINT_XFER_BULK);
                            }
                        } else if (mSelectSendEndpointType == UsbConstants.USB_ENDPOINT_XFER_INT) {
                            if (mUsbEndpointInterruptOut != null) {
                                writeData2BulkOrInterruptAsync(baseUsbRequest, UsbConstants.USB_ENDPOINT_XFER_INT);
                            }
                        } else {
                            writeData2ControlEndpoint(baseUsbRequest);
                        }

                        //wait for the response data based on the maximum timeout setting
                        if (!mSendNextUsbCommandCondition.await(MAXIMUM_TIME_OUT_WHEN_RECEIVE_USB_COMMAND, TimeUnit.MILLISECONDS)) {
                            UsbLogInfo.msg(logTag, "receive usb command completed event timeout");
                            if (callback != null) {
                                callback.onReceiveTimeout();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    UsbLogInfo.msg("Running Tips", "stop send usb command thread.");
                    break;
                } finally {
                    mSendNextUsbCommandLock.unlock();
                }
            }
        }
    }

    /**
     * Sets the flag before starting the thread so the new thread's loop runs. While the field is
     * non-null, no second control listener is started.
     */
    private void startListenControlEndpointData() {
        if (mListenUsbControlEndpointDataThread == null) {
            mListenControlEndpointFlag = true;
            mListenUsbControlEndpointDataThread = new ListenUsbControlEndpointDataThread();
            mListenUsbControlEndpointDataThread.start();
        }
    }

    /**
     * Only clears the flag and the field. The thread is not interrupted; it exits after its
     * current poll and pause.
     */
    private void stopListenControlEndpointData() {
        if (mListenUsbControlEndpointDataThread != null) {
            mListenControlEndpointFlag = false;
            mListenUsbControlEndpointDataThread = null;
        }
    }

    /**
     * Polls the control endpoint with a vendor IN transfer of up to 255 bytes and a 1 ms timeout,
     * and hands each non-empty result to parseResponseData(). The outer loop runs once: when the
     * flag turns false, it logs and breaks.
     */
    public class ListenUsbControlEndpointDataThread extends Thread {
        private ListenUsbControlEndpointDataThread() {

        }

        @Override
        public void run() {
            super.run();

            while (true) {
                UsbLogInfo.msg("Running Tips", "start listening for control endpoint data...");
                while (mListenControlEndpointFlag) {
                    int controlBuffSize = BUFF_SIZE_ON_USB_ENDPOINT;
                    byte[] controlBuffer = new byte[controlBuffSize];
                    int len = 0;
                    try {
                        // Exceptions, such as the NullPointerException thrown once the connection
                        // field has been nulled, are printed and leave len at 0, which counts as a
                        // failed poll.
                        len = mUsbDeviceConnection.controlTransfer(UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_IN,
                                0x01, 0, 0, controlBuffer, controlBuffer.length, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (len > 0) {
                        // Only the bytes actually returned are passed on. Example: len 9 copies
                        // controlBuffer[0..8] into a 9-byte array.
                        int realLength = len;
                        byte[] revBuffer = new byte[realLength];
                        System.arraycopy(controlBuffer, 0, revBuffer, 0, realLength);
                        parseResponseData(revBuffer, UsbConstants.USB_ENDPOINT_XFER_CONTROL);
                    } else {
                        UsbLogInfo.msg("Running Tips", "receive data on control endpoint failed, " + len);
                        // A failed or empty poll loops straight back without the 20 ms pause.
                        continue;
                    }
                    try {
                        Thread.sleep(MAXIMUM_WAIT_TIME_ON_CONTROL_IN_ENDPOINT);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                UsbLogInfo.msg("Running Tips", "stop listening control endpoint thread");
                break;
            }
        }
    }

    /**
     * Starts one listener for the given kind of IN endpoint. A second call while one exists is
     * ignored, even if the kind differs.
     */
    private void startListenInterruptOrBulkInData(@EndpointType int typeXfer) {
        if (mListenUsbBulkOrInterruptDataThread == null) {
            mListenBulkOrInterruptEndpointFlag = true;
            mListenUsbBulkOrInterruptDataThread = new ListenUsbBulkOrInterruptDataThread(typeXfer);
            mListenUsbBulkOrInterruptDataThread.start();
        }
    }

    /**
     * Only clears the flag and the field; the thread leaves its loop after requestWait() next
     * returns.
     */
    private void stopListenInterruptOrBulkInData() {
        if (mListenUsbBulkOrInterruptDataThread != null) {
            mListenBulkOrInterruptEndpointFlag = false;
            mListenUsbBulkOrInterruptDataThread = null;
        }
    }

    /**
     * Holds the only requestWait() call on the connection, so it sees every queued USB request
     * complete: its own IN reads and the OUT writes queued by writeData2BulkOrInterruptAsync().
     */
    public class ListenUsbBulkOrInterruptDataThread extends Thread {
        public String mReadEndpointTypeStr;
        public UsbEndpoint mReadEndpoint;

        /**
         * The endpoint is captured when the thread is built, so the thread must be created after
         * setupDevice() has filled the endpoint fields.
         */
        private ListenUsbBulkOrInterruptDataThread(@EndpointType int typeXfer) {
            mReadEndpointTypeStr = getEndpointNameByType(typeXfer);
            mReadEndpoint = (typeXfer == UsbConstants.USB_ENDPOINT_XFER_BULK) ? mUsbEndpointBulkIn : mUsbEndpointInterruptIn;
        }

        @Override
        public void run() {
            super.run();

            while (true) {
                String logInfo = "start listening for " + mReadEndpointTypeStr + " in endpoint data...";
                UsbLogInfo.msg("Running Tips", logInfo);
                UsbRequest pendingInRequest = null;
                while (mListenBulkOrInterruptEndpointFlag) {
                    // A new IN request is queued only after the previous one has completed.
                    // requestWait() returns whichever request on this connection completes
                    // first, and that includes OUT requests queued by
                    // writeData2BulkOrInterruptAsync, so both directions are handled below.
                    if (pendingInRequest == null) {
                        // Each IN request carries its own 255-byte ByteBuffer as client data,
                        // which the inbound branch below reads back.
                        UsbRequest usbRequest = new ThreadSaferUsbRequest();
                        ByteBuffer inBuffer = ByteBuffer.allocate(BUFF_SIZE_ON_USB_ENDPOINT);
                        usbRequest.initialize(mUsbDeviceConnection, mReadEndpoint);
                        usbRequest.setClientData(inBuffer);
                        boolean inQueued;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            inQueued = usbRequest.queue(inBuffer);
                        } else {
                            inQueued = usbRequest.queue(inBuffer, BUFF_SIZE_ON_USB_ENDPOINT);
                        }
                        // If queuing fails, the slot stays null and the next pass retries;
                        // meanwhile requestWait() can still return OUT completions.
                        if (inQueued) {
                            pendingInRequest = usbRequest;
                        }
                    }
                    UsbRequest completeRequest = null;
                    try {
                        // requestWait() blocks with no timeout, so a cleared listen flag is
                        // noticed only after the next completion or error.
                        completeRequest = mUsbDeviceConnection.requestWait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (completeRequest != null) {
                        Object receivedClientData = completeRequest.getClientData();
                        UsbEndpoint usbEndpoint = completeRequest.getEndpoint();
                        // The endpoint of the completed request decides its direction. For an OUT
                        // completion, the client data is the object that was passed to
                        // writeData2BulkOrInterruptAsync().
                        if (usbEndpoint == mUsbEndpointBulkOut || usbEndpoint == mUsbEndpointInterruptOut) {
                            String sendEndpointTypeStr = (usbEndpoint == mUsbEndpointBulkOut) ? ENDPOINT_STR_XFER_BULK : ENDPOINT_STR_XFER_INT;
                            byte[] sendData;
                            boolean isAttOrUsbRequest = false;
                            if (receivedClientData instanceof BaseAttributeRequest) {
                                BaseAttributeRequest sendAttRequest = (BaseAttributeRequest) receivedClientData;
                                sendData = sendAttRequest.getSendData();
                                isAttOrUsbRequest = true;
                                // Recording the request only now, on completion, is what makes it
                                // the in-flight request the parsers match replies against.
                                mSendingAttRequest = sendAttRequest;
                            } else if (receivedClientData instanceof BaseUsbRequest) {
                                BaseUsbRequest baseUsbRequest = (BaseUsbRequest) receivedClientData;
                                sendData = baseUsbRequest.getSendData();
                                isAttOrUsbRequest = true;
                                mSendingUsbRequest = baseUsbRequest;
                            } else {
                                // Any client data that is neither request type is cast here, so
                                // only BaseWriteAttributeCommand objects may be queued besides the
                                // two request types.
                                BaseWriteAttributeCommand sendWriteCommand = (BaseWriteAttributeCommand) receivedClientData;
                                sendData = sendWriteCommand.getSendData();
                            }
                            String logTag = receivedClientData.getClass().getSimpleName();
                            String logDataInfo = ByteUtil.convertHexString(sendData);
                            UsbLogInfo.msg(logTag, "write data (" + sendEndpointTypeStr + " out, len = " + sendData.length + ") hex string: " + logDataInfo);
                            UsbLogInfo.msg(logTag, "write data to (" + sendEndpointTypeStr + " out) success");
                            if (isAttOrUsbRequest) {
                                BaseRequestCallback callback;
                                if (receivedClientData instanceof BaseAttributeRequest) {
                                    callback = ((BaseAttributeRequest) receivedClientData).getRequestCallback();
                                } else {
                                    callback = ((BaseUsbRequest) receivedClientData).getRequestCallback();
                                }
                                if (callback != null) {
                                    callback.onSendSuccess();
                                }
                            } else {
                                WriteAttributeCommandCallback callback = ((BaseWriteAttributeCommand) receivedClientData).getWriteAttributeCommandCallback();
                                if (callback != null) {
                                    callback.onSendSuccess();
                                }
                            }
                        } else if (usbEndpoint == mUsbEndpointBulkIn || usbEndpoint == mUsbEndpointInterruptIn) {
                            // array() returns the whole 255-byte buffer, however many bytes
                            // arrived; parseResponseData() trims it using the length byte.
                            byte[] receiveData = ((ByteBuffer) receivedClientData).array();
                            parseResponseData(receiveData, usbEndpoint == mUsbEndpointBulkIn ? UsbConstants.USB_ENDPOINT_XFER_BULK : UsbConstants.USB_ENDPOINT_XFER_INT);
                        }
                        // Each completed request, IN or OUT, is closed here once it has been
                        // handled.
                        completeRequest.close();
                        // Only the IN completion clears the pending slot, which makes the next
                        // pass queue a fresh read.
                        if (completeRequest == pendingInRequest) {
                            pendingInRequest = null;
                        }
                    } else {
                        logInfo = "listen " + mReadEndpointTypeStr + "in thread receive a error result";
                        UsbLogInfo.msg("Running Tips", logInfo);
                        continue;
                    }
                }
                UsbLogInfo.msg("Running Tips", "stop listening " + mReadEndpointTypeStr + " in thread");
                break;
            }
        }
    }

    /**
     * Both flags start true and the start methods set them true again; the stop methods clear them
     * to end the listener loops.
     */
    public volatile boolean mListenControlEndpointFlag = true;
    public volatile boolean mListenBulkOrInterruptEndpointFlag = true;
    public ListenUsbControlEndpointDataThread mListenUsbControlEndpointDataThread;
    public ListenUsbBulkOrInterruptDataThread mListenUsbBulkOrInterruptDataThread;

    /**
     * Each inbound packet first goes raw to the status callbacks. It is then kept only if byte 0
     * passes UsbConfig.checkReportID() and byte 1, plus the two header bytes, fits within the
     * data. Example: byte 1 of 5 gives len 7, so the first 7 bytes are kept; byte 1 of 254 needs
     * 256 bytes from a 255-byte read, so the packet is dropped.
     */
    private synchronized void parseResponseData(byte[] revBuffer, @EndpointType int typeXfer) {
        notifyReceiveEndpointData(revBuffer, typeXfer);

        String revTypeName = getEndpointNameByType(typeXfer);
        byte[] newBuffer = null;
        int len = 0;
        if (revBuffer.length >= 2 && UsbConfig.checkReportID(revBuffer[0])) {
            len = revBuffer[1] & 0xFF;
            len += 2;
            if (len > revBuffer.length) {
                UsbLogInfo.msg("Running Tips", "receive data (" + revTypeName + " in, length mismatch, len = " + len + ", received = " + revBuffer.length + "): " + ByteUtil.convertHexString(revBuffer));
                return;
            }
            newBuffer = new byte[len];
            System.arraycopy(revBuffer, 0, newBuffer, 0, len);
            UsbLogInfo.msg("Running Tips", "receive data (" + revTypeName + " in, Verified, len = " + len + "): " + ByteUtil.convertHexString(newBuffer));
            // Report IDs 16 to 19 go to the attribute parser and 4 or 5 to the command parser. Any
            // other ID that passes the check is only logged.
            switch (revBuffer[0]) {
                case 16:
                case 17:
                case 18:
                case 19:
                    parseAttPduResponseData(newBuffer);
                    break;
                case 4:
                case 5:
                    parseUsbCmdResponseData(newBuffer);
                    break;
            }
        } else {
            // Packets that fail the header check are only logged; the callbacks above have already
            // received them.
            len = revBuffer.length;
            UsbLogInfo.msg("Running Tips", "receive data (" + revTypeName + " in, Unverified, len = " + len + "): " + ByteUtil.convertHexString(revBuffer));
        }
    }

    /**
     * Byte 2 selects the handler: 1 for errors; 3, 11 or 19 for responses; 29 for indications; 27
     * for notifications. Other values are ignored, and at least three bytes are needed to read
     * byte 2.
     */
    private void parseAttPduResponseData(byte[] receivedData) {
        if (receivedData.length < 1 + 1 + 1) {
            return;
        }
        switch (receivedData[2]) {
            case 1:
                parseAttErrorHandlingMessageFromServer(receivedData);
                break;
            case 3:
            case 11:
            case 19:
                parseAttResponseMessageFromServer(receivedData);
                break;
            case 29:
                parseAttIndicationMessageFromServer(receivedData);
                break;
            case 27:
                parseAttNotificationMessageFromServer(receivedData);
                break;
        }
    }

    /**
     * Needs 7 bytes. Byte 2, byte 3, the little-endian handle in bytes 4 and 5, and byte 6 are all
     * passed to the in-flight request's onReceiveFailed(). Example: bytes 4 and 5 of 0x2A, 0x00
     * give handle 42. The sender is then released without waiting for its timeout.
     */
    private void parseAttErrorHandlingMessageFromServer(byte[] errorRsp) {
        if (errorRsp.length < 1 + 1 + 1 + 1 + 2 + 1) {
            return;
        }
        if (mSendingAttRequest != null) {
            ByteBuffer buffer = ByteBuffer.wrap(errorRsp);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            byte reportId = errorRsp[2];
            byte errorAttRequestOpcode = buffer.get(1 + 1 + 1);
            short attributeHandle = buffer.getShort(1 + 1 + 1 + 1);
            byte errorOpcode = buffer.get(1 + 1 + 1 + 1 + 2);

            BaseRequestCallback callback = mSendingAttRequest.getRequestCallback();
            if (callback != null) {
                callback.onReceiveFailed(reportId, errorAttRequestOpcode, attributeHandle, errorOpcode);
            }
            notifySendNextAttRequest();
        } else {
            UsbLogInfo.msg("Running Tips", "parse error att pdu failed, Internal status exception");
        }
    }

    /**
     * A response is accepted only when byte 2 matches the in-flight request's kind: 3 for
     * ExchangeMtuRequest, 11 for ReadAttributeRequest, 19 for WriteAttributeRequest. A mismatch,
     * or any other request type, is ignored, and the sender keeps waiting until its timeout.
     */
    private void parseAttResponseMessageFromServer(byte[] attRspMsg) {
        if (mSendingAttRequest != null) {
            byte reportId = attRspMsg[2];
            String logTag;
            if (mSendingAttRequest instanceof ExchangeMtuRequest) {
                logTag = "ExchangeMtuRequest";
                if (reportId != 3) {
                    return;
                }
            } else if (mSendingAttRequest instanceof ReadAttributeRequest) {
                logTag = "ReadAttributeRequest";
                if (reportId != 11) {
                    return;
                }
            } else if (mSendingAttRequest instanceof WriteAttributeRequest) {
                logTag = "WriteAttributeRequest";
                if (reportId != 19) {
                    return;
                }
            } else {
                return;
            }
            UsbLogInfo.msg(logTag, "has received server response");
            // parseResponse() runs before the signal, so the sender cannot move on until the reply
            // has been handed to the request.
            mSendingAttRequest.parseResponse(attRspMsg);
            notifySendNextAttRequest();
        } else {
            UsbLogInfo.msg("Running Tips", "parse received att pdu failed, Internal status exception");
        }
    }

    /**
     * Passes the whole trimmed packet, header included, to each indication callback. The sender is
     * not signalled.
     */
    private void parseAttIndicationMessageFromServer(byte[] attIndMsg) {
        if (mServerIndicationCallbacks == null) {
            return;
        }
        for (OnReceiveServerIndicationCallback callback : mServerIndicationCallbacks) {
            callback.onReceiveServerIndication(attIndMsg);
        }
    }

    /**
     * Notifications go to the status change callbacks. The handle is little-endian in bytes 3 and
     * 4, the value starts at byte 5, and its length is byte 1 minus 3. Example: byte 1 of 6 in an
     * 8-byte packet gives a 3-byte value from bytes 5 to 7; byte 1 below 3, or a short packet, is
     * dropped.
     */
    private void parseAttNotificationMessageFromServer(byte[] attNtfMsg) {
        if (mOnUsbDeviceStatusChangeCallbacks == null) {
            return;
        }
        if (attNtfMsg.length < 1 + 1 + 2 + 1) {
            return;
        }
        ByteBuffer b = ByteBuffer.wrap(attNtfMsg);
        b.order(ByteOrder.LITTLE_ENDIAN);
        short attrHandle = b.getShort(1 + 2);
        int len = attNtfMsg[1] & 0xff;
        len = len - 1 - 2;
        if (len < 0 || 1 + 1 + 2 + 1 + len > attNtfMsg.length) {
            return;
        }
        byte[] attrValue = new byte[len];
        System.arraycopy(attNtfMsg, 1 + 1 + 2 + 1, attrValue, 0, attrValue.length);

        for (OnUsbDeviceStatusChangeCallback callback : mOnUsbDeviceStatusChangeCallbacks) {
            callback.onReceiveHandleValueNotification(attrHandle, attrValue);
        }
    }

    /**
     * Byte 2 of 14 is handled as a command complete event and 0xFF as a vendor event. The cast
     * lets 0xFF match the signed byte -1.
     */
    private void parseUsbCmdResponseData(byte[] receivedData) {
        if (receivedData.length < 1 + 1 + 1) {
            return;
        }
        switch (receivedData[2]) {
            case 14:
                parseUsbCommandCompleteEventMessageFromServer(receivedData);
                break;
            case (byte) 0xFF:
                parseUsbVendorEventMessageFromServer(receivedData);
                break;
        }
    }

    /**
     * Needs 8 bytes. The opcode in bytes 5 and 6, little-endian, must equal the in-flight
     * command's opcode; otherwise the event is ignored and the sender waits out its 5000 ms.
     * Example: bytes 5 and 6 of 0x01, 0x02 give opcode 0x0201. For an endpoint enable command,
     * byte 7 of 0 sets mDataTransferEnable.
     */
    private void parseUsbCommandCompleteEventMessageFromServer(byte[] usbCmdCompleteMsg) {
        if (usbCmdCompleteMsg.length < 1 + 1 + 1 + 2 + 2 + 1) {
            return;
        }
        if (mSendingUsbRequest != null) {
            ByteBuffer b = ByteBuffer.wrap(usbCmdCompleteMsg);
            b.order(ByteOrder.LITTLE_ENDIAN);
            short opcode = b.getShort(1 + 1 + 1 + 2);
            if (opcode == mSendingUsbRequest.getRequestOpcode()) {
                UsbLogInfo.msg(mSendingUsbRequest.getClass().getSimpleName(), "has received usb command completed event");
                if (mSendingUsbRequest instanceof SetEndpointEnableCommand) {
                    if (b.get(1 + 1 + 1 + 2 + 2) == 0) {
                        mDataTransferEnable = true;
                    }
                }
                mSendingUsbRequest.parseResponse(usbCmdCompleteMsg);
                notifySendNextUsbCommand();
            }
        } else {
            UsbLogInfo.msg("Running Tips", "parse usb cmd failed, Internal status exception");
        }
    }

    /**
     * Needs 5 bytes, and byte 4 selects the event. 34 reports the connection as up to the status
     * callbacks. 35 drops queued requests expecting report IDs 16 to 19, releases the attribute
     * sender, then reports the connection as down.
     */
    private void parseUsbVendorEventMessageFromServer(byte[] usbVendorEventMsg) {
        if (usbVendorEventMsg.length < 1 + 1 + 1 + 1 + 1) {
            return;
        }
        switch (usbVendorEventMsg[4]) {
            case 34:
                if (mOnUsbDeviceStatusChangeCallbacks == null) {
                    return;
                }
                for (OnUsbDeviceStatusChangeCallback callback : mOnUsbDeviceStatusChangeCallbacks) {
                    callback.onDeviceConnectionStatusHasChanged(true);
                }
                break;
            case 35:
                // The queue is purged before the signal, so the released sender cannot take one of
                // the dropped requests.
                clearAttRequestCacheQueue();
                notifySendNextAttRequest();

                if (mOnUsbDeviceStatusChangeCallbacks == null) {
                    return;
                }
                for (OnUsbDeviceStatusChangeCallback callback : mOnUsbDeviceStatusChangeCallbacks) {
                    callback.onDeviceConnectionStatusHasChanged(false);
                }
                break;
        }
    }

    /**
     * Rebuilds the queue, keeping only requests whose mReceiveReportID is outside 16 to 19, and
     * replaces the field with the new queue. An empty queue is left as it is.
     */
    private void clearAttRequestCacheQueue() {
        if (mSaveAttRequestCacheQueue != null) {
            if (mSaveAttRequestCacheQueue.size() > 0) {
                LinkedBlockingQueue<BaseAttributeRequest> linkedBlockingQueue = new LinkedBlockingQueue<>();
                Iterator<BaseAttributeRequest> iterator = mSaveAttRequestCacheQueue.iterator();
                while (iterator.hasNext()) {
                    BaseAttributeRequest request = iterator.next();
                    switch (request.mReceiveReportID) {
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            break;
                        default:
                            linkedBlockingQueue.add(request);
                            break;
                    }
                }
                mSaveAttRequestCacheQueue = linkedBlockingQueue;
            }
        }
    }

    /**
     * tryLock does not wait. If the sender holds the lock, for example while blocked in take(), no
     * signal is sent and the call only logs. After a signal, the sender leaves await() once this
     * unlock runs.
     */
    private void notifySendNextAttRequest() {
        if (mSendNextAttRequestLock.tryLock()) {
            try {
                mSendNextAttRequestCondition.signal();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mSendNextAttRequestLock.unlock();
            }
        } else {
            UsbLogInfo.msg("Running Tips", "notify send next att request failed, try lock failed");
        }
    }

    /**
     * Drops every queued attribute request without callbacks; the sender calls it after a response
     * timeout.
     */
    private void clearSaveAttRequestCacheQueue() {
        if (mSaveAttRequestCacheQueue != null) {
            mSaveAttRequestCacheQueue.clear();
        }
    }

    private void notifySendNextUsbCommand() {
        if (mSendNextUsbCommandLock.tryLock()) {
            try {
                mSendNextUsbCommandCondition.signal();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mSendNextUsbCommandLock.unlock();
            }
        } else {
            UsbLogInfo.msg("Running Tips", "notify send next usb command failed, try lock failed");
        }
    }

    /**
     * Empties the USB command queue without calling any callback.
     */
    private void clearSaveUsbCommandCacheQueue() {
        if (mSaveUsbRequestCacheQueue != null) {
            mSaveUsbRequestCacheQueue.clear();
        }
    }

    /**
     * Queues one asynchronous OUT transfer and returns. Success is reported later by the listener
     * thread when requestWait() returns this request. A failed queue() reports -113 for requests
     * or -115 for write commands at once. The request object is the client data, which lets the
     * listener recover it.
     */
    private synchronized void writeData2BulkOrInterruptAsync(Object sendRequest, @EndpointType int typeXfer) {
        String sendTypeStr = getEndpointNameByType(typeXfer);
        String logTag = sendRequest.getClass().getSimpleName();
        UsbLogInfo.msg(logTag, "write data to (" + sendTypeStr + " out) ...");
        if (mUsbDeviceConnection == null) {
            UsbLogInfo.msg(logTag, "write data to (" + sendTypeStr + " out) failed, connection has not been established");
            return;
        }
        UsbEndpoint sendUsbEndpoint = (typeXfer == UsbConstants.USB_ENDPOINT_XFER_BULK) ? mUsbEndpointBulkOut : mUsbEndpointInterruptOut;
        boolean isAttOrUsbRequest = false;
        byte[] sendData;
        if (sendRequest instanceof BaseAttributeRequest) {
            BaseAttributeRequest baseAttributeRequest = (BaseAttributeRequest) sendRequest;
            sendData = baseAttributeRequest.getSendData();
            isAttOrUsbRequest = true;
        } else if (sendRequest instanceof BaseUsbRequest) {
            BaseUsbRequest baseUsbRequest = (BaseUsbRequest) sendRequest;
            sendData = baseUsbRequest.getSendData();
            isAttOrUsbRequest = true;
        } else {
            BaseWriteAttributeCommand baseWriteAttributeCommand = (BaseWriteAttributeCommand) sendRequest;
            sendData = baseWriteAttributeCommand.getSendData();
        }
        // The packet is padded with zeros to 255 bytes and the whole buffer is queued, so every
        // transfer from this method is 255 bytes long.
        byte[] buffer = new byte[BUFF_SIZE_ON_USB_ENDPOINT];
        System.arraycopy(sendData, 0, buffer, 0, sendData.length);
        ByteBuffer inBuffer = ByteBuffer.wrap(buffer);
        inBuffer.order(ByteOrder.LITTLE_ENDIAN);

        UsbRequest usbRequest = new ThreadSaferUsbRequest();
        usbRequest.setClientData(sendRequest);
        usbRequest.initialize(mUsbDeviceConnection, sendUsbEndpoint);
        boolean requestStatus = false;
        // From API 26 the buffer's remaining bytes set the length, and the older overload takes
        // the length explicitly; both are 255 here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestStatus = usbRequest.queue(inBuffer);
        } else {
            requestStatus = usbRequest.queue(inBuffer, BUFF_SIZE_ON_USB_ENDPOINT);
        }
        if (!requestStatus) {
            if (isAttOrUsbRequest) {
                BaseRequestCallback callback;
                if (sendRequest instanceof BaseAttributeRequest) {
                     callback = ((BaseAttributeRequest) sendRequest).getRequestCallback();
                } else {
                     callback = ((BaseUsbRequest) sendRequest).getRequestCallback();
                }
                if (callback != null) {
                    callback.onSendFailed(-113);
                }
            } else {
                WriteAttributeCommandCallback callback = ((BaseWriteAttributeCommand) sendRequest).getWriteAttributeCommandCallback();
                if (callback != null) {
                    callback.onSendFailed(-115);
                }
            }
            UsbLogInfo.msg(logTag, "write data to (" + sendTypeStr + " out) failed, queue failed");
        }
    }

    /**
     * Sends synchronously with one control transfer and reports the outcome at once, with -109 on
     * failure. Unlike the asynchronous path, the in-flight request is recorded here, and only when
     * the transfer succeeds.
     */
    private synchronized void writeData2ControlEndpoint(Object sendRequest) {
        String logTag = sendRequest.getClass().getSimpleName();
            UsbLogInfo.msg(logTag, "write data to (control endpoint) ...");
        if (mUsbDeviceConnection == null) {
            UsbLogInfo.msg(logTag, "write data to (control endpoint) failed, connection has not been established");
            return;
        }
        boolean isAttOrUsbRequest = false;
        byte[] sendData;
        if (sendRequest instanceof BaseAttributeRequest) {
            BaseAttributeRequest baseAttributeRequest = (BaseAttributeRequest) sendRequest;
            sendData = baseAttributeRequest.getSendData();
            isAttOrUsbRequest = true;
        } else if (sendRequest instanceof BaseUsbRequest) {
            BaseUsbRequest baseUsbRequest = (BaseUsbRequest) sendRequest;
            sendData = baseUsbRequest.getSendData();
            isAttOrUsbRequest = true;
        } else {
            BaseWriteAttributeCommand baseWriteAttributeCommand = (BaseWriteAttributeCommand) sendRequest;
            sendData = baseWriteAttributeCommand.getSendData();
        }
        byte[] buffer = new byte[BUFF_SIZE_ON_USB_ENDPOINT];
        System.arraycopy(sendData, 0, buffer, 0, sendData.length);
        String logDataInfo = ByteUtil.convertHexString(buffer);
        UsbLogInfo.msg(logTag, "write data (control endpoint, len = " + buffer.length + ") hex string: " + logDataInfo);

        // The request type, request number, value, index and 1 ms timeout match the control
        // listener's poll.
        int vendReqType = UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_IN;
        int vendReq = 0x01;
        int value = 0;
        int index = 0;
        int revValue = mUsbDeviceConnection.controlTransfer(vendReqType, vendReq, value, index, buffer, buffer.length, 1);
        if (revValue < 0) {
            UsbLogInfo.msg(logTag, "write data to (control endpoint) failed, controlTransfer() failed");
        } else {
            UsbLogInfo.msg(logTag, "write data to (control endpoint) success");
            if (sendRequest instanceof BaseAttributeRequest) {
                mSendingAttRequest = (BaseAttributeRequest) sendRequest;
            } else if (sendRequest instanceof BaseUsbRequest) {
                mSendingUsbRequest = (BaseUsbRequest) sendRequest;
            }
        }
        if (isAttOrUsbRequest) {
            if (sendRequest instanceof BaseAttributeRequest) {
                BaseRequestCallback callback = ((BaseAttributeRequest) sendRequest).getRequestCallback();
                if (callback != null) {
                    if (revValue < 0) {
                        callback.onSendFailed(-109);
                    } else {
                        callback.onSendSuccess();
                    }
                }
            } else {
                BaseRequestCallback callback = ((BaseUsbRequest) sendRequest).getRequestCallback();
                if (callback != null) {
                    if (revValue < 0) {
                        callback.onSendFailed(-109);
                    } else {
                        callback.onSendSuccess();
                    }
                }
            }
        } else {
            WriteAttributeCommandCallback callback = ((BaseWriteAttributeCommand) sendRequest).getWriteAttributeCommandCallback();
            if (callback != null) {
                if (revValue < 0) {
                    callback.onSendFailed(-109);
                } else {
                    callback.onSendSuccess();
                }
            }
        }
    }

    /**
     * Maps 10, 18 and 2 to labels for read, write and MTU exchange requests; any other value
     * yields "Unknown Info Type".
     */
    public static String getLogInfoTypeByOpcode(int opcode) {
        String typeString = "Unknown Info Type";
        switch (opcode) {
            case 10:
                typeString = "Send Read Request";
                break;
            case 18:
                typeString = "Send Write Request";
                break;
            case 2:
                typeString = "Exchange MTU Request";
                break;
        }
        return typeString;
    }

    /**
     * Needs the open connection, so disConnect() calls it before releaseUsbDeviceConnection(); the
     * endpoint fields are left as they are.
     */
    private void releaseInterface() {
        if (mUsbDeviceConnection == null) {
            return;
        }
        if (mUsbInterfaceBulkIn != null) {
            mUsbDeviceConnection.releaseInterface(mUsbInterfaceBulkIn);
            mUsbInterfaceBulkIn = null;
        }
        if (mUsbInterfaceBulkOut != null) {
            mUsbDeviceConnection.releaseInterface(mUsbInterfaceBulkOut);
            mUsbInterfaceBulkOut = null;
        }
        if (mUsbInterfaceInterruptIn != null) {
            mUsbDeviceConnection.releaseInterface(mUsbInterfaceInterruptIn);
            mUsbInterfaceInterruptIn = null;
        }
        if (mUsbInterfaceInterruptOut != null) {
            mUsbDeviceConnection.releaseInterface(mUsbInterfaceInterruptOut);
            mUsbInterfaceInterruptOut = null;
        }
    }

    /**
     * Once the connection is closed and nulled, the write methods log and return instead of
     * sending.
     */
    private void releaseUsbDeviceConnection() {
        if (mUsbDeviceConnection != null) {
            mUsbDeviceConnection.close();
            mUsbDeviceConnection = null;
        }
    }

    /**
     * Undoes a partial setup, so the next connect() finds no device selected.
     */
    private void releaseSelectedDevice() {
        releaseInterface();
        releaseUsbDeviceConnection();
        mSelectUsbDevice = null;
    }

    /**
     * Any value other than unspecified, bulk or interrupt routes later writes to the control
     * endpoint.
     */
    private void setSendEndpointType(@EndpointType int typeXfer) {
        mSelectSendEndpointType = typeXfer;
    }

    /**
     * Any value other than control, bulk or interrupt gives "unspecified".
     */
    public static String getEndpointNameByType(@EndpointType int typeXfer) {
        String typeName = ENDPOINT_STR_XFER_UNSPECIFIED;
        switch (typeXfer) {
            case UsbConstants.USB_ENDPOINT_XFER_CONTROL:
                typeName = ENDPOINT_STR_XFER_CONTROL;
                break;
            case UsbConstants.USB_ENDPOINT_XFER_BULK:
                typeName = ENDPOINT_STR_XFER_BULK;
                break;
            case UsbConstants.USB_ENDPOINT_XFER_INT:
                typeName = ENDPOINT_STR_XFER_INT;
                break;
        }
        return typeName;
    }

    /**
     * Called only from a successful initConnector(), so the receiver is registered on the
     * application context once per manager.
     */
    private void initUsbReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.realsil.android.ACTION_REQUEST_USB_PERMISSION");
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mContext.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Requires mContext, which only initConnector() sets.
     */
    private void destroyUsbReceiver() {
        mContext.unregisterReceiver(mBroadcastReceiver);
    }
    //-------notify----------------------------
    public int getUsbConnectState() {
        return mUsbConnectState;
    }

    /**
     * Forwards a state code and a message to every status callback; does nothing when no callback
     * is registered.
     */
    private void notifyDeviceStatusChange(int state, String msg) {
        if (mOnUsbDeviceStatusChangeCallbacks == null) {
            return;
        }
        for (OnUsbDeviceStatusChangeCallback callback : mOnUsbDeviceStatusChangeCallbacks) {
            callback.onDeviceStatusChange(state, msg);
        }
    }

    private void notifyDeviceAttachStatusChange(boolean isAttach) {
        if (mOnUsbDeviceStatusChangeCallbacks == null) {
            return;
        }
        for (OnUsbDeviceStatusChangeCallback callback : mOnUsbDeviceStatusChangeCallbacks) {
            callback.onDeviceAttachStatusHasChanged(isAttach);
        }
    }

    /**
     * Raw inbound bytes reach the status callbacks before any check, including packets that
     * parseResponseData() later drops.
     */
    private void notifyReceiveEndpointData(byte[] receivedData, @EndpointType int typeXfer) {
        if (mOnUsbDeviceStatusChangeCallbacks == null) {
            return;
        }
        for (OnUsbDeviceStatusChangeCallback callback : mOnUsbDeviceStatusChangeCallbacks) {
            callback.onReceiveEndpointData(receivedData, typeXfer);
        }
    }
}
