package com.weltetra.wslib

/**
 * Not a fun interface, so Kotlin callers cannot pass a lambda.
 */
interface IndicatorTitle {
    // get tab title
    fun title(): String
}
