package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/** Инлайн обёртка flatMapLatest для simpleSet: значение должно быть [Notify.Reply]. */
internal suspend inline fun FlowCollector<Notify.Reply>.simpleSetFlatMapLatest(value: Any?) = this.emitAll(flowOf(value as Notify.Reply))
