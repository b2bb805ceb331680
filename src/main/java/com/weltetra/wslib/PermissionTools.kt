/*
 * Glue between two permission libraries: get() hands back an XXPermissions builder for the
 * context, and the result handlers turn an alert's integer action into the boolean that
 * PermissionUtils' continue-or-stop calls take.
 */
package com.weltetra.wslib

import android.content.Context
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.permissions.XXPermissions
import permissions.PermissionRequest

/**
 * Permission requests: get() starts an XXPermissions request; the two result handlers answer
 * PermissionUtils' explain and rationale prompts with the user's choice (an Alert action, 1 =
 * confirm). On a refusal PermissionUtils itself reports the result to the request's callback
 * (allGranted, granted, deniedForever, denied), so the handlers leave it alone.
 */
object PermissionTools {
    @JvmStatic
    fun get(context: Context): XXPermissions = XXPermissions.with(context)

    @JvmStatic
    fun onExplainResult(
        shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest,
        callback: (Boolean, List<String>, List<String>, List<String>) -> Unit,
        action: Int
    ): Any {
        // Every action but 1, a dismissal included, passes false and stops the request; callback
        // is not called here.
        shouldRequest.start(action == 1)
        return Unit
    }

    @JvmStatic
    fun onRationaleResult(
        callback: (Boolean, List<String>, List<String>, List<String>) -> Unit,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest,
        action: Int
    ): Any {
        // Same mapping as onExplainResult: only action 1 asks PermissionUtils to request again.
        shouldRequest.again(action == 1)
        return Unit
    }

    /**
     * A request's popup flags (DispatchMapper 9 and 10): the request type keeps none here, so
     * there is nothing to reset.
     */
    @JvmStatic
    fun resetExplainPopupFlags(request: PermissionRequest): Any = Unit

    /**
     * Returns Unit and changes nothing, like resetExplainPopupFlags.
     */
    @JvmStatic
    fun resetPopupFlags(request: PermissionRequest): Any = Unit
}
