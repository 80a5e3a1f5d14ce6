/*
 * Runs as a no-argument function that copies a Google native ad's star rating into the medium
 * layout's rating bar.
 */
package com.norrora.ohioaddonmcpe.ads

import android.widget.FrameLayout
import android.widget.RatingBar
import com.google.android.gms.ads.nativead.NativeAd
import com.norrora.ohioaddonmcpe.databinding.NativeAdMediumBinding

/**
 * Copies the ad's star rating into the binding's rating bar; call it only when the ad has one.
 */
class StarRatingBinder(private val mediumBinding: NativeAdMediumBinding, private val ad: NativeAd, private val container: FrameLayout) : () -> Unit {
    override fun invoke() {
        // The Double rating becomes a Float; a null rating throws here.
        mediumBinding.adStars.rating = ad.starRating!!.toFloat()
    }
}
