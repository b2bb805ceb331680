/*
 * Adapts a Kotlin address-list callback to an RxJava Consumer, passing each emitted list straight
 * to it.
 */
package com.weltetra.wslib

import android.location.Address

import io.reactivex.rxjava3.functions.Consumer

internal class AddressConsumer(private val listener: (addressList: List<Address?>) -> Unit) :
    Consumer<List<Address?>> {
    override fun accept(t: List<Address?>) {
        listener.invoke(t)
    }
}
