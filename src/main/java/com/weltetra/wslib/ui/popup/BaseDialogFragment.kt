/*
 * Shows a view-binding layout inside a BaseDialog that the fragment framework manages.
 * onCreateDialog inflates the binding by reflection, binds clicks, calls preInitView, builds the
 * dialog around the binding root, and then calls initView. onStart runs initData and then
 * loadData.
 */
package com.weltetra.wslib.ui.popup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.weltetra.wslib.ClickBind
import com.weltetra.wslib.ClickListener
import com.weltetra.wslib.R
import java.lang.reflect.ParameterizedType

open class BaseDialogFragment<T : ViewBinding> : AppCompatDialogFragment(), ClickListener {

    /**
     * Assigned only in onCreateDialog, so setCanceledOnTouchOutside and baseDialog throw if called
     * before that.
     */
    private lateinit var dialog: BaseDialog<T>

    lateinit var viewBind: T

    /**
     * 可以在这里处理数据给UI赋值
     */
    open fun initView(){

    }

    /**
     * 在创建 dialog 之前调用
     */
    open fun preInitView(){

    }

    /**
     * 初始化数据专用方法，在 onStart 中调用
     */
    open fun initData(){

    }

    /**
     * 在 onStart 中 initData 之后调用
     */
    open fun loadData(){

    }

    override fun clickView(): Array<View> {
        return emptyArray()
    }

    override fun clickIds(): IntArray {
        return intArrayOf()
    }

    open fun themeResId():Int{
        return R.style.alert_dialog
    }

    /**
     * Any exception from show is swallowed, and the class's simple name is used as the tag.
     */
    open fun show(manager: FragmentManager){
        try {
            show(manager, javaClass.simpleName)
        }catch (e: Exception){
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The direct superclass must name a concrete binding class, for example
        // BaseDialogFragment<FooBinding>; otherwise the cast to Class fails.
        val superType = javaClass.genericSuperclass as ParameterizedType
        val bindingType = superType.actualTypeArguments[0]
        val inflate = (bindingType as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
        this.viewBind = inflate.invoke(null, layoutInflater) as T
        ClickBind.bind(this, this.viewBind.root)
        preInitView()
        dialog = object : BaseDialog<T>(requireContext(), themeResId()){
            // Returns false because inside this anonymous subclass the type argument is the
            // variable T, not a Class, so BaseDialog's reflective inflate would fail.
            override fun isBind(): Boolean {
                return false
            }
            override fun contentView(): View? {
                return this@BaseDialogFragment.viewBind.root
            }

            override fun softInputMode(): Int {
                return this@BaseDialogFragment.softInputMode()
            }

            override fun preDismiss() {
                this@BaseDialogFragment.preDismiss()
            }
        }
        // preDismiss can also run from the inner dialog's dismiss and its outside-touch check, so
        // overrides may be called more than once per close.
        dialog.setOnDismissListener { di ->
            onDismissEvent(di)
        }
        initView()
        dialog.show()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, not only the first.
        initData()
        loadData()
    }

    /**
     * dialog show input window
     */
    open fun softInputMode(): Int {
        // BaseDialog applies this only from setMatch, and only when the value is non-zero.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    }

    fun setCanceledOnTouchOutside(isOutSide: Boolean){
        dialog.setCanceledOnTouchOutside(isOutSide)
    }

    fun baseDialog(): BaseDialog<*> {
        return dialog
    }

    open fun preDismiss(){

    }

    private fun onDismissEvent(di: DialogInterface){
        preDismiss()
    }


}
