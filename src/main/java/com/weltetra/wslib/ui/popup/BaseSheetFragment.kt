/*
 * Base for bottom-sheet dialog fragments that builds one content view per instance and sizes the
 * sheet to fit it. onCreate stores the context, runs initObj and applies style(). onCreateDialog
 * makes a SheetDialog wired to preDismiss, gets the content from the ViewBinding type argument,
 * getContentView or contentViewId, and attaches it. onActivityCreated runs cacheInit on the first
 * pass and the other init hooks every time. onStart sets the sheet height and peek height from
 * getPeekHeight or from measuring the content, registers behaviorCallBack, and makes dismissal
 * call onDismiss and then remove the fragment from its manager.
 */
package com.weltetra.wslib.ui.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.weltetra.wslib.ClickBind
import com.weltetra.wslib.ClickListener
import com.weltetra.wslib.net.model.ViewModelFactory
import com.freeclick.yangfan.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType

open class  BaseSheetFragment<T : ViewBinding> : BottomSheetDialogFragment(), ClickListener {
    /**
     * Created once per instance and kept across dialog recreation; onCreateDialog, onStart,
     * findViewById and getContentView all read it.
     */
    private lateinit var contentView: View

    /**
     * Guards cacheInit so that it runs only on the first onActivityCreated.
     */
    private var isInit = false
    lateinit var mContext: Context

    fun <VM : ViewModel> getViewModel(modelClass: Class<VM>): VM {
        // Passes this fragment to ViewModelFactory.viewModel together with the requested class.
        return ViewModelFactory.viewModel(this, modelClass)
    }
    /**
     * Set in onStart from the sheet view and kept so that onDestroy can remove behaviorCallBack
     * from it.
     */
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Must be assigned before onStart to be registered with the sheet behavior.
     */
    var behaviorCallBack: BottomSheetBehavior.BottomSheetCallback? = null
    open fun initObj() {}
    open fun initView() {}
    open fun initData() {}
    open fun loadData() {}
    /**
     * When true, the content is inflated from the ViewBinding type argument; return false to use
     * getContentView or contentViewId instead.
     */
    open fun isBind(): Boolean {
        return true
    }
    open fun softInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    }
    open fun style(): Int {
        return com.weltetra.wslib.R.style.TransBottomSheetDialogStyle_Dim
    }
    fun isShowing(): Boolean {
        // Reports false whenever the fragment has no dialog.
        if (dialog != null) {
            return dialog!!.isShowing
        }
        return false
    }
    /**
     * Layout resource used only when isBind is false and getContentView gives null; 0 means no
     * layout.
     */
    open fun contentViewId(): Int{
        return  0
    }
    lateinit var viewBind: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored before initObj so that the hook can use mContext.
        mContext = requireContext()
        initObj()
        // The style has to be set here, before onCreateDialog reads theme to build the
        // SheetDialog.
        setStyle(STYLE_NORMAL, style())

    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context: Context = requireContext()
        val dialog = SheetDialog(context, theme)
        // Routes SheetDialog's pre-dismiss callback to preDismiss, so subclasses can run code
        // before the dialog is torn down.
        dialog.setSheetDialogPreDismissListener(object : SheetDialog.SheetDialogPreDismissListener {
            override fun sheetDialogPreDismiss() {
                preDismiss()
            }
        })
        val window: Window? = dialog.window
        val attributes = window?.attributes
        attributes?.dimAmount = 0.0f //设置透明度
        if (window != null) {
            window.attributes = attributes
        }
        if (window != null) {
            window.setSoftInputMode(softInputMode())
        }
        if (!::contentView.isInitialized) {
            if (isBind()) {
                // The concrete subclass must extend BaseSheetFragment with its binding class as
                // the direct type argument, or the cast or the !! fails; that class's static
                // inflate(LayoutInflater) is then called by reflection.
                val type = javaClass.getGenericSuperclass() as ParameterizedType?
                val bindingClass = type!!.actualTypeArguments[0] as Class<*>
                val method = bindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
                viewBind = method.invoke(null, layoutInflater) as T
                contentView = viewBind.root
            } else if (getContentView() != null) {
                contentView = getContentView()!!
            } else if (contentViewId() != 0) {
                contentView = LayoutInflater.from(context).inflate(contentViewId(), null)
            }
            ClickBind.bind(this, contentView)
        }
        // Because contentView survives dialog recreation, it may still sit in the old dialog's
        // container and must be detached before setContentView.
        if (contentView.parent != null) {
            (contentView.parent as ViewGroup).removeView(contentView)
        }
        val peekHeight: Int = getPeekHeight()
        // With the default WRAP_CONTENT the content wraps its height; the sheet's own height is
        // set later in onStart.
        dialog.setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, peekHeight))
        (contentView.parent as View).setBackgroundColor(Color.TRANSPARENT)
        return dialog
    }

    /**
     * A value of 0 or less, including the default WRAP_CONTENT (-2), makes onStart measure the
     * content; a positive value is used directly as both the sheet height and the peek height.
     */
    open fun getPeekHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Called from SheetDialog.dismiss before the dialog goes away.
     */
    open fun preDismiss() {

    }

    /**
     * 显示弹出框
     */
    open fun show(manager: FragmentManager) {
        try {
            // Tags the fragment with the class's simple name; any exception thrown by show is
            // discarded.
            show(manager, javaClass.simpleName)
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // cacheInit() runs once per instance. initView, initData and loadData run on every
        // onActivityCreated, and what they throw reaches the caller.
        if (!isInit) {
            cacheInit()
            isInit = true
        }
        initView()
        initData()
        loadData()
    }

    /**
     * Hook that runs once per instance, before the first initView.
     */
    open fun cacheInit() {}
    override fun onDestroy() {
        super.onDestroy()
        if (behaviorCallBack != null && behavior != null) {
            behavior!!.removeBottomSheetCallback(behaviorCallBack!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast holds because onCreateDialog returns a SheetDialog, which is a
        // BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog?
        val delegate = dialog!!.delegate
        val window = dialog.window
        val windowBottomSheet = window?.findViewById<View>(R.id.design_bottom_sheet)
        if (windowBottomSheet != null) {
            // Clears the sheet's default background so that the transparent styling from
            // onCreateDialog stays visible.
            windowBottomSheet.setBackgroundResource(0)
        }
        val bottomSheet = delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val params = bottomSheet.layoutParams
            val layoutParams = params as CoordinatorLayout.LayoutParams
            val height = if (getPeekHeight() <= 0) {
                // measure the content so the sheet takes its height
                val contentParams = contentView.layoutParams
                    ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The parent is as wide as the screen, so match-parent content (and wrapping text)
                // is measured at that width, and a fixed positive width at its own.
                val widthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY), 0, contentParams.width)
                // Example: content with a layout height of 300 px is measured at exactly 300,
                // while WRAP_CONTENT or MATCH_PARENT (neither is positive) is measured unbounded
                // at its natural height.
                val heightSpec = if (contentParams.height > 0) {
                    View.MeasureSpec.makeMeasureSpec(contentParams.height, View.MeasureSpec.EXACTLY)
                } else {
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                }
                contentView.measure(widthSpec, heightSpec)
                // Index 1 picks the measured height.
                intArrayOf(contentView.measuredWidth, contentView.measuredHeight)[1]
            } else {
                getPeekHeight()
            }

            layoutParams.height = height
            bottomSheet.layoutParams = layoutParams
            behavior = BottomSheetBehavior.from(bottomSheet)
            if (behaviorCallBack != null) {
                behavior!!.addBottomSheetCallback(behaviorCallBack!!)
            }
            if (behavior != null) {
                // The peek height equals the sheet height, so the collapsed sheet already shows
                // the whole sheet.
                behavior!!.peekHeight = height
            }
        }

        // On dismissal onDismiss runs first, then the fragment is removed from its manager at
        // once; commitAllowingStateLoss lets the removal go through even after state has been
        // saved.
        dialog.setOnDismissListener {
            onDismiss()
            val manager: FragmentManager? = fragmentManager
            if (manager != null) {
                val ft: FragmentTransaction = manager.beginTransaction()
                ft.remove(this)
                ft.commitAllowingStateLoss()
                manager.executePendingTransactions()
            }
        }
    }

    open fun onDismiss() {}
    /**
     * Empty defaults for ClickListener; subclasses override them to name ids or views.
     */
    override fun clickIds(): IntArray {
        return IntArray(0)
    }

    override fun clickView(): Array<View> {
        return arrayOf<View>()
    }

    /**
     * Searches only within contentView, and throws if the id is not found or contentView has not
     * been created yet.
     */
    fun <T : View> findViewById(@IdRes id: Int): T {
        return contentView.findViewById<T>(id)!!
    }

    open fun getContentView(): View? {
        if (::contentView.isInitialized) {
            return contentView
        }
        return null
    }

}
