package com.norrora.ohioaddonmcpe.ads

import android.widget.RatingBar
import com.google.android.gms.ads.nativead.NativeAd
import com.norrora.ohioaddonmcpe.databinding.ItemNativeCardBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdMediumBinding

/**
 * Deferred setter for the medium layout's rating. starRating!! throws if the ad has no rating, so
 * call it only after that check.
 */
class StarRatingUpdater(private val mediumBinding: NativeAdMediumBinding,
                        private val nativeAd: NativeAd,
                        binding: ItemNativeCardBinding) : () -> Unit {
    override fun invoke()  {
        mediumBinding.adStars.rating = nativeAd.starRating!!.toFloat()
    }
}
