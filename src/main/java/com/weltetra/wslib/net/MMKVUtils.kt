/*
 * Wraps MMKV key-value storage, mostly on the default instance, with typed getters and setters.
 * The init block initializes MMKV with the app context, so it is ready before any member here uses
 * it. Values go in through put, which picks an encoder by runtime type, or through putJson, which
 * stores non-strings as Gson JSON text. getJson reads that text back and passes it to
 * JUtils.getClass for the requested Type.
 */
package com.weltetra.wslib.net

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

object MMKVUtils {


    /**
     * Runs once, on first access to the object, with the app instance from Utils.
     */
    init {
        init(Utils.getApp())
    }

    fun init(context: Context) {
        MMKV.initialize(context)
    }

    /**
     * 获取命名
     */
    fun with(id: String): MMKV = MMKV.mmkvWithID(id)

    private fun default_(): MMKV = MMKV.defaultMMKV()


    fun bool(key: String, defaultValue: Boolean) = default_().decodeBool(key, defaultValue)

    fun bool(key: String) = default_().decodeBool(key)

    fun int(key: String, defaultValue: Int) = default_().decodeInt(key, defaultValue)

    fun int(key: String) = default_().decodeInt(key)

    fun long(key: String, defaultValue: Long) = default_().decodeLong(key, defaultValue)

    fun long(key: String) = default_().decodeLong(key)

    fun float(key: String, defaultValue: Float) = default_().decodeFloat(key, defaultValue)

    fun float(key: String) = default_().decodeFloat(key)

    fun double(key: String, defaultValue: Double) = default_().decodeDouble(key, defaultValue)

    fun double(key: String) = default_().decodeDouble(key)

    fun string(key: String): String? = default_().decodeString(key)

    fun string(key: String, defaultValue: String): String = default_().decodeString(key, defaultValue)!!

    inline fun <reified T> get(key: String): T {
        return MMKV.defaultMMKV().get(key)
    }

    /**
     * Matches boxed classes because a reified Int or Boolean resolves to java.lang.Integer or
     * java.lang.Boolean; any other type yields null cast to T.
     */
    inline fun <reified T> MMKV.get(key: String): T {
        return when (T::class.java as Class<*>) {
            String::class.java -> decodeString(key)
            Boolean::class.javaObjectType -> decodeBool(key)
            Int::class.javaObjectType -> decodeInt(key)
            Float::class.javaObjectType -> decodeFloat(key)
            Long::class.javaObjectType -> decodeLong(key)
            Double::class.javaObjectType -> decodeDouble(key)
            else -> null
        } as T
    }

    inline fun <reified T> MMKV.getJson(key: String): T {
        return getJson<T>(key, T::class.java) as T
    }

    /**
     * The result is typed as Parcelable, not T, so callers must cast it.
     */
    fun <T : Parcelable> obj(key: String, tClass: Class<T>): Parcelable? = default_().decodeParcelable(key, tClass)

    fun <T : Parcelable> obj(key: String, tClass: Class<T>, defaultValue: T): Parcelable = default_().decodeParcelable(key, tClass, defaultValue)!!


    @SuppressLint("VisibleForTests")
    inline fun <reified T : Parcelable> getObj(key: String): T {
        return MMKV.defaultMMKV().decodeParcelable(key, T::class.java) as T
    }

    @SuppressLint("VisibleForTests")
    inline fun <reified T : Parcelable> MMKV.getObj(key: String): T {
        return decodeParcelable(key, T::class.java) as T
    }

    /**
     * The when tests the constant String::class.java, so the value is always read with
     * decodeString. A missing key gives null; otherwise Gson parses the text into type.
     */
    fun <T> MMKV.getJson(key: String, type: Type): T? {
        val json = when (String::class.java as Class<*>) {
            String::class.java -> decodeString(key)
            Boolean::class.java -> decodeBool(key)
            Int::class.java -> decodeInt(key)
            Float::class.java -> decodeFloat(key)
            Long::class.java -> decodeLong(key)
            Double::class.java -> decodeDouble(key)
            else -> null
        } as? String
        if (json != null) {
            return JUtils.getClass(json, type)
        } else {
            return null
        }
    }



    /**
     * 获取set
     */
    fun stringSet(key: String): Set<String>? = default_().decodeStringSet(key)

    /**
     * 存放数据
     */
    fun put(key: String, value: Any): Boolean = default_().put(key, value)

    fun putJson(key: String, any: Any) = default_().putJson(key, any)

    fun put(key: String, value: Set<String>): Boolean = default_().encode(key, value)

    /**
     * Int is tested before Long, so an Int is stored with the Int encoder and must be read back as
     * Int. Values of any type outside this list are not stored, and the call returns false.
     */
    fun MMKV.put(key: String, value: Any): Boolean {
        when (value) {
            is String -> return encode(key, value)
            is Int -> return encode(key, value)
            is Boolean -> return encode(key, value)
            is Long -> return encode(key, value)
            is Float -> return encode(key, value)
            is Double -> return encode(key, value)
            is Parcelable -> return encode(key, value)
            else -> return false
        }
    }

    /**
     * A String is stored as is, without JSON quoting, so getJson later parses the raw text. Other
     * values go through a new Gson; e.g. an object with x = 1 is stored as {"x":1}.
     */
    fun MMKV.putJson(key: String, any: Any) {
        if (any is String) {
            this.put(key, any)
        } else {
            val json = JUtils.GSON().toJson(any)
            this.put(key, json)
        }
    }

    /**
     * 移除某个key对值
     */
    fun remove(key: String) = default_().removeValueForKey(key)

    /**
     * 清除所有key
     */
    fun clear() = default_().clearAll()
}
