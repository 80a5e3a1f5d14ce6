/*
 * Once a MediaPlayer is prepared, this sets it to loop so playback restarts when it reaches the
 * end.
 */
package com.norrora.ohioaddonmcpe.view

import android.media.MediaPlayer

object LoopingMediaListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
    }
}
