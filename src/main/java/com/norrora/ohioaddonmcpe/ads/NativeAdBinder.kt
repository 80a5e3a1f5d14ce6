package com.norrora.ohioaddonmcpe.ads

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.qc
import com.google.android.gms.internal.ads.z3
import com.norrora.ohioaddonmcpe.util.show

class NativeAdBinder(
    private val holder: AdManager,
    private val containerframelayout: FrameLayout,
    private val nativeBinding: qc?,
    private val native1tmpBinding: z3?
) : NativeAd.OnNativeAdLoadedListener {


    /**
     * Destroys the old ad before replacing it, so the holder keeps exactly one live native ad.
     */
    override fun onNativeAdLoaded(nativeAds: NativeAd) {
        // Destroy previous ad
        holder.currentNativeAd?.destroy()
        holder.currentNativeAd = nativeAds

        val container=containerframelayout
        // Layout variant used for native ads
        val layoutType = "medium"
        if (layoutType == "small") {
            // With a null binding nothing is bound, and the container keeps whatever it showed
            // before.
            native1tmpBinding?.apply {
                (g as TextView).text = nativeAds.headline

                (e as TextView).show(nativeAds.body != null) {
                    (e as TextView).text = nativeAds.body
                }

                (f as Button).show(nativeAds.callToAction != null) {
                    (f as Button).text = nativeAds.callToAction
                }

                (d as ImageView).show(nativeAds.icon != null) {
                    (d as ImageView).setImageDrawable(nativeAds.icon?.drawable)
                }

                (c as TextView).show(nativeAds.advertiser != null) {
                    (c as TextView).text = nativeAds.advertiser

                }

                val nativeAdView = b as NativeAdView
                nativeAdView.setNativeAd(nativeAds)


                // Set other ad assets.
                nativeAdView.callToActionView = f as Button
                nativeAdView.iconView = d as ImageView
                nativeAdView.headlineView = g as TextView
                nativeAdView.bodyView = e as TextView

                // Clearing first leaves the container with this ad view only. It also detaches the
                // view if it is already a child, because addView throws when a view still has a
                // parent.
                container.removeAllViews()
                container.addView(nativeAdView)

            }

        } else {
            // The layout variant with a media view, price, store and rating is bound here.
            nativeBinding?.apply {

                (h as MediaView).setMediaContent(nativeAds.mediaContent)
                (g as TextView).text = nativeAds.headline
                (d as TextView).show(nativeAds.body != null) {
                    (d as TextView).text = nativeAds.body
                }
                (e as Button).show(nativeAds.callToAction != null) {
                    (e as Button).text = nativeAds.callToAction
                }
                (c as ImageView).show(nativeAds.icon != null) {
                    (c as ImageView).setImageDrawable(nativeAds.icon?.drawable)

                }
                (i as TextView).show(nativeAds.price != null, PriceBinder(this, nativeAds, container))
                (k as TextView).show(nativeAds.store != null, StoreBinder(this, nativeAds, container))
                (j as RatingBar).show(nativeAds.starRating != null, StarRatingBinder(this, nativeAds, container))
                (b as TextView).show(nativeAds.advertiser != null) {
                    (b as TextView).text = nativeAds.advertiser
                }
                // The binding's root must be a NativeAdView, or this cast throws
                // ClassCastException.
                val nativeAdView = a as NativeAdView

                nativeAdView.mediaView = h as MediaView
                nativeAdView.callToActionView = e as Button
                nativeAdView.iconView = c as ImageView
                nativeAdView.headlineView = g as TextView
                nativeAdView.starRatingView = j as RatingBar
                nativeAdView.bodyView = d as TextView
                nativeAdView.setNativeAd(nativeAds)

                container.removeAllViews()
                container.addView(nativeAdView)
            }

        }

    }


}
