/*
 * Satisfies ViewBinding with no layout; each getRoot call builds a new empty View.
 */
package com.weltetra.wslib.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils

class NoneViewBinding : ViewBinding {
    override fun getRoot(): View = View(ActivityUtils.getTopActivity())
}
