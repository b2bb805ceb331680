/*
 * Reads values out of JSON text by following a path of keys and turns them into strings, org.json
 * objects, arrays or Gson-mapped types. Every parse overload ends in the String-and-Type version.
 * With no keys it converts the whole text. Otherwise it descends through nested objects with
 * getJJson for each key but the last, then reads the last key with getJStr, getJJson or
 * getJJsonArr. The getJ helpers turn missing keys and type mismatches into null, an empty string
 * or -1, and the JSONObject extensions add the same fallbacks on top of parse.
 */
package com.weltetra.wslib.net

import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JUtils {
    /**
     * Only the erased class of T reaches the Type-based overload, so a generic target such as a
     * list of items loses its element type here.
     */
    inline fun <reified T> parse(data: String, vararg keys: String): T = parse<T>(data, T::class.java, *keys) as T

    /**
     * The type is compared by equality with Class objects, so only an exact Class picks the
     * String, JSONObject, JSONArray or List branch; any other Type, including a parameterized one,
     * goes to Gson through getClass.
     */
    fun <T> parse(data: String, type: Type, vararg keys: String): T? {
        if (keys.isEmpty()) {
            return when (type) {
                String::class.java ->
                    return data as T
                JSONObject::class.java ->
                    return JSONObject(data) as T
                JSONArray::class.java ->
                    return JSONArray(data) as T
                List::class.java ->
                    return getList(data, type)
                else ->
                    return getClass(data, type)
            }
        }
        // JSONObject(data) throws JSONException when data is not a JSON object. The loop walks
        // every key but the last, and once a level is missing getJJson keeps returning null; e.g.
        // keys a, b, c on {"a":{"b":{"c":"x"}}} leave obj at the b object, and a String type then
        // yields "x".
        var obj: JSONObject? = JSONObject(data)
        for (i in 0..keys.size - 2) {
            obj = getJJson(obj, keys[i])
        }
        if (obj == null) {
            return null
        }
        return when (type) {
            String::class.java ->
                return getJStr(obj, keys[keys.size - 1]) as T
            JSONObject::class.java ->
                return getJJson(obj, keys[keys.size - 1]) as T
            JSONArray::class.java ->
                return getJJsonArr(obj, keys[keys.size - 1]) as T
            // The last value is read back as text with getJStr and reparsed by Gson, so a missing
            // key reaches Gson as an empty string.
            List::class.java ->
                return getList(getJStr(obj, keys[keys.size - 1]), type)
            else ->
                return getClass(getJStr(obj, keys[keys.size - 1]), type)
        }
    }

    /**
     * Builds a new Gson per call; Gson exceptions on malformed text propagate from here, whereas
     * getList logs them and returns null.
     */
    fun <T> getClass(js: String?, type: Type): T = GSON().fromJson(js, type)

    fun <T> getList(js: String, typeOfT: Type?): T? {
        try {
            return GSON().fromJson(js, typeOfT)
        } catch (e: Exception) {
            Logs.w("JSONUtils", js + " par error:" + e.message)
        }
        return null
    }

    inline fun <reified T> parse(data: JSONObject, vararg keys: String): T = parse<T>(data.toString(), *keys)

    fun <T> parse(data: JSONObject, type: Type, vararg keys: String): T? {
        return parse(data.toString(), type, *keys)
    }

    fun JSONObject.json(vararg keys: String): JSONObject? = parse<JSONObject>(this, JSONObject::class.java, *keys)

    fun JSONObject.array(vararg keys: String): JSONArray? = parse<JSONArray>(this, JSONArray::class.java, *keys)

    fun JSONObject.int(vararg keys: String): Int = parse<Int>(this, Int::class.java, *keys) ?: -1

    fun JSONObject.string(vararg keys: String): String = parse<String>(this, String::class.java, *keys) ?: ""

    /**
     * Intermediate objects are looked up with getJJson and never created, so if one is missing the
     * put is skipped without error. Because org.json hands back the nested instance itself, the
     * put changes this object; e.g. keys a, b with value 1 on {"a":{}} give {"a":{"b":1}}.
     */
    @Throws(JSONException::class)
    fun JSONObject.puts(keys: Array<String>, value: Any?) {
        if (value == null) {
            return
        }
        var j: JSONObject? = this
        if (keys.size > 1) {
            for (i in 0..keys.size - 2) {
                j = getJJson(j, keys[i])
            }
        }
        j?.put(keys[keys.size - 1], value)
    }

    /**
     * Returns null for a null argument, a missing key, or a value that is not an object, because
     * getJSONObject throws JSONException in that last case.
     */
    fun getJJson(json: JSONObject?, key: String?): JSONObject? {
        if (json != null && key != null) {
            if (json.has(key)) {
                return try {
                    val j = json.getJSONObject(key)
                    if (TextUtils.isEmpty(j.toString())) {
                        null
                    } else j

                } catch (e: JSONException) {
                    null
                }
            }

        }
        return null
    }

    fun getJJsonArr(json: JSONObject?, key: String?): JSONArray? {
        if (json != null && key != null) {
            if (json.has(key)) {
                return try {
                    val j = json.getJSONArray(key)
                    if (j == null || TextUtils.isEmpty(j.toString())) {
                        null
                    } else j
                } catch (e: JSONException) {
                    null
                }

            }

        }
        return null
    }

    /**
     * getString coerces non-string values, so a stored number 5 comes back as "5"; null input, a
     * missing key and a failed read all give "", which callers cannot tell apart from a stored
     * empty string.
     */
    fun getJStr(json: JSONObject?, key: String?): String {
        if (json == null
            || (json.javaClass.isArray && java.lang.reflect.Array.getLength(json) == 0)
            || (json is CharSequence && json.toString().length == 0)
            || (json is Collection<*> && json.isEmpty())
            || (json is Map<*, *> && json.isEmpty())
        ) return ""
        if (key != null) {
            if (json!!.has(key)) {
                return try {
                    val j = json.getString(key)
                    if (TextUtils.isEmpty(j)) "" else j
                } catch (e: JSONException) {
                    ""
                }
            }
        }
        return ""
    }

    /**
     * -1 stands for a missing or non-numeric value and cannot be told apart from a stored -1.
     */
    fun getJNum(json: JSONObject?, key: String?): Int {
        if (json != null && key != null) {
            if (json.has(key)) {
                return try {
                    json.getInt(key)
                } catch (e: JSONException) {
                    -1
                }
            }
        }
        return -1
    }

    private var exposeGson: Gson? = null

    fun exposeGson(): Gson {
        if (exposeGson == null) {
            val builder = GsonBuilder()
            val ex = object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return false
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    val a = f.getAnnotation(Expose::class.java)
                    return if (a == null) {
                        false
                    } else !a.serialize
                }
            }
            builder.setExclusionStrategies(ex)
            exposeGson = builder.create()
        }
        return exposeGson!!
    }

    fun GSON() = Gson()

    /**
     * Empty text maps to 0, but other non-numeric text throws NumberFormatException; toNumber and
     * toFloat behave the same way.
     */
    fun toLongNumber(string: String): Long {
        if (TextUtils.isEmpty(string)) return 0
        return string.toLong()
    }

    fun toNumber(string: String?): Int {
        if (StringUtils.isEmpty(string)) return 0
        return string?.toInt() ?: 0
    }

    fun toFloat(string: String): Float {
        if (TextUtils.isEmpty(string)) return 0f
        return string.toFloat()
    }
}
