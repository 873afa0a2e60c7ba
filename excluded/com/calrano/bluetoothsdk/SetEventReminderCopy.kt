/*
 * Passes the result of setEventReminder for the reminder list through eb.d_2.g.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.EventReminder

internal fun StarmaxSend.setEventReminderCopy(reminders: List<EventReminder>) = eb.d_2.g(setEventReminder(reminders))
