/*
 * Keeps a registry from route keys to Activity or Fragment classes, turns navigation requests into
 * Intent extras or Fragment argument Bundles, and later copies those values back into fields of
 * the opened screen by reflection. register must run before with(path) can resolve a key. Build
 * collects params and an optional tag, then navigation starts an Activity or getFragment creates a
 * Fragment. The receiving screen calls inject on itself, which reads its Router annotation, may
 * post event logs, and fills fields from the registered argument map or from RouterArg
 * annotations. The only shared state is the metaData map, and exceptions in navigation, fragment
 * creation and injection are logged instead of thrown.
 */
package com.weltetra.wslib

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ActivityUtils
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.ArrayMap
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.weltetra.wslib.net.LogPost
import com.weltetra.wslib.net.Logs
import java.io.Serializable
import java.lang.reflect.Field
import org.json.JSONObject

object WRouter {
    /**
     * Router event value that makes inject post three LogPost calls instead of one eventLog.
     */
    const val ROUTER_MAIN = "router_main"
    /**
     * Keyed by the plain path, or by "path?tag=tag" for tagged classes. Filled only by register
     * and read by Build and inject.
     */
    private val metaData = ArrayMap<String, MetaData>()

    private val TAG = WRouter::class.java.simpleName
    /**
     * argument maps each extra key to the type used to pick the Intent or Bundle getter. With
     * injectMode 0 it also limits which keys are injected.
     */
    data class MetaData(
        val clazz: Class<*>,
        val argument: Map<String, Class<*>>? = null
    )


    private fun actInject(activity: AppCompatActivity,
                          argKey: ArrayMap<String, Field>,
                          argument: Map<String, Class<*>>) {
        val intent = activity.intent
        if (intent != null) {
            argument.forEach {
                val field = argKey[it.key]
                if (field != null) {
                    // Absent keys leave the field's current value untouched, so the getter
                    // defaults below only matter when the extra exists under another type.
                    if (!intent.hasExtra(it.key)) {
                        return@forEach
                    }
                    var value: Any? = null
                    // Parcelable is tested first, so a class that is both Parcelable and
                    // Serializable is read as Parcelable. A nullable Int? field has type Integer,
                    // which is Serializable, so it is read through getSerializableExtra, not
                    // getIntExtra.
                    if (Parcelable::class.java.isAssignableFrom(it.value)) {
                        value = intent.getParcelableExtra<Parcelable>(it.key)
                    } else if (Serializable::class.java.isAssignableFrom(it.value)) {
                        value = intent.getSerializableExtra(it.key)
                    } else if (it.value == String::class.java) {
                        value = intent.getStringExtra(it.key)
                    } else if (it.value == Int::class.java) {
                        value = intent.getIntExtra(it.key, -1)
                    } else if (it.value == Boolean::class.java) {
                        value = intent.getBooleanExtra(it.key, false)
                    } else if (it.value == Float::class.java) {
                        value = intent.getFloatExtra(it.key, 0f)
                    } else if (it.value == Double::class.java) {
                        value = intent.getDoubleExtra(it.key, 0.0)
                    } else if (it.value == Long::class.java) {
                        value = intent.getLongExtra(it.key, 0L)
                    }
                    // A null result, or a type that matches none of the branches, leaves the field
                    // unchanged.
                    if (value != null) {
                        setData(activity, field, value)
                    }
                }
            }
        }
    }

    private fun fragInject(
        fragment: Fragment,
        argKey: ArrayMap<String, Field>,
        argument: Map<String, Class<*>>
    ) {
        val arg = fragment.arguments
        if (arg != null) {
            argument.forEach {
                val field = argKey[it.key]
                if (field != null) {
                    // Same guard as the Activity path: keys missing from the Bundle never
                    // overwrite the field.
                    if (!arg.containsKey(it.key)) {
                        return@forEach
                    }
                    var value: Any? = null
                    if (Parcelable::class.java.isAssignableFrom(it.value))
                        value = arg.getParcelable<Parcelable>(it.key)
                    else if (Serializable::class.java.isAssignableFrom(it.value))
                        value = arg.getSerializable(it.key)
                    else if (it.value == String::class.java)
                        value = arg.getString(it.key)
                    else if (it.value == Int::class.java)
                        // getInt and getBoolean have no explicit default here, so a value stored
                        // under another type reads as 0 or false.
                        value = arg.getInt(it.key)
                    else if (it.value == Boolean::class.java)
                        value = arg.getBoolean(it.key)
                    else if (it.value == Float::class.java)
                        value = arg.getFloat(it.key, 0f)
                    else if (it.value == Double::class.java)
                        value = arg.getDouble(it.key, 0.0)
                    else if (it.value == Long::class.java)
                        value = arg.getLong(it.key, 0)
                    if (value != null) {
                        setData(fragment, field, value)
                    }
                }
            }
        }
    }

    private fun argInject(obj: Any) {
        // Only the class's own fields and its direct superclass's fields are searched. Fields
        // further up the hierarchy are never injected.
        val fields = getAllFields(obj)
        val argKey = ArrayMap<String, Field>()
        for (field in fields) {
            // Fields without RouterArg are skipped. The key is the annotation's key, or the field
            // name when that key is empty.
            val arg = field.getAnnotation(RouterArg::class.java) ?: continue
            val key = if (com.blankj.utilcode.util.StringUtils.isEmpty(arg.key)) {
                field.name
            } else arg.key
            // Subclass fields come first in the list, so a superclass field with the same key
            // replaces the entry.
            argKey[key] = field
        }

        val argument = ArrayMap<String, Class<*>>()
        for (arg in argKey.entries) {
            // The field's own type decides which getter actInject or fragInject uses.
            argument[arg.key] = arg.value.type
        }
        if (obj is AppCompatActivity) {
            actInject(obj, argKey, argument)
        } else if (obj is Fragment) {
            fragInject(obj, argKey, argument)
        }
    }

    private fun getAllFields(obj: Any): MutableList<Field> {
        val cls = obj::class.java
        val fields = mutableListOf<Field>()
        fields.addAll(cls.declaredFields)
        // superclass is assumed non-null. This holds for any Activity or Fragment subclass.
        val superFields = cls.superclass.declaredFields
        fields.addAll(superFields)
        return fields
    }

    private fun routerInject(obj: Any, router: Router, meta: MetaData) {
        val fields = getAllFields(obj)
        val argKey = ArrayMap<String, Field>()
        for (field in fields) {
            val arg = field.getAnnotation(RouterArg::class.java)
            // Unlike argInject, fields without RouterArg still take part here, keyed by their
            // field name.
            val key = if (arg == null || com.blankj.utilcode.util.StringUtils.isEmpty(arg.key)) {
                field.name
            } else arg.key
            // injectMode 0: only inject keys declared at registration
            if (router.injectMode == 0) {
                if (meta.argument != null && meta.argument.containsKey(key)) {
                    argKey[key] = field
                }
            } else {
                // Any mode other than 0 and -1 maps every field, so an extra whose key equals a
                // field name is injected even if the field is unannotated.
                argKey[key] = field
            }
        }
        // In mode 0 the registered types drive extraction, so a mismatch with the real field type
        // is left for setData to convert or reject.
        val argument = if (router.injectMode == 0) {
            meta.argument
        } else {
            val argument = ArrayMap<String, Class<*>>()
            for (arg in argKey.entries) {
                argument[arg.key] = arg.value.type
            }
            argument
        }
        // A null argument happens only in mode 0 when the class was registered without a map. In
        // that case nothing is injected.
        argument?.let { argu ->
            if (obj is AppCompatActivity) {
                actInject(obj, argKey, argu)
            } else if (obj is Fragment) {
                fragInject(obj, argKey, argu)
            }
        }
    }

    private fun setData(obj: Any, field: Field, value: Any) {
        // A primitive field never equals its boxed value's class, so an int field with an Integer
        // value goes through the Number branch, a boolean field with a Boolean through the same.
        // Field.set unboxes and widens; an Integer fits a long field, but a Long into an int field
        // throws. inject catches that and logs it.
        if (field.type != value::class.java && !field.type.isAssignableFrom(value::class.java)) {
            // Example: an Int extra 5 into a String field is stored as "5".
            if (field.type == String::class.java) {
                field.isAccessible = true
                field.set(obj, "$value")
            } else if (value is Number || value is Boolean && field.type == Boolean::class.java) {
                field.isAccessible = true
                field.set(obj, value)
            } else {
                // Mismatched types are logged and the field keeps its old value.
                Logs.w(TAG, "${field.name} ${field.type} 注册类型，跟实际类型${value::class.java}不一致")
            }
        } else {
            field.isAccessible = true
            field.set(obj, value)
        }
    }

    fun inject(obj: Any) {
        try {
            // The annotation is read from the runtime class, so a subclass needs its own Router
            // annotation. Without one it falls back to RouterArg injection.
            val router = obj::class.java.getAnnotation(Router::class.java)
            if (router == null) {
                argInject(obj)
                return
            }
            if (!com.blankj.utilcode.util.StringUtils.isEmpty(router.event)) {
                if (router.event == ROUTER_MAIN) {
                    LogPost.eventLog("打开主页")
                    LogPost.postDevice()
                    LogPost.loginLog()
                } else {
                    LogPost.eventLog(router.event)
                }
            }
            // injectMode -1: no injection
            if (router.injectMode == -1) {
                return
            }
            // The lookup uses the plain path only. Without an entry it falls back to RouterArg
            // fields.
            val meta = metaData[router.path]
            if (meta == null) {
                argInject(obj)
                return
            }
            routerInject(obj, router, meta)
        } catch (e: Exception) {
            Logs.w(TAG, "inject error:${e.message}")
        }
    }

    fun register(clazz: Class<*>, argument: Map<String, Class<*>>? = null) {
        // Classes that are neither an AppCompatActivity nor a Fragment subclass, or that lack a
        // Router annotation, are ignored without a log.
        if (AppCompatActivity::class.java.isAssignableFrom(clazz)
                || Fragment::class.java.isAssignableFrom(clazz)) {
            clazz.getAnnotation(Router::class.java)
                    ?.let {
                        // The key must take the same "path?tag=tag" form that
                        // Build.getMetaData looks up. A class whose tag StringUtils.isEmpty accepts is
                        // stored under its plain path. The first class registered for a key keeps it.
                        val key = if (com.blankj.utilcode.util.StringUtils.isEmpty(it.tag))
                                                     it.path
                                             else "${it.path}?tag=${it.tag}"
                        if (!metaData.containsKey(key)) {
                            metaData[key] =
                                    MetaData(clazz, argument)
                        }
                    }
        }
    }

    fun with(path: String): Build = Build(path)

    class Build(val path: String) {
        // Created on the first non-null put. Putting the same key again replaces the earlier
        // value.
        private var params: ArrayMap<String, Any>? = null
        private var tag: String? = null

        private fun createFragment(meta: MetaData): Fragment? {
            val arg= Bundle()
            // Needs a no-argument constructor. Reflection errors propagate to getFragment's catch.
            val obj = meta.clazz.getDeclaredConstructor().newInstance()
            (obj as Fragment).arguments = arg
            // Only String, Int, Boolean, Parcelable and Serializable values are copied. Long or
            // Double land in the Serializable branch, and other values are dropped.
            params?.forEach { param ->
                when (val value = param.value) {
                    is String -> {
                        arg.putString(param.key, value)
                    }
                    is Int -> {
                        arg.putInt(param.key, value)
                    }
                    is Boolean -> {
                        arg.putBoolean(param.key, value)
                    }
                    is Parcelable -> {
                        arg.putParcelable(param.key, value)
                    }
                    is Serializable -> {
                        arg.putSerializable(param.key, value)
                    }
                }
            }
            return obj
        }

        private fun getMetaData() = if (com.blankj.utilcode.util.StringUtils.isEmpty(tag)) {
            metaData[path]
        } else {
            // Example: path "/user" with tag "vip" tries "/user?tag=vip", then "/user?tag=*". The
            // second key exists only if some class was registered with tag "*".
            metaData["$path?tag=$tag"] ?: metaData["$path?tag=*"]
        }

        private fun startActivity(meta: MetaData) {
            // The top activity is the Intent's context, so this depends on an activity being in
            // the foreground.
            val intent = Intent(ActivityUtils.getTopActivity(), meta.clazz)
            // Int and Boolean become typed extras, matching getIntExtra and getBooleanExtra in
            // actInject.
            params?.forEach { param ->
                when (val value = param.value) {
                    is String -> {
                        intent.putExtra(param.key, value)
                    }
                    is Int -> {
                        intent.putExtra(param.key, value)
                    }
                    is Boolean -> {
                        intent.putExtra(param.key, value)
                    }
                    is Parcelable -> {
                        intent.putExtra(param.key, value)
                    }
                    is Serializable -> {
                        intent.putExtra(param.key, value)
                    }
                }
            }
            ActivityUtils.startActivity(intent)
        }

        fun getFragment(): Fragment? {
            try {
                // The elvis log fires only when no metadata exists. A registered Activity class
                // makes let return Unit, so the method returns null without a log.
                getMetaData()?.let { meta ->
                    if (Fragment::class.java.isAssignableFrom(meta.clazz)) {
                        return createFragment(meta)
                    }
                }?: Logs.w(TAG, "$path $tag 没注册")
            } catch (e: Exception) {
                Logs.w(TAG, "getFragment error $e")
            }
            return null
        }

        fun json(json: JSONObject, vararg ignore: String): Build {
            // Values come from JSONObject.get, so nested JSONObject or JSONArray values match no
            // branch in the copy loops and never reach the target.
            json.keys().forEach { key ->
                if (!ignore.contains(key)) {
                    put(key, json[key])
                }
            }
            return this
        }

        fun navigation() {
            try {
                getMetaData()?.apply {
                    when {
                        // Only Activity classes are started. A path registered to a Fragment is a
                        // silent no-op because apply still returns non-null.
                        AppCompatActivity::class.java.isAssignableFrom(clazz) -> {
                            startActivity(this)
                        }
                    }
                }?: Logs.w(TAG, "$path $tag 没注册")
            } catch (e: Exception) {
                Logs.w(TAG, "navigation error $e")
            }
        }

        fun put(key: String, value: Any?): Build {
            // Null values are skipped, so putting null never clears a value stored earlier.
            if (value != null) {
                if (params == null) {
                    params = ArrayMap()
                }
                params?.put(key, value)
            }
            return this
        }


        // Passing null or an empty tag switches getMetaData back to the plain path lookup.
        fun tag(tag: String?): Build {
            this.tag = tag
            return this
        }
    }
}
