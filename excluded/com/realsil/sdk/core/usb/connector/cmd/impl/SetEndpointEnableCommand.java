/*
 * Builds a USB request frame that enables an endpoint and reports the reply's outcome through an
 * optional callback. The opcode depends on whether the local connector reported a bulk-in endpoint
 * when the command was constructed. createRequest copies request_opcode and mSendMessageLength
 * into the frame, so both must already be set.
 */
package com.realsil.sdk.core.usb.connector.cmd.impl;

import com.realsil.sdk.core.usb.connector.LocalUsbConnector;
import com.realsil.sdk.core.usb.connector.cmd.callback.SetEndpointEnableCommandCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetEndpointEnableCommand extends BaseUsbRequest {
    public boolean mBulkInIsEnable = false;

    public SetEndpointEnableCommand() {
        // Availability is sampled once here, so later changes in the connector do not alter this
        // command's opcode.
        mBulkInIsEnable = LocalUsbConnector.getInstance().checkBulkInEndpointIsAvailable();
    }

    public void addSetEndpointEnableCommandCallback(SetEndpointEnableCommandCallback callback) {
        this.mBaseRequestCallback = callback;
    }

    @Override
    public void createRequest() {
        super.createRequest();

        // Wrapping backs the buffer with mSendData, so every put below writes straight into the
        // outgoing array.
        ByteBuffer txBuffer = ByteBuffer.wrap(mSendData);
        txBuffer.order(ByteOrder.LITTLE_ENDIAN);

        mSendReportID = 0x04;

        // This relative put lands at index 0 because the buffer is freshly wrapped; the later
        // writes use absolute indexes.
        txBuffer.put((byte) mSendReportID);
        txBuffer.put(1, (byte) (mSendMessageLength));
        // Little-endian order puts the low byte first, so 0xFC90 becomes 0x90 at index 2 and 0xFC
        // at index 3.
        txBuffer.putShort(2, request_opcode);

        txBuffer.put(4, (byte) 0x01);

        if (mBulkInIsEnable) {
            txBuffer.put(5, (byte) 0x01);
        } else {
            txBuffer.put(5, (byte) 0x01);
        }
    }

    @Override
    public void setRequestOpcode() {
        if (mBulkInIsEnable) {
            request_opcode = (short) 0xFC90;
        } else {
            request_opcode = (short) 0xFC89;
        }
    }

    @Override
    public void setMessageLength() {
        if (mBulkInIsEnable) {
            mSendMessageLength = 0x04;
        } else {
            mSendMessageLength = 0x04;
        }
    }

    public SetEndpointEnableCommandCallback getEndpointEnableCommandCallback() {
        return (SetEndpointEnableCommandCallback) mBaseRequestCallback;
    }

    @Override
    public void parseResponse(byte[] data) {
        super.parseResponse(data);
        // Success requires the reply to echo this command's opcode and carry a zero status;
        // anything else is reported as a failure.
        if (response_opcode != request_opcode
                || status_code != 0) {
            if (getEndpointEnableCommandCallback() != null)
                getEndpointEnableCommandCallback().onSetFailed();
        } else {
            if (getEndpointEnableCommandCallback() != null)
                getEndpointEnableCommandCallback().onSetSuccess();
        }
    }
}
