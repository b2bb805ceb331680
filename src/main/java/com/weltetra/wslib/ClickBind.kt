package com.weltetra.wslib

import android.view.View
import java.lang.reflect.Method

/**
 * Binds every view named by a ClickListener to one method on obj that is annotated with OnClick.
 */
class ClickBind(private var obj: Any, private var root: View) {

    companion object {
        fun bind(obj: Any, root: View) {
            ClickBind(obj, root).initOnClick()
        }

        // The click bodies of the two bindClick forms: the annotated method gets the clicked view.
        @JvmStatic
        fun invokeForView(method: Method, bind: ClickBind, view: View) {
            // Allows private annotated methods to be called. The clicked view is the only
            // argument, so the method must take exactly one View parameter or invoke throws.
            method.isAccessible = true
            method.invoke(bind.obj, view)
        }

        @JvmStatic
        fun invokeForId(method: Method, bind: ClickBind, view: View) {
            method.isAccessible = true
            method.invoke(bind.obj, view)
        }
    }

    /**
     * Views are bound directly, without a lookup under root.
     */
    private fun bindClick(method: Method, ids: Array<View>) {
        // Calls the annotated method on the bound object with the clicked view
        val listener = MethodClickListener(method, this, 0)
        ids.forEach {
            it.setOnClickListener(listener)
        }
    }

    private fun bindClick(method: Method, ids: IntArray) {
        // Calls the annotated method on the bound object with the clicked view
        val listener = MethodClickListener(method, this, 1)
        ids.forEach {
            // Ids that are missing under root are skipped silently.
            root.findViewById<View>(it)?.apply {
                setOnClickListener(listener)
            }
        }
    }

    fun initOnClick() {
        // declaredMethods covers only obj's own class, not its superclasses, and lists the methods
        // in no fixed order.
        var c: Class<*> = obj.javaClass
            // Nothing is bound unless obj implements ClickListener.
            if (obj is ClickListener) {
                c.declaredMethods.forEach {
                    it.getAnnotation(OnClick::class.java)?.apply {
                        bindClick(it, (obj as ClickListener).clickIds())
                        bindClick(it, (obj as ClickListener).clickView())
                        // Returns from initOnClick, so only the first annotated method found gets
                        // bound.
                        return
                    }
                }
            }

    }
}
