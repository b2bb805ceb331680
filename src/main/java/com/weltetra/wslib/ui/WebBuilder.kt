/*
 * Fluent builder that gathers url, title, type and data into an AgentwebAct.WebConfig. Each setter
 * returns the same instance so calls chain. Unset values stay at url "", type 0 (URL), and null
 * title and data. build can be called repeatedly, and every call creates a new config from the
 * current values.
 */
package com.weltetra.wslib.ui

/**
 * UrlType:
 * 数据类型 0:网页 1:数据为html数据网页 3:assets内部文件
 * 使用方式：WebBuilder.url("").title().build()
 */
class WebBuilder {

    private var title: String? = null
    private var type = 0
    private var data: String? = null
    private var url: String = ""

    fun title(title: String): WebBuilder {
        this.title = title
        return this
    }

    fun type(type: Int): WebBuilder {
        this.type = type
        return this
    }

    fun data(data: String): WebBuilder {
        this.data = data
        return this
    }

    fun url(url: String): WebBuilder {
        this.url = url
        return this
    }

    fun build(): AgentwebAct.WebConfig {
        return AgentwebAct.WebConfig(url, title, type, data)
    }

    companion object {

        /**
         * The type codes match the UrlType values documented on the class.
         */
        const val URL = 0
        const val DATA = 1
        const val ASSETS = 3

        fun url(url: String): WebBuilder {
            return WebBuilder().url(url)
        }
    }

}
