package com.norrora.ohioaddonmcpe.ads

import android.widget.RatingBar
import androidx.fragment.app.k0
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.qc

/**
 * Deferred setter for the small layout's rating. starRating!! throws if the ad has no rating, so
 * call it only after that check.
 */
class StarRatingUpdater(private val smallBinding: qc,
                        private val nativeAd: NativeAd,
                        binding: k0) : () -> Unit {
    override fun invoke()  {
        (smallBinding.j as RatingBar).rating = nativeAd.starRating!!.toFloat()
    }
}
