/*
 * Casts each upstream item to Notify.Goals and emits it once; a null or other type throws, so
 * filterGoals must run first.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transform

internal fun Flow<Any?>.goalsValues(): Flow<Notify.Goals> =
    transform { emitAll(flowOf(it as Notify.Goals)) }
