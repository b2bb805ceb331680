package com.weltetra.wslib.ui.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.weltetra.wslib.ClickBind
import com.weltetra.wslib.ClickListener
import com.weltetra.wslib.R
import java.lang.reflect.ParameterizedType

open class BaseDialog<T : ViewBinding> @JvmOverloads constructor(context: Context, themeResId: Int = R.style.alert_dialog)
    : Dialog(context, themeResId), ClickListener {

    lateinit var viewBind: T

    init {
        if (context is LifecycleOwner){
            context.lifecycle.addObserver(LifecycleEventObserver { owner, event -> onLifecycleEvent(owner, event) })
        }
    }

    open fun isBind():Boolean{
        return true
    }

    open fun contentView():View?{
        return null
    }

    open fun contentViewId():Int{
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Only the first matching source is used: binding, then contentView(), then
        // contentViewId(). Click binding happens only in the binding branch.
        if (isBind()){
            setContentView(viewBinding().root)
            ClickBind.bind(this, viewBinding().root)
        }else if (contentView() != null){
            setContentView(contentView()!!)
        }else if (contentViewId() != 0){
            setContentView(contentViewId())
        }
        // initView runs after the content is set, so views can be looked up; initData follows it.
        initView()
        initData()
    }



    override fun clickView(): Array<View> {
        return emptyArray()
    }

    override fun clickIds(): IntArray {
        return intArrayOf()
    }




    /**
     * 初始化 view
     */
    open fun initView(){

    }

    /**
     * 初始化数据，在 initView 之后调用
     */
    open fun initData(){

    }

    /**
     * set the size of dialog
     * @param gravity
     */
    fun setMatch(gravity: Int){
        setMatch(gravity, 0, 0, 0, 0)
    }

    /**
     * set the size of dialog, width match_parent, height wrap_content
     * @param gravity
     * @param left padding
     * @param top padding
     * @param right padding
     * @param bottom padding
     */
    fun setMatch(gravity: Int, left: Int, top: Int, right: Int, bottom: Int){
        setMatch(gravity, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, left, top, right, bottom)
    }

    /**
     * set the size of dialog
     * @param gravity
     * @param width dialog width
     * @param height dialog height
     */
    fun setMatch(gravity: Int, width: Int, height: Int){
        setMatch(gravity, width, height, 0.3f, 0, 0, 0, 0)
    }

    /**
     * set the size of dialog
     * @param gravity
     * @param width dialog width
     * @param height dialog height
     * @param left padding
     * @param top padding
     * @param right padding
     * @param bottom padding
     */
    fun setMatch(gravity: Int, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int){
        setMatch(gravity, width, height, 0.3f, left, top, right, bottom)
    }

    /**
     * set the size of dialog
     * @param gravity
     * @param width dialog width
     * @param height dialog height
     * @param dimAmount
     * @param left padding
     * @param top padding
     * @param right padding
     * @param bottom padding
     * @param isFull set the fullscreen flag
     */
    fun setMatch(
        gravity: Int,
        width: Int,
        height: Int,
        dimAmount: Float,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        isFull: Boolean? = false
    ){
        window?.apply {
            this.attributes?.width = width
            this.attributes?.height = height
            this.attributes?.dimAmount = dimAmount
            // Reassigning the edited attributes makes the window apply the new width, height and
            // dim.
            attributes = this.attributes
            decorView.setPadding(left, top, right, bottom)
            setGravity(gravity)
            // Zero means leave the window's current soft input mode unchanged.
            if (softInputMode() != 0){
                setSoftInputMode(softInputMode())
            }
            if (isFull == true){
                this.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * dialog show input window
     */
    open fun softInputMode(): Int {
        return 0
    }

    fun string(@StringRes resId: Int): String{
        return context.getString(resId)
    }

    fun viewBinding(): T {
        if (!this::viewBind.isInitialized){
            // Reflection needs the direct superclass to be BaseDialog<SomeBinding> with a static
            // inflate(LayoutInflater); a generic or deeper subclass fails the casts here. The
            // result is cached, so inflate runs once per dialog.
            val superType = javaClass.genericSuperclass as ParameterizedType
            val bindingType = superType.actualTypeArguments[0]
            val inflate = (bindingType as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
            this.viewBind = inflate.invoke(null, layoutInflater) as T
        }
        return this.viewBind
    }

    override fun dismiss() {
        preDismiss()
        super.dismiss()
    }

    open fun preDismiss(){

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isShowing){
            if (shouldCloseOnTouch(context, event)){
                // Runs on any ACTION_DOWN outside the window, whether or not outside touches
                // cancel. If super then dismisses, dismiss() calls preDismiss again, so overrides
                // must tolerate repeat calls.
                preDismiss()
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        // 触摸的坐标
        val x = event.x.toInt()
        val y = event.y.toInt()
        // 获取对 window 有效的触摸坐标
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        // 获得 window
        val window = window!!
        // 获得 view
        val decorView = window.decorView
        // Coordinates are relative to the decor view, and slop widens its bounds: with slop 16 and
        // width 300, x from -16 to 316 still counts as inside.
        return x < -slop || y < -slop
                || x > decorView.width + slop
                || y > decorView.height + slop
    }

    private fun shouldCloseOnTouch(context: Context, event: MotionEvent): Boolean{
        return (event.action == MotionEvent.ACTION_DOWN && isOutOfBounds(context, event) && window!!.peekDecorView() != null)
    }

    private fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event){
        when(event){
            // Dismissing when the host is destroyed keeps the dialog window from outliving its
            // activity.
            Lifecycle.Event.ON_DESTROY -> {
                if (isShowing){
                    dismiss()
                }
            }
            else -> {}
        }
    }


}
