/*
 * A main-thread coroutine scope whose SupervisorJob keeps one failed child from cancelling the
 * others. Uncaught errors go to ErrorLogger, and cancel() ends every child and any later launch.
 */
package com.weltetra.wslib

import app.support.ErrorLogger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppCoroutineScope : CoroutineScope {

    private val job: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main + CoroutineExceptionHandler { _, e -> ErrorLogger.log(e) }

    fun cancel() {
        job.cancel(null)
    }
}
