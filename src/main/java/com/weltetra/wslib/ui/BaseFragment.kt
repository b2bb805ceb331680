/*
 * Builds the fragment's root view once per instance, by data binding, by reflective view binding
 * or by plain inflation, and keeps that root so later onCreateView calls return it unchanged. With
 * isLazy true (the default), initView, initData and loadData run together the first time onResume,
 * setUserVisibleHint(true) or onHiddenChanged(false) finds a built view. With isLazy false,
 * initView and initData run in onCreateView, and loadData runs in each onActivityCreated.
 * ShowListeners hear visibility changes from those callbacks and from onPause.
 */
package com.weltetra.wslib.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import com.weltetra.wslib.ClickBind
import com.weltetra.wslib.ClickListener
import com.weltetra.wslib.WRouter
import com.weltetra.wslib.net.Logs
import com.weltetra.wslib.net.model.ViewModelFactory

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

import org.greenrobot.eventbus.EventBus

/**
 * 基础Fragment页面
 */
open class BaseFragment<T : ViewBinding> : Fragment(), ClickListener {
    /**
     * Set in onCreateView and kept with the reused root, so viewBind throws only before the first
     * onCreateView.
     */
    private var _viewBind: T? = null
    /**
     * Throws a NullPointerException whenever _viewBind is null, and in the plain-inflation branch
     * of onCreateView it is never set.
     */
    val viewBind: T
        get() = _viewBind!!

    //暂存的view视图
    private var _contentView: View? = null
    /**
     * Listeners get true from onResume, setUserVisibleHint(true) and onHiddenChanged(false), and
     * false from the opposite calls and onPause, so one listener can hear the same state more than
     * once.
     */
    private val showListeners = ArrayList<ShowListener>()
    var isInit = false
    lateinit var mContext: Context
    /**
     * Whichever of onResume, setUserVisibleHint or onHiddenChanged comes first once the view
     * exists runs the three steps; isInit keeps them to once per instance.
     */
    private fun lazyInit() {
        // setUserVisibleHint can arrive before onCreateView; returning here without setting isInit
        // lets a later onResume retry once the view exists.
        if (isInit || _contentView == null) return
        isInit = true
        initView()
        initData()
        loadData()
    }

    interface ShowListener {
        fun show(isShow: Boolean)
    }

    fun addShowListener(showListener: ShowListener) {
        if (showListeners.contains(showListener)) return
        showListeners.add(showListener)
    }

    /**
     * mContext is set first, then initObj runs, then EventBus registration happens when isEvent is
     * true. isEvent must return the same value here and in onDestroy so that register and
     * unregister pair up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireActivity()
        Logs.d("Base", javaClass.simpleName + "  onCreate")
        //注入对象
        initObj()
        //注册EventBus
        if (isEvent) EventBus.getDefault().register(this)
    }

    /**
     * Non-lazy path only. onActivityCreated runs again each time the view is rebuilt, so loadData
     * repeats then, while initView and initData, guarded by the cached root, do not.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isLazy) {
            loadData()
        }
    }

    //是否使用EventBus
    open val isEvent: Boolean get() = false

    /**
     * 使用WRouter立刻注入对象
     */
    open fun initObj() {
        WRouter.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (_contentView == null) {
            var root: View
            if (isDataBind()) {
                // Inflated against the container without attaching, so the root gets the
                // container's layout params; the result is cast unchecked to T.
                _viewBind = DataBindingUtil.inflate<ViewDataBinding>(inflater, contentViewId(), container, false) as T?
                val viewModel = viewModel()
                if (viewModel != null) {
                    try {
                        // The setter is the one whose parameter takes the view model (its class or
                        // a supertype); on any failure the stack trace is printed and the binding
                        // keeps no view model.
                        val method = _viewBind!!.javaClass.methods.first { it.name == "setViewModel" && it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(viewModel) }
                        method.invoke(_viewBind, viewModel)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                root = viewBind.root
            } else if (isBind()) {
                var method: Method
                // The runtime class's direct superclass must be parameterized with a concrete
                // binding class as its first argument; otherwise one of these casts fails.
                val viewBindCls = (javaClass.genericSuperclass as ParameterizedType)
                        .actualTypeArguments[0] as Class<*>
                // Calls the binding class's static inflate(LayoutInflater) with the fragment's own
                // layoutInflater and no parent, and ignores contentViewId.
                method = viewBindCls.getDeclaredMethod("inflate", LayoutInflater::class.java)
                _viewBind = method.invoke(null, layoutInflater) as T
                root = viewBind.root
            } else {
                // An override of the contentView getter wins when it returns non-null. With the
                // default getter the value is still null here, so contentViewId() is inflated with
                // no parent.
                root = if (contentView == null) inflater.inflate(contentViewId(), null) else contentView!!
            }
            // Caching the root here is what limits the whole block to one run per instance.
            _contentView = root
            ClickBind.bind(this, root)
            if (!isLazy) { //非懒加载
                initView()
                initData()
            }
        }
        // Returns the contentView getter rather than root, so an override of that getter decides
        // what the fragment shows.
        return contentView
    }

    override fun clickIds(): IntArray {
        return intArrayOf()
    }

    override fun clickView(): Array<View> {
        return arrayOf()
    }

    /**
     * 真正初始化View
     */
    open fun initView() {}

    /**
     * 初始化数据
     */
    open fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        //注销EventBus
        if (isEvent) EventBus.getDefault().unregister(this)
        Logs.d("Base", javaClass.simpleName + "  onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding stays: onCreateView hands the same root back when the view is built again.
    }

    /**
     * 是否使用懒加载
     */
    open val isLazy: Boolean
        get() = true

    /**
     * 当前页面的初始化数据在这，懒加载保证只有界面显示时才加载
     * isLazy为true时注意和userVisibleHint与onResume的时机
     */
    open fun loadData() {}

    /**
     * 默认返回空着需要用到在重写
     */
    open fun viewModel(): ViewModel? {
        // Returning null makes the data-binding branch skip the reflective setViewModel call.
        return null
    }

    /**
     * 子类如果使用DataBinding则返回true
     */
    open fun isDataBind(): Boolean {
        return false
    }

    /**
     * Read only by the data-binding and plain branches; the reflective view-binding branch ignores
     * it.
     */
    open fun contentViewId(): Int {
        return 0
    }

    open val contentView: View?
        get() = _contentView

    /**
     * Defaults to true. A fragment with no binding type must return false here and keep isDataBind
     * false to reach plain inflation.
     */
    open fun isBind(): Boolean {
        return true
    }

    fun <T : View?> findViewById(@IdRes id: Int): T? {
        return contentView?.findViewById(id)
    }

    /**
     * For show/hide transactions: listeners get the new visibility, and the first reveal of a lazy
     * fragment runs lazyInit.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        for (showListener in showListeners) {
            showListener.show(!hidden)
        }
        if (!hidden) {
            if (isLazy) {
                lazyInit()
            }
        }
    }

    /**
     * If this fires before the view exists, lazyInit does nothing, and the later onResume does the
     * loading instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        for (showListener in showListeners) {
            showListener.show(isVisibleToUser)
        }
        if (isVisibleToUser) {
            if (isLazy) {
                lazyInit()
            }
        }
    }

    fun string(@StringRes res: Int): String {
        return mContext.getString(res)
    }

    fun color(@ColorRes res: Int): Int {
        return mContext.getColor(res)
    }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return ViewModelFactory.viewModel(this, modelClass)
    }

    /**
     * 与Activity共享ViewModel
     */
    fun <T : ViewModel> getViewModelByAct(modelClass: Class<T>): T {
        return ViewModelFactory.viewModel(requireActivity(), modelClass)
    }

    override fun onPause() {
        super.onPause()
        for (showListener in showListeners) {
            showListener.show(false)
        }
    }

    /**
     * Because onResume also calls lazyInit, a lazy fragment loads on its first resume even if
     * setUserVisibleHint never reports it visible.
     */
    override fun onResume() {
        super.onResume()
        for (showListener in showListeners) {
            showListener.show(true)
        }
        if (isLazy) {
            lazyInit()
        }
    }

    /**
     * 子类可能需要调用这个方法啊
     */
    open fun refresh() {}
}
