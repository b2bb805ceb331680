/*
 * Loads images into ImageViews through Glide extension functions and downloads files into Glide's
 * cache. Each ImageView function first resolves the view's host Activity with isAlive and returns
 * early if it is not alive, then clears the view when the model is null. loadCircle and loadRound
 * only pass a transform to load, while loadListener builds its own request so it can report the
 * result and set the drawable itself. download is not tied to any view and uses the application
 * context.
 */
package com.weltetra.wslib

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SizeUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File
import java.lang.ref.WeakReference

object GlideUtils {

    /**
     * Cancels any pending request for the view and frees the image it holds.
     */
    private fun clear(view: View) {
        Glide.with(view.context).clear(view)
    }

    // Unwraps the view's context (including DecorContext) to its Activity and checks that it is alive
    private fun isAlive(view: View): Boolean {
        var activity: Activity? = null
        var context: Context? = view.context
        if (context != null) {
            // Records each wrapper visited; if a base context repeats, the walk ends with null
            // instead of looping forever.
            val contextArrayList = ArrayList<Context?>()
            while (context !is Activity && context is ContextWrapper) {
                contextArrayList.add(context)
                var tempContext: Context? =
                    if ("com.android.internal.policy.DecorContext" == context.javaClass.name) {
                        try {
                            val mActivityContextField =
                                context.javaClass.getDeclaredField("mActivityContext")
                            mActivityContextField.isAccessible = true
                            (mActivityContextField[context] as WeakReference<*>).get() as Activity
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                if (tempContext == null) {
                    tempContext = context.baseContext
                    context = if (contextArrayList.contains(tempContext)) {
                        null
                    } else {
                        tempContext
                    }
                } else {
                    context = tempContext
                }
            }
            // A chain that ends in a context that is not an Activity leaves activity null.
            activity = context as? Activity
        }
        return ActivityUtils.isActivityAlive(activity)
    }

    fun download(url: String, downloadListener: (File?) -> Unit) {
        Utils.getApp().let { c ->
            Glide.with(c).let {
                // downloadOnly fetches the source into Glide's disk cache and hands back the
                // cached File; both callbacks return true, so the outcome goes only to
                // downloadListener, with null on failure.
                it.downloadOnly()
                    .load(url)
                    .listener(object : RequestListener<File> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<File>,
                            isFirstResource: Boolean
                        ): Boolean {
                            downloadListener(null)
                            return true
                        }

                        override fun onResourceReady(
                            resource: File,
                            model: Any,
                            target: Target<File>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            downloadListener(resource)
                            return true
                        }

                    }).preload()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun ImageView.load(any: Any?, options: (() -> RequestOptions)? = null) {
        // Skipping a dead Activity keeps Glide.with(view) from failing on a destroyed host.
        if (!isAlive(this)) {
            return
        }

        if (any == null) {
            // Clearing stops a reused view from showing a previous image.
            clear(this)
            return
        }
        // The options lambda runs once per call, and its result is applied before the request
        // targets this view.
        with(Glide.with(this).load(any)) {
            options?.invoke()?.let { apply(it) }
            into(this@load)
        }
    }

    fun ImageView.loadCircle(any: Any?) {
        if (!isAlive(this)) {
            return
        }

        if (any == null) {
            clear(this)
            return
        }
        load(any) {
            RequestOptions.circleCropTransform()
        }
    }

    /**
     * radius is in pixels; the default converts 10 dp, for example 30 px on a screen with 3x
     * density.
     */
    fun ImageView.loadRound(any: Any?, radius: Int = SizeUtils.dp2px(10F)) {
        if (!isAlive(this)) {
            return
        }

        if (any == null) {
            clear(this)
            return
        }
        // load repeats the alive and null checks before it applies the rounded-corner transform.
        load(any) {
            val roundTransform = RoundedCorners(radius)
            RequestOptions.bitmapTransform(roundTransform)
        }
    }

    fun ImageView.loadListener(any: Any?, listener: (Drawable?) -> Unit) {
        if (!isAlive(this)) {
            return
        }

        if (any == null) {
            clear(this)
            return
        }
        Glide.with(this).let {
            it.load(any).addListener(object : RequestListener<Drawable> {
                // Returning true from either callback tells Glide the event is handled, so the
                // view target shows neither the image nor an error drawable by itself.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.invoke(null)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.invoke(resource)
                    resource?.also {
                        // This is needed because returning true stops Glide from setting the
                        // drawable on the view.
                        this@loadListener.setImageDrawable(resource)
                    }

                    return true
                }
            }).into(this)
        }
    }
}
