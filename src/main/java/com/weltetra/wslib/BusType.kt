/*
 * Marks Int values as bus action codes, kept at runtime; LOGIN is 0.
 */
package com.weltetra.wslib

@Retention(AnnotationRetention.RUNTIME)
annotation class BusType{
    companion object{
        const val LOGIN = 0
    }
}
