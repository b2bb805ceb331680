/*
 * Holds paging state for list loading: refresh and next move the page counter and LoadType, and
 * doRefresh merges each page into pageData. A short page posts the Last state when a loadState is
 * attached.
 */
package com.weltetra.wslib.net.model

import androidx.lifecycle.MutableLiveData
import com.weltetra.wslib.net.NetState
import com.weltetra.wslib.net.ResponseWrapper

open class BaseRepository{

    var response : MutableLiveData<ResponseWrapper>? = null
    var loadState : MutableLiveData<NetState>? = null

    var pageData: MutableList<Any>? = null
    var page = 1
    var loadType = LoadType.Load

    constructor(){}
    constructor(loadState : MutableLiveData<NetState>?,
                response: MutableLiveData<ResponseWrapper>?){
        this@BaseRepository.loadState = loadState
        this@BaseRepository.response = response
    }

    open fun loadType(loadType: LoadType){
        this@BaseRepository.loadType = loadType
    }


    /**
     * 主动刷新
     */
    open fun refresh(){
        page = 1
        loadType = LoadType.Refresh
    }

    open fun next(){
        page ++
        loadType = LoadType.Next
    }

    /**
     * 刷新或下一页回调
     */
    fun doRefresh(list: List<*>?, pageSize:Int? = 40, action: Int? = 0){
        // Page 1 replaces earlier items instead of appending to them.
        if (page==1) pageData?.clear()
        if (pageData == null){
            pageData = mutableListOf()
        }
        list?.filterNotNull()?.let { pageData?.addAll(it) }

        // With the default pageSize of 40, a page of 25 items or a null list posts Last with the
        // given action, or 0.
        if (list == null || list.size < (pageSize ?: 40)) {
            loadState?.value = NetState(action?: 0, NetState.State.Last)
        }
    }
}
