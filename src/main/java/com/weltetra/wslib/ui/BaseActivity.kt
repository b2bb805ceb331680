/*
 * Base activity that, in onCreate, sets content through one of three paths, then styles the status
 * bar, optionally registers with EventBus and handles window insets. initView and initData run
 * once, on the first onPostCreate, and loadData runs once, on the first onResume. Subclasses steer
 * all this by overriding the boolean hooks. isDataBind takes precedence over isBind, which
 * defaults to true. dispatchTouchEvent hides the soft keyboard on touches away from a focused
 * EditText, and keeps a measured offset in a companion field that every instance shares.
 */
package com.weltetra.wslib.ui

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import com.weltetra.wslib.ClickBind
import com.weltetra.wslib.ClickListener
import com.weltetra.wslib.WRouter
import com.weltetra.wslib.net.Logs
import com.weltetra.wslib.net.model.ViewModelFactory
import com.noober.background.BackgroundLibrary

import java.lang.reflect.ParameterizedType

import org.greenrobot.eventbus.EventBus

/**
 * The isBind path reads the first type argument of the direct superclass. A subclass must
 * therefore extend BaseActivity with a concrete binding class.
 */
open class BaseActivity<T : ViewBinding> : AppCompatActivity(), ClickListener {
    /**
     * These flags keep the one-time hooks from running again when onPostCreate or onResume is
     * called repeatedly on the same instance.
     */
    private var hasPostCreate = false
    private var hasResume = false

    /**
     * Only the two binding paths assign this. Reading it after the plain layout path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBind: T

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any content is set, so whatever it injects is
        // ready for the rest of onCreate.
        initObj()
        super.onCreate(savedInstanceState)
        Logs.d("Base", "${javaClass.simpleName}  onCreate")

        if (isDataBind()) {
            // Inflates the layout from contentViewId, so a data-binding subclass must override
            // that id.
            viewBind = DataBindingUtil.setContentView(this, contentViewId())
            val viewModel = viewModel()
            if (viewModel != null) {
                try {
                    //通过反射调用 setViewModel 绑定 ViewModel（参数类型可为 ViewModel 的父类）
                    val method = viewBind.javaClass.methods.first { it.name == "setViewModel" && it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(viewModel) }
                    method.invoke(viewBind, viewModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (isBind()) {
            // The casts below throw if the type argument is not a concrete Class, for example when
            // it is still a type variable.
            val type = javaClass.genericSuperclass
            val parameterizedType = type as ParameterizedType
            val bindingType = parameterizedType.actualTypeArguments[0]
            val inflate =
                (bindingType as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
            viewBind = inflate.invoke(null, layoutInflater) as T
            setContentView(viewBind.root)
            // Within this class, only the view binding path hands the root to ClickBind.bind.
            ClickBind.bind(this, viewBind.root)
        } else {
            // A view from contentView() wins over contentViewId(). If neither is supplied, no
            // content is set.
            if (contentView() != null) {
                setContentView(contentView()!!)
            } else if (contentViewId() != 0) {
                setContentView(contentViewId())
            }
        }
        setStatusBarLightMode(statusBarLightMode())
        if (isEvent()) {
            // onDestroy asks isEvent again to unregister, so the override must return the same
            // value both times.
            EventBus.getDefault().register(this)
        }
        if (backgroundInject()) {
            BackgroundLibrary.inject(this)
        }
        if (enableImmersiveMode()) {
            immersiveMode()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEvent()) {
            EventBus.getDefault().unregister(this)
        }
        Logs.d("Base", "${javaClass.simpleName}  onDestroy")
    }

    override fun clickView(): Array<View> {
        return arrayOf()
    }

    override fun clickIds(): IntArray {
        return intArrayOf()
    }

    open fun contentView(): View? {
        return null
    }

    open fun contentViewId(): Int {
        return 0
    }

    open fun initObj() {
        WRouter.inject(this)
    }

    open fun initView() {}
    open fun initData() {}

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!hasPostCreate) {
            initView()
            initData()
            hasPostCreate = true
        }

    }

    override fun onResume() {
        super.onResume()
        if (!hasResume) {
            loadData()
            hasResume = true
        }
    }

    open fun loadData() {}

    //是否沉浸式 默认开启
    open fun enableImmersiveMode(): Boolean {
        return true
    }

    //实现沉浸式模式
    @Suppress("DEPRECATION")
    private fun immersiveMode() {
        // The content root gets bottom padding equal to the system window inset, and zero on the
        // other sides, replacing any padding it had. An inset of 126 gives padding (0, 0, 0, 126).
        // The insets are consumed, so children do not get them.
        findViewById<View>(android.R.id.content)!!
            .setOnApplyWindowInsetsListener { v, insets ->
                val bottom = insets.systemWindowInsetBottom
                v.setPadding(0, 0, 0, bottom)
                insets.consumeSystemWindowInsets()
            }
    }

    //沉浸式状态栏
    private fun setStatusBarLightMode(isLightMode: Boolean) {
        // The translucent flag is cleared and system bar backgrounds are enabled so that
        // statusBarColor takes effect. The layout flags then let the content draw under the now
        // transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var systemUiVisibility = window.decorView.systemUiVisibility
        systemUiVisibility =
            systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.decorView.systemUiVisibility = systemUiVisibility
        window.statusBarColor = Color.TRANSPARENT
        val decor = getWindow().decorView
        val ui = decor.systemUiVisibility
        // The light flag gives dark status bar icons. Otherwise the inverted mask clears only that
        // bit.
        decor.systemUiVisibility =
            if (isLightMode) ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else ui and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    //是否注入 BackgroundLibrary
    open fun backgroundInject(): Boolean {
        return false
    }

    //状态栏是否为亮色模式
    open fun statusBarLightMode(): Boolean {
        return true
    }

    open fun viewModel(): ViewModel? {
        return null
    }

    open fun isEvent(): Boolean {
        return false
    }

    /**
     * 自动dataBind设置数据
     */
    open fun isDataBind(): Boolean {
        return false
    }

    open fun isBind(): Boolean {
        return true
    }

    //点击空白处隐藏软键盘 默认开启
    open fun touchHideSoftInput(): Boolean {
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        /*
        点击输入框、滑动软键盘显示 空的地方能够 隐藏 键盘
         */
        if (touchHideSoftInput()) {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    val currentFocus = currentFocus
                    //焦点在输入框上时 点击输入框外部隐藏键盘
                    if (currentFocus is EditText) {
                        // getGlobalVisibleRect gives screen coordinates, which match rawX and
                        // rawY.
                        val r = Rect()
                        //通过传递额外的矩形来获取Editext绝对RecToScreen坐标
                        currentFocus.getGlobalVisibleRect(r)
                        if (!r.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                            currentFocus.clearFocus()
                            KeyboardUtils.hideSoftInput(this)
                        }
                    }
                    //显示键盘  或者 移动过程中
                    else {
                        // Measures how much of the decor view lies below the visible frame. A
                        // decor bottom of 2400 with a frame bottom of 1500 gives 900.
                        val decorView = window.decorView
                        val r = Rect()
                        decorView.getWindowVisibleDisplayFrame(r)
                        val bottom = decorView.bottom
                        val invisibleHeight = bottom - r.bottom
                        Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: $invisibleHeight")
                        var visibleHeight = Math.abs(invisibleHeight)
                        val resources = Resources.getSystem()
                        // Looks up the platform navigation bar height, or uses 0 when the resource
                        // does not exist.
                        val identifier =
                            resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        val navigationBarHeight =
                            if (identifier != 0) resources.getDimensionPixelSize(identifier) else 0
                        // A value at or below the threshold is stored in decorViewDelta and treated as 0. A
                        // larger one has that stored value subtracted: with y 130, 900 gives 770.
                        visibleHeight = if (visibleHeight <= navigationBarHeight + BarUtils.getStatusBarHeight()) {
                            decorViewDelta = visibleHeight
                            0
                        } else {
                            visibleHeight - decorViewDelta
                        }
                        // A positive height is taken as the keyboard showing. It is hidden, and
                        // returning true consumes the event so no view receives it.
                        if (visibleHeight > 0) {
                            KeyboardUtils.hideSoftInput(this)
                            return true
                        }
                    }
                }
            }

            // super hands the event to the window once, after the user-interaction hook.
            return super.dispatchTouchEvent(ev)
        } else {
            return super.dispatchTouchEvent(ev)
        }
    }

    companion object {
        // The decor view's invisible height when no keyboard shows (the navigation bar band).
        private var decorViewDelta = 0
    }

    /**
     * Delegates to ViewModelFactory.viewModel, passing this activity and the class to create.
     */
    fun <T:ViewModel> getViewModel(modelClass: Class<T>): T {
        return ViewModelFactory.viewModel(this, modelClass)
    }

}
