/*
 * Casts each upstream item to Notify.EventReminderData and emits it once; a null or other type
 * throws, so filterEventReminder must run first.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transform

internal fun Flow<Any?>.eventReminderValues(): Flow<Notify.EventReminderData> =
    transform { emitAll(flowOf(it as Notify.EventReminderData)) }
