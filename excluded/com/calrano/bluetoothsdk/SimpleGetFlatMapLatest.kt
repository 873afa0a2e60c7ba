package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/** Инлайн обёртка flatMapLatest для simpleGet: переизлучает значение как поток из одного элемента. */
internal suspend inline fun FlowCollector<Any?>.simpleGetFlatMapLatest(value: Any?) = this.emitAll(flowOf(value))
