package com.weltetra.wslib

import da.e0
import da.f1_2
import da.w_2

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope

class AppCoroutineScope : CoroutineScope {

    private val job: CompletableJob = f1_2()

    /**
     * A new context is built on each read, but all of them share the one job, so every coroutine
     * launched here shares its lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = job + e0.b + w_2()

    fun cancel() {
        job.a(null)
    }
}
