/*
 * Base for AndroidViewModel subclasses that keep a repository given at construction. Their
 * response and load-state LiveData are each created on the first call that asks for them and
 * reused afterwards.
 */
package com.weltetra.wslib.net.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.weltetra.wslib.net.NetState
import com.weltetra.wslib.net.ResponseWrapper

abstract class BAViewModel<T:BaseRepository> (app: Application, t:T): AndroidViewModel(app) {
    private var loadState : MutableLiveData<NetState>? = null
    private var response  : MutableLiveData<ResponseWrapper>? = null

    /**
     * Taken from the constructor argument, not from repository().
     */
    var repository : T = t

    fun response() : MutableLiveData<ResponseWrapper> {
        if (response == null){
            response = MutableLiveData()
        }
        return response!!
    }
    fun state() : MutableLiveData<NetState> {
        if (loadState == null){
            loadState = MutableLiveData()
        }
        return loadState!!
    }

    abstract fun repository(): T
}
