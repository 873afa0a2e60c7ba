/*
 * Emits the value as a one-element flow; null or non-Reply values make the cast throw.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend inline fun FlowCollector<Notify.Reply>.switchDialFlatMapLatest(value: Any?) = this.emitAll(flowOf(value as Notify.Reply))
