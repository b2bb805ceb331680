/*
 * Caches strings, or objects serialized to JSON with `JUtils.GSON()`, in two tiers: an in-process
 * `ArrayMap` and the MMKV store named "url_cache". An optional expiry timestamp is kept under the
 * key plus "_time". Reads check memory first, then the stored expiry, and only then the disk
 * value, parsing it back with `JUtils.parse`.
 */
package com.weltetra.wslib.net

import androidx.collection.ArrayMap
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object StringCache {

    const val LIVE = -2L //存内存 退出APP后销毁
    const val LIVEORFOREVER = -3L //有内存存内存，没内存设置存硬盘但是没设置过期时间

    const val HOUR = 1000L * 60 * 60 // 个小时
    const val DAY = 24 * HOUR // 一天


    private val cache = ArrayMap<String, String>()

    /**
     * `LIVE` writes to memory only and returns. `LIVEORFOREVER` writes to memory and to disk with
     * no expiry. Any positive `time` stores expiry = now + `time`: for `DAY` that is now +
     * 86,400,000 ms. Other values, such as the default -1, write to disk and clear any old expiry.
     * Only the two named modes update the memory map.
     */
    fun put(key: String, value: Any, time: Long = -1L) {
        when (time) {
            LIVE -> {
                cache.put(key, value as? String ?: JUtils.GSON().toJson(value))
                return
            }
            LIVEORFOREVER -> {
                cache.put(key, value as? String ?: JUtils.GSON().toJson(value))
            }
        }
        if (value is String) {
            MMKVUtils.run { with("url_cache").put(key, value) }
        } else {
            MMKVUtils.run { with("url_cache").putJson(key, value) }
        }
        if (time > 0) {
            MMKVUtils.run { with("url_cache").put("${key}_time", System.currentTimeMillis() + time) }
        } else {
            MMKVUtils.with("url_cache").remove("${key}_time")
        }
    }

    /**
     * A memory hit calls `data(true, …)` and then falls through to the disk check, so the callback
     * can fire twice. Exceptions are only printed, so `data` may not be called at all.
     */
    fun <T> get(
        key: String,
        type: Type,
        data: (register: Boolean, value: T?) -> Unit
    ) {
        try {
            if (cache.containsKey(key)) {
                data(true, cache[key]?.let { JUtils.parse(it, type) })
            }

            val t = MMKVUtils.with("url_cache").getLong("${key}_time", -1L)
            // An expired entry has its value removed, while its "_time" entry stays.
            if (t != -1L && t < System.currentTimeMillis()) {
                MMKVUtils.with("url_cache").remove(key)
                data(false, null)
                return
            }
            val re = MMKVUtils.with("url_cache").decodeString(key)
            data(false, if (StringUtils.isEmpty(re)) null else JUtils.parse(re!!, type))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The anonymous `TypeToken` keeps generic arguments, so for example `get<List<String>>(key)`
     * parses into a list instead of a raw type.
     */
    inline fun <reified T> get(key: String): T? = get(key, object : TypeToken<T>() {}.type)

    /**
     * A memory hit returns at once and skips the expiry check, which only guards disk values.
     */
    fun <T> get(key: String, type: Type): T? {
        try {
            if (cache.containsKey(key)) {
                return cache[key]?.let { JUtils.parse(it, type) }
            }
            val t = MMKVUtils.with("url_cache").getLong("${key}_time", -1L)
            if (t != -1L && t < System.currentTimeMillis()) {
                MMKVUtils.with("url_cache").remove(key)
                return null
            }
            val re = MMKVUtils.with("url_cache").decodeString(key)
            return if (StringUtils.isEmpty(re)) null else JUtils.parse(re!!, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
