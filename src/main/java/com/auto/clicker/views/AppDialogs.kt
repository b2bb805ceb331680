/*
 * Every dialog passes through show, which sets the content, cancelability and a transparent window
 * and shows the dialog at once, so callers get back a dialog that is already visible. The loading
 * dialogs cannot be cancelled by the user. showLoading also closes on HideLoadingEvent, while
 * showLoading2 closes only when its caller dismisses it. Notices can be cancelled, and on OK they
 * dismiss themselves before running onOk.
 */
package com.auto.clicker.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.auto.clicker.databinding.ItemLoad2Binding
import com.auto.clicker.databinding.ItemLoadBinding
import com.auto.clicker.databinding.ItemPop2Binding
import com.auto.clicker.utils.HideLoadingEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The app's small dialogs: item_load (LoadingView) and item_load2 (LoadingView2) show a hint while
 * work runs, item_pop2 shows a notice with an OK button.
 */
object AppDialogs {

    /** A loading dialog that also closes when a HideLoadingEvent is posted on the default EventBus. */
    @JvmStatic
    fun showLoading(context: Context, hint: CharSequence): Dialog {
        val binding = ItemLoadBinding.inflate(android.view.LayoutInflater.from(context))
        binding.hintTv.text = hint
        val dialog = show(context, binding.root, false)
        // Each loading dialog gets its own subscriber, so one posted event closes every
        // showLoading dialog that is still open.
        val closer = LoadingCloser(dialog)
        EventBus.getDefault().register(closer)
        // Unregistering on dismiss, whatever closed the dialog, stops the bus from keeping the
        // closer and its dialog once the dialog is gone.
        dialog.setOnDismissListener { EventBus.getDefault().unregister(closer) }
        return dialog
    }

    @JvmStatic
    fun showLoading2(context: Context, hint: CharSequence): Dialog {
        val binding = ItemLoad2Binding.inflate(android.view.LayoutInflater.from(context))
        binding.hintTv.text = hint
        return show(context, binding.root, false)
    }

    @JvmStatic
    @JvmOverloads
    fun showNotice(context: Context, hint: CharSequence, onOk: (() -> Unit)? = null): Dialog {
        val binding = ItemPop2Binding.inflate(android.view.LayoutInflater.from(context))
        binding.hintTv.text = hint
        val dialog = show(context, binding.root, true)
        binding.ok.setOnClickListener {
            dialog.dismiss()
            onOk?.invoke()
        }
        return dialog
    }

    private fun show(context: Context, view: View, cancelable: Boolean): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        // The transparent window lets the inflated layout's own background and shape show instead
        // of the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        return dialog
    }

    class LoadingCloser(private val dialog: Dialog) {
        /**
         * With EventBus's default thread mode, this runs on the thread that posted the event. The
         * isShowing check skips dialogs that are already closed.
         */
        @Subscribe
        fun onHideLoading(event: HideLoadingEvent) {
            if (dialog.isShowing) dialog.dismiss()
        }
    }
}
