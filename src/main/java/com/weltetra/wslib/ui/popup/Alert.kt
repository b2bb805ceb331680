/*
 * Builds two kinds of centered popups on the XPopup library: a plain alert with a cancel and a
 * confirm button, and a one-time privacy agreement dialog. An alert flows from create, which sets
 * up an XPopup.Builder and wraps a new Alert, to show, and then to onCreate, which fills the
 * binding and reports taps as 0 for cancel and 1 for confirm. Every alert also gets the shared
 * companion style hook and then its own listener, in that order. The privacy path reads a stored
 * flag, shows the dialog only while that flag is false, and sets it on accept.
 */
package com.weltetra.wslib.ui.popup

import app.functional.DispatchThunk
import com.weltetra.wslib.BoundFunction2
import com.weltetra.wslib.MultiDispatchFunction1
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.weltetra.wslib.R
import com.weltetra.wslib.WSUtils
import com.weltetra.wslib.databinding.DialogAlertBinding
import com.weltetra.wslib.databinding.DialogFirstXiyiBinding
import com.weltetra.wslib.task.TaskManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import kotlin.system.exitProcess

/**
 * Cancel and confirm each dismiss first and then call actionListener, so the popup is already
 * closing when the caller's code runs.
 */
class Alert(
    context: Context,
    private val title: String? = null,
    private val message: String,
    private val actionListener: (action: Int) -> Unit,
    private val _popupListener: ((dialog: Alert, viewBind: DialogAlertBinding) -> Unit)? = null,
) : CenterPopupView(context) {
    /**
     * Lazy, so the binding is made once on first access in addInnerContent, and onCreate then sees
     * that same instance.
     */
    private val viewBind: DialogAlertBinding by lazy(DispatchThunk(6, context) as () -> DialogAlertBinding)

    companion object {
        // Shared by every Alert; it applies to any alert whose onCreate runs after it is assigned.
        var style: ((viewBind: DialogAlertBinding) -> Unit)? = null

        @JvmStatic
        fun inflateViewBind(context: Context): DialogAlertBinding =
            DialogAlertBinding.inflate(LayoutInflater.from(context))

        // Shortcut with no title and default builder and popup hooks.
        fun show(
            context: Context,
            message: String,
            actionListener: (action: Int) -> Unit
        ) = show(context, null, message, actionListener = actionListener)

        // Returns the alert without showing it, so the caller can keep a reference and show it
        // later.
        fun create(
            context: Context,
            title: String? = null,
            message: String,
            builderListener: ((popup: XPopup.Builder) -> Unit)? = null,
            popupListener: ((dialog: Alert, viewBind: DialogAlertBinding) -> Unit)? = null,
            actionListener: (action: Int) -> Unit
        ): Alert {
            val popupBuilder = XPopup.Builder(context)
            // The 300 dp cap becomes pixels for the current screen, for example 900 px at density
            // 3.
            popupBuilder.maxWidth(SizeUtils.dp2px(300f))
            // Runs after the 300 width default, so the caller's value wins. Only the builder's
            // settings are carried over to the Alert.
            builderListener?.invoke(popupBuilder)
            // The cast relies on asCustom handing back the same Alert it was given.
            return popupBuilder.asCustom(Alert(context, title, message, actionListener, popupListener)) as Alert
        }

        fun show(
            context: Context,
            title: String? = null,
            message: String,
            builderListener: ((popup: XPopup.Builder) -> Unit)? = null,
            popupListener: ((dialog: Alert, viewBind: DialogAlertBinding) -> Unit)? = null,
            actionListener: (action: Int) -> Unit
        ) {
            create(context, title, message, builderListener, popupListener, actionListener).show()
        }

        // Shows the privacy agreement until it has been accepted once
        fun showPrivacy(
            context: Context,
            view: View? = null,
            message: ((TextView) -> Unit)? = null,
            builderListener: ((popup: XPopup.Builder) -> Unit)? = null,
            popupListener: ((dialog: CenterPopup, View) -> Unit)? = null,
            action: (isOk: Boolean) -> Unit
        ) {
            val isAccepted = SPUtils.getInstance("").getBoolean("first_splash_xy", false)
            if (isAccepted) {
                action(true)
                return
            }
            // With no view given, the default privacy layout is inflated; a custom view must still
            // hold the cancel, confirm and message ids that the code below looks up.
            CenterPopup.show(
                context,
                view ?: DialogFirstXiyiBinding.inflate(LayoutInflater.from(context)).root,
                MultiDispatchFunction1(9, builderListener) as (XPopup.Builder) -> Unit,
                { dialog, view ->
                    view.findViewById<View>(R.id.cancel)!!.setOnClickListener {
                        dialog.dismiss()
                        // action(false) runs before the activities are finished, so the caller's
                        // callback still runs while the process is alive.
                        action(false)
                        // 退出app
                        val activityStack = ActivityUtils.getActivityList()
                        // Finishes each activity in the list with no transition animation, then
                        // exitProcess ends the process.
                        for (activity in activityStack) {
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                        }
                        exitProcess(0)
                    }
                    view.findViewById<View>(R.id.confirm)!!.setOnClickListener {
                        SPUtils.getInstance("").put("first_splash_xy", true)
                        dialog.dismiss()
                        TaskManager.newInstance().preTaskEnable(true)
                        // Only this accept path stores the flag and calls preTaskEnable;
                        // action(true) is delayed 500 ms after the dismiss call.
                        it.postDelayed({ action(true) }, 500)
                    }
                    // A caller-supplied message callback replaces the whole default text and its
                    // links.
                    if (message != null)
                        message(view.findViewById<TextView>(R.id.message)!!)
                    else {
                        view.findViewById<TextView>(R.id.message).apply {
                            SpanUtils
                                .with(this)
                                .append("感谢您信任并使用" + Utils.getApp().packageName.run {
                                    // A blank package name, or a NameNotFoundException, leaves the
                                    // app name empty, so the greeting is printed without it.
                                    if (StringUtils.isSpace(this))
                                        ""
                                    else {
                                        try {
                                            val packageManager = Utils.getApp().packageManager
                                            val packageInfo = packageManager.getPackageInfo(this, 0)
                                            packageInfo?.applicationInfo?.loadLabel(
                                                packageManager
                                            )?.toString() ?: ""
                                        } catch (e: PackageManager.NameNotFoundException) {
                                            e.printStackTrace()
                                            ""
                                        }
                                    }
                                } + "!\n" +
                                        "我们将持续采取互联网行业通行的技术措施和数据安全保护措施，保护您的隐私和个人信息安全您可通过阅读完整的")
                                .append("《用户协议》")
                                .setClickSpan(context.getColor(R.color.colorAccent), false) {
                                    // The user-agreement link passes 1 and the privacy-policy link
                                    // passes 0.
                                    WSUtils.toWeb(1)
                                }
                                .append("和")
                                .append("《隐私政策》")
                                .setClickSpan(context.getColor(R.color.colorAccent), false) {
                                    WSUtils.toWeb(0)
                                }
                                .append("了解详情。\n" +
                                        "在上述协议中，我们将向您说明我们如何为您提供服务并保障您的用户权益，如何收集、使用、保存、共享和保护您的相关信息，以及为您提供的访问、修改、删除和您相关的信息的方式。我们会严格按照您的授权，在上述协议约定的范围内收集、存储和使用您注册信息、设备信息、日志信息、图片信息、剪切板信息、IP信息或其他经您授权的信息。使用本产品需要接入数据网络或WLAN网络。可能产生流量费用，具体详情需请您咨询当地运营商。" +
                                        "如您已经充分阅读、理解并接受以上两份协议的内容，请您点击“同意并继续”开始接受我们" +
                                        "的服务。")
                                .create()
                        }
                    }
                    // Runs after the default wiring, so the caller can change the buttons or text
                    // that were just set.
                    popupListener?.invoke(dialog, view)
                })
        }

        /** showPrivacy's builder settings (MultiDispatchFunction1 kind 9 and up). */
        fun configurePrivacyBuilder(builderListener: ((popup: XPopup.Builder) -> Unit)?, builder: XPopup.Builder): Any {
            // Outside touches and the back key cannot close the dialog, so only the two buttons
            // end it; builderListener runs after this, so its settings win.
            builder.dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .maxWidth(SizeUtils.dp2px(270f))
            builderListener?.invoke(builder)
            return Unit
        }

        fun bindPrivacyDialog(
            popupListener: ((dialog: CenterPopup, viewBind: DialogFirstXiyiBinding) -> Unit)?,
            dialog: CenterPopup,
            view: View
        ): Any {
            // Wraps the shown view in the privacy binding, so a view without the views that
            // binding requires cannot be bound.
            popupListener?.invoke(dialog, DialogFirstXiyiBinding.bind(view))
            return Unit
        }

        // Always uses the default layout, since no view is passed; popupListener is wrapped as the
        // (CenterPopup, View) callback that showPrivacy takes.
        fun showPrivacyDef(
            context: Context,
            message: ((TextView) -> Unit)? = null,
            popupListener: ((dialog: CenterPopup, viewBind: DialogFirstXiyiBinding) -> Unit)? = null,
            action: (isOk: Boolean) -> Unit
        ) {
            showPrivacy(
                context,
                message = message,
                popupListener = BoundFunction2(1, popupListener) as (CenterPopup, View) -> Unit,
                action = action)
        }
    }


    override fun addInnerContent() {
        // Reuses the root's FrameLayout params when present, otherwise uses full width and wrap
        // height, and centers it in the popup container.
        contentView = viewBind.root.also {
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams? ?: FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER
            centerPopupContainer.addView(it, layoutParams)
        }
    }

    override fun onCreate() {
        // A null title leaves the title view as the layout defines it, while an empty string hides
        // it; for example "" gives GONE and "Notice" is shown.
        title?.let {
            if (StringUtils.isEmpty(it))
                viewBind.title.visibility = View.GONE
            else
                viewBind.title.text = it
        }
        viewBind.message.text = message
        viewBind.cancel.setOnClickListener {
            dismiss()
            actionListener(0)
        }
        viewBind.confirm.setOnClickListener {
            dismiss()
            actionListener(1)
        }
        // The global style runs before the per-instance listener, so the listener has the final
        // say over each dialog.
        style?.invoke(viewBind)
        _popupListener?.invoke(this, viewBind)
    }

}
