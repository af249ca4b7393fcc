/*
 * Runs messages on two loopers, a background HandlerThread named audio_book reached through work
 * and the main looper reached through main, and both deliver to the same IWorkListener. A caller
 * gets a message from workMsg or mainMsg, fills it and sends it, and the listener's work or main
 * method then handles it on that thread. quit stops the thread and detaches the listener.
 */
package com.selmero.reader.media.net

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

class WorkManager {
    private val mHandler: MainHandler
    private val mHandlerThread: HandlerThread
    private var mWorkHandler: WorkHandler?

    init {
        mHandler = MainHandler(Looper.getMainLooper())

        mHandlerThread = HandlerThread("audio_book")
        mHandlerThread.start()
        mWorkHandler = WorkHandler(mHandlerThread.looper)
    }

    /**
     * Each handler holds one listener, so a second call replaces the first.
     */
    fun addWorkListener(listener: IWorkListener) {
        mWorkHandler?.addWorkListener(listener)
        mHandler.addWorkListener(listener)
    }

    fun main(msg: Message) {
        mHandler.sendMessage(msg)
    }

    fun mainMsg() = mHandler.obtainMessage()

    fun quit() {
        mHandlerThread.quit()
        // Clearing the listeners and the queued messages means anything already posted is dropped
        // rather than delivered after quit.
        mWorkHandler?.removeWorkListener()
        mHandler.removeWorkListener()

        mWorkHandler?.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
    }

    fun work(msg: Message) {
        mWorkHandler?.sendMessage(msg)
    }

    /**
     * Falls back to a new Message with no target handler when the work handler is null.
     */
    fun workMsg() = mWorkHandler?.obtainMessage() ?: Message()

    class WorkHandler(looper: Looper) : Handler(looper) {
        var mListener: IWorkListener? = null

        private fun realWork(msg: Message) {
            mListener?.work(msg)
        }

        override fun handleMessage(msg: Message) {
            realWork(msg)
        }

        fun addWorkListener(listener: IWorkListener) {
            mListener = listener
        }

        fun removeWorkListener() {
            mListener = null
        }
    }

    class MainHandler(looper: Looper) : Handler(looper) {
        var mListener: IWorkListener? = null

        private fun realMain(msg: Message) {
            mListener?.main(msg)
        }

        override fun handleMessage(msg: Message) {
            realMain(msg)
        }

        fun addWorkListener(listener: IWorkListener) {
            mListener = listener
        }

        fun removeWorkListener() {
            mListener = null
        }
    }

    interface IWorkListener {
        fun work(msg: Message)
        fun main(msg: Message)
    }
}
