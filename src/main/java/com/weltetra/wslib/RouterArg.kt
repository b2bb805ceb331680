package com.weltetra.wslib

/**
 * Marks a field that WRouter fills from the intent extras or fragment arguments; key defaults to the
 * field's name.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class RouterArg(val key: String = "")
