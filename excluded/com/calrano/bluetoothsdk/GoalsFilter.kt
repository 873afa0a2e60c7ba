/*
 * Passes on only the Notify.Goals items of an untyped flow, so nulls and other types are dropped.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal fun Flow<Any?>.filterGoals(): Flow<Any?> =
    filter { it is Notify.Goals }
