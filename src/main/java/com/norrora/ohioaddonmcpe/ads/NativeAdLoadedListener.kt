package com.norrora.ohioaddonmcpe.ads

import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.k0
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.qc
import com.google.android.gms.internal.ads.z3
import com.norrora.ohioaddonmcpe.util.UiUtils

/**
 * Fills a native ad layout from a loaded NativeAd and places it in the CardView of binding,
 * replacing whatever the card held.
 */
class NativeAdLoadedListener (private val adManager: AdManager,
                              private val binding: k0,
                              private val smallBinding: qc?,
                              private val mediumBinding: z3?) : NativeAd.OnNativeAdLoadedListener{

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Destroy the previous ad to avoid memory leaks
        adManager.nativeAd?.destroy()
        adManager.nativeAd = nativeAd  // Update the reference to the new ad

        // The native layout size is fixed to "medium"
        if ("medium" == "small") {
            mediumBinding?.apply {
                (g as TextView).text = nativeAd.headline
                // Each setter reads an asset that is checked for null in the condition beside it.
                // The icon setter's !! depends on that check.
                UiUtils.showIf(mediumBinding.e as TextView,nativeAd.body != null, BodyTextUpdater(mediumBinding, nativeAd, binding))
                UiUtils.showIf(mediumBinding.f as Button,nativeAd.callToAction != null){ (f as Button).text = nativeAd.callToAction }
                UiUtils.showIf(mediumBinding.d as ImageView,nativeAd.icon != null) { (d as ImageView).setImageDrawable(nativeAd.icon!!.drawable) }
                UiUtils.showIf(mediumBinding.c as TextView, nativeAd.advertiser != null){ (c as TextView).text = nativeAd.advertiser }

                // Setup NativeAdView
                (b as NativeAdView).apply {
                    setNativeAd(nativeAd)
                    callToActionView = f as Button
                    setNativeAd(nativeAd)
                    callToActionView = f as Button
                    iconView = d as ImageView
                    headlineView = g as TextView
                    bodyView = e as TextView
                }

                // Display the ad view
                (binding.c as CardView).apply {
                    removeAllViews()
                    addView(mediumBinding.b as NativeAdView)
                }

                val mediaContent: MediaContent? = nativeAd.mediaContent
                mediaContent?.videoController!!.apply {
                    if (this.hasVideoContent()) {
                        videoLifecycleCallbacks = MediumVideoLifecycleCallbacks()
                    }
                }
            }
        } else {
            smallBinding?.apply {
                (h as MediaView).setMediaContent(nativeAd.mediaContent)
                (g as TextView).text = nativeAd.headline

                UiUtils.showIf(smallBinding.d as TextView,nativeAd.body != null) { (d as TextView).text = nativeAd.body }
                UiUtils.showIf(smallBinding.e as Button,nativeAd.callToAction != null) { (e as Button).text = nativeAd.callToAction }
                UiUtils.showIf(smallBinding.c as ImageView,nativeAd.icon != null) { (c as ImageView).setImageDrawable(nativeAd.icon!!.getDrawable()) }
                UiUtils.showIf(smallBinding.i as TextView,nativeAd.price != null) { (i as TextView).text = nativeAd.price }
                UiUtils.showIf(smallBinding.k as TextView,nativeAd.store != null) { (k as TextView).text = nativeAd.store }
                // StarRatingUpdater unwraps starRating with !!, so it must run only when the
                // rating check here holds.
                UiUtils.showIf(smallBinding.j as RatingBar,(nativeAd.starRating != null), StarRatingUpdater(smallBinding, nativeAd, binding))
                UiUtils.showIf(smallBinding.b as TextView, nativeAd.advertiser != null, AdvertiserTextUpdater(smallBinding, nativeAd, binding))

                // Setup NativeAdView
                (a as NativeAdView).apply{
                    // Registering the asset views on the NativeAdView lets the SDK attach click
                    // handling and impression tracking to them. setNativeAd, called after them,
                    // ties the view to this ad.
                    setMediaView(h as MediaView)
                    callToActionView = e as Button
                    iconView = c as ImageView
                    headlineView = g as TextView
                    starRatingView = j as RatingBar
                    bodyView = d as TextView
                    setNativeAd(nativeAd)
                }

                // Display the ad view
                (binding.c as CardView).apply {
                    // Removing the old children keeps a single ad in the card when ads are
                    // reloaded.
                    removeAllViews()
                    addView(smallBinding.a as NativeAdView)
                }

                val mediaContent: MediaContent? = nativeAd.mediaContent
                mediaContent?.videoController!!.apply {
                    // Lifecycle callbacks are attached only when the creative has video;
                    // image-only ads skip them.
                    if (this.hasVideoContent()) {
                        videoLifecycleCallbacks = SmallVideoLifecycleCallbacks()
                    }
                }
            }
        }
    }
}
