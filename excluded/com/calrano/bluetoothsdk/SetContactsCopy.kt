/*
 * Passes the result of setContacts for the given contacts through eb.d_2.g.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.Contact

internal fun StarmaxSend.setContactsCopy(contacts: List<Contact>) = eb.d_2.g(setContacts(contacts))
