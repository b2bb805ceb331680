/*
 * Base view model that owns load-state and response LiveData plus a repository supplied by the
 * subclass, and uploads local images through the Api upload call. Request state and results flow
 * into those LiveData via NetObserver, while the listener gets only the first uploaded URL.
 */
package com.weltetra.wslib.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weltetra.wslib.net.ExceptionReason
import com.weltetra.wslib.net.JUtils
import com.weltetra.wslib.net.NetObserver
import com.weltetra.wslib.net.NetState
import com.weltetra.wslib.net.PartUtils
import com.weltetra.wslib.net.ResponseWrapper
import com.weltetra.wslib.net.RetrofitUtils
import com.weltetra.wslib.net.api.Api
import com.weltetra.wslib.net.start
import org.json.JSONObject

abstract class BViewModel<T:BaseRepository> : ViewModel() {
    val loadState = MutableLiveData<NetState>()
    val response  = MutableLiveData<ResponseWrapper>()

    /**
     * repository() runs while this base constructor executes, before the subclass's own properties
     * are initialized, so overrides must not depend on them.
     */
    var repository : T = repository()

    fun uploadImg(path:String, action : Int? = 0, uploadListener:(String)->Unit){
        // A path starting with http counts as already uploaded, so it goes straight to the
        // listener with no request and no state change.
        if (path.startsWith("http")){
            uploadListener(path)
            return
        }
        RetrofitUtils.api(Api::class.java)
            .upload("", PartUtils.parts("files[]", arrayListOf(path)))
            .start(object : NetObserver(loadState, response, action) {
                override fun onComplete() {}

                override fun onResponse(responseData: ResponseWrapper) {
                    super.onResponse(responseData)
                    if (responseData.success){
                        val jArr = JUtils.getJJsonArr(JSONObject(responseData.data), "uploadFile")
                        // A missing uploadFile array marks the wrapper failed with PARSE_ERROR
                        // after super.onResponse has run, and the listener is not called.
                        if (jArr == null) {
                            responseData.success = false
                            responseData.code = ExceptionReason.PARSE_ERROR.code
                            responseData.msg = ExceptionReason.PARSE_ERROR.msg
                        }
                        else {
                            uploadListener(jArr.getString(0))
                        }
                    }
                }
            })
    }

    abstract fun repository(): T
}
