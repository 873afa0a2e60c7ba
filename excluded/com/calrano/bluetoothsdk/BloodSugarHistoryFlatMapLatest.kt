/*
 * Emits the value once as Notify.BloodSugarHistory; a null or wrongly typed value throws at the
 * cast.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun FlowCollector<Notify.BloodSugarHistory>.bloodSugarHistoryFlatMapLatest(value: Any?) =
    flowOf(value as Notify.BloodSugarHistory).let { emitAll(it) }
