/*
 * Fills a small native layout with a loaded Facebook native ad's headline, body, call to action
 * and advertiser, then puts it in the card that AdManager created. Errors are only logged.
 */
package com.norrora.ohioaddonmcpe.ads

import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.norrora.ohioaddonmcpe.databinding.ItemNativeCardBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdSmallBinding

/**
 * Shows a loaded Facebook native ad's texts in the card of [binding].
 */
class FanNativeAdListener(private val holder: AdModelHolder, private val nativeAd: NativeAd, private val binding: ItemNativeCardBinding) :
    NativeAdListener {
    override fun onAdLoaded(ad: Ad) {
        // Inflated with the holder's context and no parent; it is attached to the card below.
        NativeAdSmallBinding.inflate(LayoutInflater.from(holder.context)).apply {
            adHeadline.text = nativeAd.adHeadline
            adBody.text = nativeAd.adBodyText
            adCallToAction.text = nativeAd.adCallToAction
            adAdvertiser.text = nativeAd.advertiserName
            // Cleared first, so the card shows only this ad.
            binding.card.removeAllViews()
            binding.card.addView(root)
        }
    }

    override fun onError(ad: Ad, adError: AdError) {
        Log.d("ADS_MANAGER", "Fan native ad failed: ${adError.errorMessage}")
    }
}
