/*
 * Extends DefaultObserver, calling each super method before writing its own LiveData.
 */
package com.weltetra.wslib.net

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Posts a call's progress to loadState (Start, Error, End) and each answer, or the error built
 * from it, to response, tagged with the action.
 */
open class NetObserver(
    private val loadState: MutableLiveData<NetState>?,
    private val response: MutableLiveData<ResponseWrapper>?,
    action: Int? = 0
) : DefaultObserver() {
    init {
        // A null action becomes 0, so untagged calls share tag 0.
        this.action = action ?: 0
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // LiveData's value setter requires the main thread; onSubscribe runs on the thread that
        // subscribes, so the call must be started from the main thread.
        loadState?.value = NetState(action, NetState.State.Start)
    }

    override fun onResponseNext(t: ResponseWrapper) {
        super.onResponseNext(t)
        // A refusal posts Error and still delivers the answer to response.
        if (!t.success) loadState?.value = NetState(action, NetState.State.Error)
        response?.value = t
    }

    override fun onComplete() {
        super.onComplete()
        loadState?.value = NetState(action, NetState.State.End)
    }
}
