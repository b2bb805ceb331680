/*
 * Base for startup work units: subclasses implement doTask, while flags mark completion, whether
 * to keep the task once done, and main-process-only running.
 */
package com.weltetra.wslib.task

import android.app.Application

// todo  任务管理 任务分类
abstract class Task {
    abstract fun doTask(app: Application)
    var isDone:Boolean = false   // 是否 执行完毕
    var isLive:Boolean = false   // 常驻
    var isMain:Boolean  // 仅主进程
    init {
        this.isMain = true
    }

    constructor()

    constructor(isMain: Boolean) {
        this.isMain = isMain
    }
    override fun toString(): String {
        return "Task() isDone $isDone  isLive$isLive"
    }
}
