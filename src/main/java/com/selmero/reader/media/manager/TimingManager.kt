/*
 * Pauses the current IPlayer under one of three modes: no timer, pause when closeCurrentWork is
 * called, or pause after a number of minutes through a java.util.Timer. startTiming moves between
 * the modes and cancels or reschedules the timer task as it goes, while toStateViewTag reports the
 * mode as a tag. Both pause paths go through closeWork, which posts the pause to the UI thread,
 * drops the player reference and resets the mode. Because the reference is dropped, control has to
 * be set again before a later pause can reach a player.
 */
package com.selmero.reader.media.manager

import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.play.listener.IPlayer
import com.selmero.reader.util.Logger
import java.util.Timer
import java.util.TimerTask

class TimingManager private constructor() {

    //定时控制
    var control: IPlayer? = null
    private var taskState: Int = TASK_STATE_NO

    private var tTimer: Timer? = null
    private var mTimeTask: TimeTask? = null
    private val taskRun get() = taskState == TASK_STATE_MINUTE

    private fun initTimer() {
        if (tTimer == null) {
            tTimer = Timer()
        }
    }

    /**
     * The pause is posted to the UI thread because TimeTask calls this from the Timer thread;
     * taskState is reset at once, before the posted pause runs.
     */
    private fun closeWork() {
        PluginRely.runOnUiThread {
            control?.pause()
            control = null
        }
        taskState = TASK_STATE_NO

    }

    inner class TimeTask(val minute: Int) : TimerTask() {
        override fun run() {
            // A task that fires after the mode has changed away from minutes does nothing.
            if (taskRun) {
                closeWork()
            }
        }
    }

    companion object {

        @Volatile
        private var instance: TimingManager? = null

        @JvmStatic
        fun getInstance(): TimingManager {
            if (instance == null) {
                synchronized(TimingManager::class.java) {
                    if (instance == null) {
                        instance = TimingManager()
                    }
                }
            }
            return instance!!
        }
    }

    fun closeCurrentWork() {
        if (taskState == TASK_STATE_CURRENT) {
            closeWork()
        }
    }

    fun startTiming(what: Int, minute: Int) {
        Logger.I("测试定时", "动作=$what,minute=$minute")
        when (what) {
            TASK_STATE_NO -> {
                if (taskState == TASK_STATE_CURRENT) {
                    taskState = TASK_STATE_NO
                } else if (taskState == TASK_STATE_MINUTE) {
                    taskState = TASK_STATE_NO
                    mTimeTask?.cancel()
                    tTimer?.purge()
                    tTimer?.cancel()
                    tTimer = null
                }
            }
            TASK_STATE_CURRENT -> {
                if (taskState == TASK_STATE_NO) {
                    taskState = TASK_STATE_CURRENT
                } else if (taskState == TASK_STATE_MINUTE) {
                    taskState = TASK_STATE_CURRENT
                    mTimeTask?.cancel()
                    tTimer?.purge()
                    tTimer?.cancel()
                    tTimer = null
                }
            }
            else -> {
                when (taskState) {
                    TASK_STATE_NO -> {
                        taskState = TASK_STATE_MINUTE
                        initTimer()
                        mTimeTask = TimeTask(minute)
                        // The delay is in milliseconds: minute = 30 gives 30 * 60 * 1000 =
                        // 1,800,000 ms, and the Long factor makes the product a Long.
                        tTimer?.schedule(mTimeTask, minute * 60 * 1000L)
                    }
                    TASK_STATE_MINUTE -> {
                        // The same minute count keeps the running countdown, while a different
                        // value cancels it and starts a fresh full delay.
                        if (mTimeTask == null || minute != mTimeTask?.minute) {
                            mTimeTask?.cancel()
                            tTimer?.purge()
                            mTimeTask = TimeTask(minute)
                            tTimer?.schedule(mTimeTask, minute * 60 * 1000L)
                        }
                    }
                    TASK_STATE_CURRENT -> {
                        taskState = TASK_STATE_MINUTE
                        mTimeTask = TimeTask(minute)
                        initTimer()
                        tTimer?.schedule(mTimeTask, minute * 60 * 1000L)
                    }
                }
            }
        }
    }


    fun toStateViewTag(): Int {
        // -1 and -2 mark the no-timer and chapter-end modes, and minute mode returns the task's
        // minute count.
        return when (taskState) {
            TASK_STATE_NO -> -1
            TASK_STATE_CURRENT -> -2
            else -> mTimeTask?.minute ?: -1
        }
    }
}
