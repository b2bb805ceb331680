/*
 * Marks functions with an annotation kept at runtime, so reflection can find them.
 */
package com.weltetra.wslib

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnClick
