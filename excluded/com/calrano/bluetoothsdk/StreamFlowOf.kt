package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Хелпер для stream: оборачивает значение в поток из одного элемента.
 */
internal fun streamFlowOf(value: Any?): Flow<Any?> = flowOf(value)
