/*
 * Hands out the IPlayer implementation for a Context; every call builds a fresh ExoPlay wrapper
 * around its own player.
 */
package com.selmero.reader.media.play

import android.content.Context

import com.selmero.reader.media.play.exo.ExoPlay
import com.selmero.reader.media.play.listener.IPlayer

class PlayControlFactory {
    companion object {
        @JvmStatic
        fun createPlayControl(context: Context): IPlayer {
            return ExoPlay(context)
        }
    }
}
