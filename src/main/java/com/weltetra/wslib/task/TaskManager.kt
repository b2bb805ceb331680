/*
 * Collects startup tasks and runs them with the stored Application, holding back the pre-task list
 * until a saved consent flag is true. Each add keeps one task per class. start runs the regular
 * tasks every time and the pre-tasks only when the flag is set, skipping tasks already done and
 * main-only tasks outside the main process. Half a second later, on the UI thread, done tasks that
 * are not live are dropped. app must be set before start, because doTask receives the lateinit
 * field.
 */
package com.weltetra.wslib.task

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ProcessUtils
import android.app.Application
import com.weltetra.wslib.net.RetrofitUtils

// todo  任务管理 任务分类
class TaskManager {

    private lateinit var app: Application
    private val tasks: MutableList<Task> = mutableListOf()
    private val preTasks: MutableList<Task> = mutableListOf()
    private var isDoPreTask = true  // 启动预加载任务

    init {
        // Restores the saved consent flag, false when never stored, so pre-tasks stay off until
        // preTaskEnable(true) runs.
        isDoPreTask = SPUtils.getInstance("").getBoolean(DoPreTask, false)
    }

    fun app(app: Application): TaskManager {
        this.app = app
        return this
    }

    fun addPreTask(task: Task): TaskManager {
        // Matching is by concrete class, so a second instance of the same class is ignored and
        // does not replace the first.
        var to = preTasks.find { task.javaClass == it.javaClass }
        if (to == null) {
            preTasks.add(task)
        }
        return this
    }

    fun addTask(task: Task): TaskManager {
        var to = tasks.find { task.javaClass == it.javaClass }
        if (to == null) {
            tasks.add(task)
        }
        return this
    }


    private var _policyGrant: ((isAllow: Boolean) -> Unit)? = null

    fun policyGrant(policyGrant: ((isAllow: Boolean) -> Unit)) {
        this._policyGrant = policyGrant
    }

    /**
     * Saves the choice and passes it to the policyGrant callback and RetrofitUtils. On true it
     * calls start again, which now includes pre-tasks and also reruns any regular task not yet
     * done.
     */
    fun preTaskEnable(isCan: Boolean): TaskManager {
        isDoPreTask = isCan
        SPUtils.getInstance("").put(DoPreTask, isCan)
        _policyGrant?.invoke(isCan)
        RetrofitUtils.allowPrivacy = isCan
        if (isCan) {
            start()
        }
        return this
    }

    fun start() {
        tasks.forEach {
            // Nothing here sets isDone, so a task that leaves it false runs again on every start
            // and survives cleanup.
            if (!it.isDone) {
                if (it.isMain) {
                    if (Utils.getApp()
                            .getPackageName() == ProcessUtils.getCurrentProcessName()
                    ) {
                        it.doTask(app)
                    }
                } else {
                    it.doTask(app)
                }
            }
        }
        if (isDoPreTask) {
            preTasks.forEach {
                if (!it.isDone) {
                    if (it.isMain) {
                        if (Utils.getApp()
                                .getPackageName() == ProcessUtils.getCurrentProcessName()
                        ) {
                            it.doTask(app)
                        }
                    } else {
                        it.doTask(app)
                    }
                }
            }
        }
        // Cleanup waits 500 ms on the UI thread, so tasks that finished synchronously are pruned
        // after this pass.
        ThreadUtils.runOnUiThreadDelayed({
            removeFinished(this)
        }, 500)
    }

    companion object {
        const val DoPreTask = "DoPreTask"  // map标识
        fun isAccredit(): Boolean {
            return SPUtils.getInstance("").getBoolean(DoPreTask, false)
        }

        private var manager: TaskManager? = null
        fun newInstance(): TaskManager {
            if (manager == null) {
                synchronized(TaskManager::class.java) {
                    manager = TaskManager()
                }
            }
            return manager!!
        }

        private fun removeFinished(manager: TaskManager) {
            manager.tasks?.run {
                val taskIterator = iterator()
                while (taskIterator.hasNext()) {
                    val task = taskIterator.next()
                    if (!keepTask(task)) {
                        taskIterator.remove()
                    }
                }
            }

            manager.preTasks?.run {
                val taskIterator = iterator()
                while (taskIterator.hasNext()) {
                    val task = taskIterator.next()
                    if (!keepPreTask(task)) {
                        taskIterator.remove()
                    }
                }
            }
        }

        private fun keepTask(task: Task): Boolean {
            // Example: isDone=true with isLive=false returns false and the task is removed;
            // isLive=true keeps it whatever isDone is.
            return !task.isDone || task.isLive
        }

        private fun keepPreTask(task: Task): Boolean {
            return !task.isDone || task.isLive
        }
    }
}
