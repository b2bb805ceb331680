/*
 * Offers two channels: post and postSticky forward objects to the default EventBus, while with
 * returns a per-name StickyLiveData shared through a concurrent map. StickyLiveData counts each
 * setValue as a version, and StickyObserver compares that count with the one it saw at
 * registration. New observers therefore skip the value already held and, when sticky, receive the
 * stored sticky data instead. A name's entry leaves the map once every owner that observed through
 * observe is destroyed.
 */
package com.weltetra.wslib

import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.ConcurrentHashMap

/**
 * 使用备注：
 *
 * 1.发送消息事件的方式 Bus.post(event)；Bus.postSticky(event) 发送粘性事件，意味着后面被添加的订阅者也可以收到消息。
 * 2.接收消息事件的方式 Bus.with<T>(eventName).observe(owner, observer)
 * 3.不需要手动注销，lifecycleOwner 销毁时会自动移除观察者
 */
object Bus {
    private val mStickyMap = ConcurrentHashMap<String, StickyLiveData<*>>()

    open class Event

    class LoginEvent(val success: Boolean) : Event()
    class PayEvent(val success: Boolean) : Event()

    fun post(event: Any) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event)
    }

    fun postSticky(event: Any) {
        // 先按事件类型缓存粘性事件，再发送
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event)
    }

    fun <T> with(eventName: String): StickyLiveData<T> {
        var liveData = mStickyMap[eventName]
        if (liveData == null) {
            liveData = StickyLiveData<T>(eventName)
            // putIfAbsent returns any entry another thread stored first, so all callers for one
            // name share a single instance. The cast is unchecked, so each name must always be
            // used with the same type.
            liveData = mStickyMap.putIfAbsent(eventName, liveData) ?: liveData
        }
        return liveData as StickyLiveData<T>
    }

    class StickyObserver<T>(
        private val stickyLiveData: StickyLiveData<T>,
        private val sticky: Boolean,
        private val observer: Observer<in T>
    ) : Observer<T> {
        private var mLastVersion: Int = stickyLiveData.liveDataVersion()
        override fun onChanged(t: T) {
            // Example: registering at version 3 makes LiveData replay the current value while the
            // version is still 3, so that value is dropped or swapped for the sticky data. After
            // the next setValue the version is 4, and every value passes through.
            if (mLastVersion >= stickyLiveData.liveDataVersion()) {
                if (sticky && stickyLiveData.stickyData() != null) {
                    observer.onChanged(stickyLiveData.stickyData()!!)
                }
                return
            }
            observer.onChanged(t as T)
        }
    }

    class StickyLiveData<T>(val eventName: String? = null) : MutableLiveData<T>() {
        private var mStickyData: T? = null
        private var mLiveDataVersion = 0
        private val owners = mutableListOf<LifecycleOwner>()

        fun liveDataVersion(): Int {
            return mLiveDataVersion
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            observe(
                owner,
                false,
                StickyObserver(
                    this,
                    false,
                    observer
                )
            )
        }

        fun observe(owner: LifecycleOwner, sticky: Boolean, observer: Observer<in T>) {
            owners.add(owner)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owners.remove(owner)
                    // Removing the entry makes the next with call build a fresh instance, losing
                    // the sticky data and the version.
                    if (owners.isEmpty()) {
                        if (eventName != null) {
                            mStickyMap.remove(eventName)
                        }
                    }
                }
            })
            super.observe(
                owner,
                StickyObserver(
                    this,
                    sticky,
                    observer
                )
            )
        }

        /**
         * observeForever ignores lifecycle state, so this observer hears events even while the
         * owner is stopped and is removed by hand on destroy. It is not counted in owners.
         */
        fun register(owner: LifecycleOwner, observer: Observer<in T>) {
            val mObserver = StickyObserver(
                this,
                false,
                observer
            )
            owner.lifecycle.addObserver(LifecycleEventObserver { owner, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeObserver(mObserver)
                }
            })
            observeForever(mObserver)
        }

        override fun postValue(value: T) {
            super.postValue(value)
        }

        override fun setValue(value: T) {
            // postValue also ends in setValue on the main thread, so every delivered value raises
            // the version.
            mLiveDataVersion++
            super.setValue(value)
        }

        fun post(value: T) {
            // Off the main thread, the value is queued with postValue, and only the latest of
            // several quick posts is delivered.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                setValue(value)
            } else {
                postValue(value)
            }
        }

        fun postSticky(stickyData: T) {
            mStickyData = stickyData
            postValue(stickyData)
        }

        /**
         * Unlike postSticky, this delivers at once and must be called on the main thread.
         */
        fun setSticky(stickyData: T) {
            mStickyData = stickyData
            setValue(stickyData)
        }

        fun stickyData(): T? {
            return mStickyData
        }
    }
}
