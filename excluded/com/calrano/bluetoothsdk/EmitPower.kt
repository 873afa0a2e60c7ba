/*
 * Throws NullPointerException with a message on null and ClassCastException on a non-Power value;
 * otherwise emits that value once.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import java.util.Objects

suspend fun FlowCollector<Notify.Power>.emitPower(value: Any?) {
    val power: Notify.Power = Objects.requireNonNull(value, "null cannot be cast to non-null type com.calrano.bluetoothsdk.Notify.Power") as Notify.Power
    emitAll(flowOf(power))
}
