/*
 * Holds a response's code, message, success flag and raw data string. It parses that data on
 * demand through JUtils into a string, a JSON object or array, a list or another class, optionally
 * after walking a path of JSON keys. contentHandled lets a consumer act on the wrapper only once.
 */
package com.weltetra.wslib.net

import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Description:发生错误时返回的包装类
 */
class ResponseWrapper(var code: Int, var msg: String) {
    private var hasBeenHandled = false
    var success: Boolean = false
    var data: String = ""
    var responseData = ""
    var action = 0

    /**
     * Returns true the first time it is called, false afterwards
     *
     * @return
     */
    fun contentHandled(): Boolean {
        if (!hasBeenHandled) {
            hasBeenHandled = true
            return true
        }
        return false
    }

    /**
     * Unlike parses, this throws if the parsed result is null.
     */
    fun <T> parse(clazz: Class<T>, vararg keys: String): T {
        return parses<T>(clazz, *keys)!!
    }

    fun parseJson(vararg keys: String): JSONObject {
        return parses<JSONObject>(JSONObject::class.java, *keys)!!
    }

    fun <T> parses(type: Type, vararg keys: String): T? {
        // With no keys, the whole data string is parsed as the requested type.
        if (keys.isEmpty()) {
            return when (type) {
                String::class.java ->  data as T?
                JSONObject::class.java -> JSONObject(data) as T?
                JSONArray::class.java -> JSONArray(data) as T?
                List::class.java -> JUtils.getList<T>(data, type) as T
                else -> JUtils.getClass(data, type) as T?
            }
        }
        var json = JSONObject(data)
        // Each key but the last must name a nested object, or the !! throws. For keys a, b, c the
        // loop reaches data.a.b, and field c is then read from it.
        for (i in 0 until keys.size - 1) json = JUtils.getJJson(json, keys[i])!!
        val last = keys[keys.size - 1]
        return when (type) {
            String::class.java -> JUtils.getJStr(json, last) as T?
            JSONObject::class.java -> JUtils.getJJson(json, last) as T
            JSONArray::class.java -> JUtils.getJJsonArr(json, last) as T
            List::class.java ->  JUtils.getList<T>(JUtils.getJStr(json, last), type) as T
            else -> JUtils.getClass(JUtils.getJStr(json, last), type) as T?
        }
    }

    constructor() : this(-1, "")
}
