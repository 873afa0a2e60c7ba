/*
 * Passes the result of sendMessage, built from the same arguments, through eb.d_2.g.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.MessageType

internal fun StarmaxSend.sendMessageCopy(type: MessageType, title: String?, content: String?) = eb.d_2.g(sendMessage(type, title, content))
