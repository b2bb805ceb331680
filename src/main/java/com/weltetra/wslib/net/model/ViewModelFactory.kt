/*
 * Shortcuts for fetching view models from an owner's store, optionally under a key, or from a bare
 * store through the shared AndroidViewModelFactory.
 */
package com.weltetra.wslib.net.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelFactory {

    fun <T : ViewModel> viewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
        return ViewModelProvider(owner)[modelClass]
    }

    /**
     * The key lets one owner hold several instances of the same class.
     */
    fun <T : ViewModel> viewModel(owner: ViewModelStoreOwner, key:String, modelClass: Class<T>): T {
        return ViewModelProvider(owner)[key, modelClass]
    }

    fun <T : ViewModel> androidViewModel(store: ViewModelStore, modelClass: Class<T>): T {
        return ViewModelProvider(store, AndroidViewModelFactory.instance)[modelClass]
    }
}
