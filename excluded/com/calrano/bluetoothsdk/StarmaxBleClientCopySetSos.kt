/*
 * Wraps the result of setContacts for the given contacts in a single-value flow.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.Contact
import kotlinx.coroutines.flow.flowOf

private suspend fun StarmaxSend.sosRequest(contacts: List<Contact>) =
    flowOf(setContacts(contacts))
