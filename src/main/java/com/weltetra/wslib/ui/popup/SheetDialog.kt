/*
 * Bottom sheet dialog that calls an optional listener before every dismissal.
 */
package com.weltetra.wslib.ui.popup

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class SheetDialog : BottomSheetDialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeId: Int) : super(context, themeId)

    private var sheetDialogPreDismissListener: SheetDialogPreDismissListener? = null
    /**
     * The listener runs on each call, before super.dismiss; any exception from super.dismiss is
     * discarded, so this method does not throw from there.
     */
    override fun dismiss() {
        if (sheetDialogPreDismissListener != null) {
            sheetDialogPreDismissListener?.sheetDialogPreDismiss()
        }
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    fun getSheetDialogPreDismissListener(): SheetDialogPreDismissListener? {
        return sheetDialogPreDismissListener
    }

    /**
     * Passing null stops the pre-dismiss call.
     */
    fun setSheetDialogPreDismissListener(sheetDialogPreDismissListener: SheetDialogPreDismissListener?) {
        this.sheetDialogPreDismissListener = sheetDialogPreDismissListener
    }

    interface SheetDialogPreDismissListener {
        fun sheetDialogPreDismiss()
    }
}
