/*
 * Wraps a RecyclerView item view in chainable setters: each one looks up a child of itemView by
 * id, changes one property on it and returns the holder, so a bind step can be written as one
 * chain. A lookup that finds no view changes nothing, and the chain goes on. URL images go through
 * GlideUtils. Resource ids and drawables are set on the ImageView directly. The ViewGroup helpers
 * act only when the id resolves to a ViewGroup.
 */
package com.weltetra.wslib.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.weltetra.wslib.GlideUtils

open class BViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Setting a listener also makes the view clickable. Passing null removes the current listener.
     */
    fun clicked(id: Int, listener: View.OnClickListener?): BViewHolder {
        findViewById<View>(id)?.setOnClickListener(listener)
        return this
    }

    fun longClicked(id: Int, listener: View.OnLongClickListener?): BViewHolder {
        findViewById<View>(id)?.setOnLongClickListener(listener)
        return this
    }

    fun context(): Context {
        return itemView.context
    }

    fun getString(@StringRes resId: Int): String {
        return context().getString(resId)
    }

    fun getColor(@ColorRes resId: Int): Int {
        return context().getColor(resId)
    }

    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return context().getDrawable(resId)
    }

    /**
     * The cast to T is unchecked, so the caller picks the type, and a mismatch only shows where
     * the result is used as T. Returns null when neither itemView nor any descendant has this id.
     */
    fun <T : View> findViewById(@IdRes id: Int): T? {
        return itemView.findViewById(id)
    }

    /**
     * The callback runs at once, before this returns, and gets null when the id is not found.
     */
    fun <T : View> findView(@IdRes id: Int, view: ((v: T?) -> Unit)): BViewHolder {
        view.invoke(findViewById<T>(id = id))
        return this
    }
    /**
     * Same behaviour as findView.
     */
    fun <T : View> find(@IdRes id: Int, view: ((v: T?) -> Unit)): BViewHolder {
        view.invoke(findViewById<T>(id = id))
        return this
    }

    fun tag(id: Int, any: Any?): BViewHolder {
        findViewById<View>(id)?.tag = any
        return this
    }

    /**
     * Delegates to enable(id, Boolean), which does the lookup.
     */
    fun enable(id: Int): BViewHolder {
        enable(id, true)
        return this
    }

    fun disable(id: Int): BViewHolder {
        enable(id, false)
        return this
    }

    fun enable(id: Int, enable: Boolean): BViewHolder {
        findViewById<View>(id)?.isEnabled = enable
        return this
    }

    /**
     * The safe cast leaves views that do not implement Checkable untouched instead of throwing.
     */
    fun checked(id: Int, enable: Boolean): BViewHolder {
        (findViewById<View>(id) as? Checkable)?.isChecked = enable
        return this
    }

    fun pressed(id: Int, enable: Boolean): BViewHolder {
        findViewById<View>(id)?.isPressed = enable
        return this
    }

    fun selected(id: Int, enable: Boolean): BViewHolder {
        findViewById<View>(id)?.isSelected = enable
        return this
    }

    fun visible(id: Int): BViewHolder {
        findViewById<View>(id)?.visibility = View.VISIBLE
        return this
    }

    fun invisible(id: Int): BViewHolder {
        findViewById<View>(id)?.visibility = View.INVISIBLE
        return this
    }

    fun gone(id: Int): BViewHolder {
        findViewById<View>(id)?.visibility = View.GONE
        return this
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun visibility(id: Int, visibility: Int): BViewHolder {
        findViewById<View>(id)?.visibility = visibility
        return this
    }

    /**
     * View alpha runs from 0 (fully transparent) to 1 (opaque).
     */
    fun alpha(id: Int, alpha: Float): BViewHolder {
        findViewById<View>(id)?.alpha = alpha
        return this
    }

    /**
     * run makes GlideUtils the receiver, so its ImageView extension functions resolve inside the
     * block.
     */
    fun avatar(id: Int, url: String?): BViewHolder {
        findViewById<ImageView>(id)?.let {
            GlideUtils.run { it.loadCircle(url) }
        }
        return this
    }

    fun image(id: Int, url: String?, radius: Int): BViewHolder {
        findViewById<ImageView>(id)?.let {
            GlideUtils.run { it.loadRound(url, radius) }
        }
        return this
    }

    /**
     * For an Int argument, Kotlin picks the more specific image(id, res: Int) overload, so
     * resource ids skip Glide.
     */
    fun image(id: Int, any: Any): BViewHolder {
        findViewById<ImageView>(id)?.let {
            GlideUtils.run { it.load(any) }
        }
        return this
    }

    fun image(id: Int, res: Int): BViewHolder {
        findViewById<ImageView>(id)?.run { setImageResource(res) }
        return this
    }

    fun image(id: Int, drawable: Drawable?): BViewHolder {
        findViewById<ImageView>(id)?.run { setImageDrawable(drawable) }
        return this
    }

    /**
     * TextView.textSize is set in scaled pixels, so 14 means 14sp, not 14 raw pixels.
     */
    fun textSize(id: Int, sp: Int): BViewHolder {
        findViewById<TextView>(id)?.run { textSize = sp.toFloat() }
        return this
    }

    fun text(id: Int, charSequence: CharSequence?): BViewHolder {
        findViewById<TextView>(id)?.run { text = charSequence }
        return this
    }

    /**
     * An Int argument picks this overload rather than the CharSequence one, and it is resolved as
     * a string resource.
     */
    fun text(id: Int, @StringRes res: Int): BViewHolder {
        findViewById<TextView>(id)?.run { setText(res) }
        return this
    }

    fun background(id: Int, drawable: Drawable?): BViewHolder {
        findViewById<View>(id)?.run { background = drawable }
        return this
    }

    fun background(id: Int, @DrawableRes res: Int): BViewHolder {
        findViewById<View>(id)?.run { setBackgroundResource(res) }
        return this
    }

    fun textColor(id: Int, color: Int): BViewHolder {
        findViewById<TextView>(id)?.setTextColor(color)
        return this
    }

    /**
     * Children are appended in argument order. An empty vararg adds nothing. ViewGroup.addView
     * throws if a view already has a parent.
     */
    fun addView(id: Int, vararg views: View): BViewHolder {
        return if (findViewById<View>(id) is ViewGroup) {
            val viewGroup = findViewById<ViewGroup>(id)
            if (viewGroup != null && views.isNotEmpty()) {
                views.forEach {
                    viewGroup.addView(it)
                }
            }
            this
        } else {
            this
        }
    }

    /**
     * A null params falls back to the one-argument addView, which gives the child the group's
     * default layout params.
     */
    fun addView(id: Int, view: View?, params: ViewGroup.LayoutParams?): BViewHolder {
        val viewGroup = findViewById<View>(id) as? ViewGroup
        if (viewGroup != null && view != null) {
            if (params != null) viewGroup.addView(view, params) else viewGroup.addView(view)
        }
        return this
    }

    /**
     * Ids that resolve to a plain View, or to nothing, are ignored.
     */
    fun removeAllViews(id: Int): BViewHolder {
        return if (findViewById<View>(id) is ViewGroup){
            findViewById<ViewGroup>(id)?.removeAllViews()
            this
        } else {
            this
        }
    }

    fun removeView(id: Int, v: View?): BViewHolder {
        return if (findViewById<View>(id) is ViewGroup){
            findViewById<ViewGroup>(id)?.removeView(v)
            this
        } else {
            this
        }
    }
}
