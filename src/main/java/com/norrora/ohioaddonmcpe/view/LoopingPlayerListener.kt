/*
 * Marks each MediaPlayer it is told is prepared as looping, so its playback repeats from the
 * start.
 */
package com.norrora.ohioaddonmcpe.view

import android.media.MediaPlayer

object LoopingPlayerListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = true
    }
}
