package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-null values of the upstream flow.
private class SimpleGetFilter(private val upstream: Flow<Any?>) :
    Flow<Any> {
    /**
     * An upstream of only nulls completes without emitting anything.
     */
    override suspend fun collect(collector: FlowCollector<Any>) = upstream.collect {
        // Skips just this value; collection of later values continues.
        if (it == null) return@collect
        collector.emit(it)
    }
}
