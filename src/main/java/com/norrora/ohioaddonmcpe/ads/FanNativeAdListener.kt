package com.norrora.ohioaddonmcpe.ads

import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.k0
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.google.android.gms.internal.ads.z3

/**
 * Shows a loaded Facebook native ad's texts in the card of [binding].
 */
class FanNativeAdListener(private val holder: AdModelHolder, private val nativeAd: NativeAd, private val binding: k0) :
    NativeAdListener {
    override fun onAdLoaded(ad: Ad) {
        z3.p(LayoutInflater.from(holder.context)).apply {
            (g as TextView).text = nativeAd.adHeadline
            (e as TextView).text = nativeAd.adBodyText
            (f as Button).text = nativeAd.adCallToAction
            (c as TextView).text = nativeAd.advertiserName
            binding.c.removeAllViews()
            binding.c.addView(b)
        }
    }

    override fun onError(ad: Ad, adError: AdError) {
        Log.d("ADS_MANAGER", "Fan native ad failed: ${adError.errorMessage}")
    }
}
