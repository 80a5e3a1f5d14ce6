/*
 * Takes each loaded Google native ad, keeps it as the holder's one current ad, and fills the small
 * or medium layout binding with its assets. Optional assets go through show with a null check of
 * that asset and a block that sets its text or image. In the medium layout, price, store and
 * rating use small binder objects as those blocks. The filled ad view then replaces whatever the
 * container held.
 */
package com.norrora.ohioaddonmcpe.ads

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.norrora.ohioaddonmcpe.databinding.NativeAdMediumBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdSmallBinding
import com.norrora.ohioaddonmcpe.util.show

class NativeAdBinder(
    private val holder: AdManager,
    private val container: FrameLayout,
    private val mediumBinding: NativeAdMediumBinding?,
    private val smallBinding: NativeAdSmallBinding?
) : NativeAd.OnNativeAdLoadedListener {


    /**
     * If the binding for the chosen layout is null, the ad is still stored in the holder but
     * nothing is added to the screen.
     */
    override fun onNativeAdLoaded(nativeAds: NativeAd) {
        // Destroy previous ad
        holder.currentNativeAd?.destroy()
        // Storing the new ad lets the next load destroy it, so at most one ad from this listener
        // stays alive.
        holder.currentNativeAd = nativeAds

        // Layout variant used for native ads
        val layoutType = "medium"
        if (layoutType == "small") {
            smallBinding?.apply {
                adHeadline.text = nativeAds.headline

                adBody.show(nativeAds.body != null) {
                    adBody.text = nativeAds.body
                }

                adCallToAction.show(nativeAds.callToAction != null) {
                    adCallToAction.text = nativeAds.callToAction
                }

                adIcon.show(nativeAds.icon != null) {
                    adIcon.setImageDrawable(nativeAds.icon?.drawable)
                }

                adAdvertiser.show(nativeAds.advertiser != null) {
                    adAdvertiser.text = nativeAds.advertiser

                }

                // The binding root is the NativeAdView that receives the ad and the asset views.
                val nativeAdView = root
                nativeAdView.setNativeAd(nativeAds)


                // Set other ad assets.
                nativeAdView.callToActionView = adCallToAction
                nativeAdView.iconView = adIcon
                nativeAdView.headlineView = adHeadline
                nativeAdView.bodyView = adBody

                // Clearing first detaches an earlier copy of this same root, because adding a view
                // that still has a parent throws IllegalStateException.
                container.removeAllViews()
                container.addView(nativeAdView)

            }

        } else {
            mediumBinding?.apply {

                adMedia.setMediaContent(nativeAds.mediaContent)
                adHeadline.text = nativeAds.headline
                adBody.show(nativeAds.body != null) {
                    adBody.text = nativeAds.body
                }
                adCallToAction.show(nativeAds.callToAction != null) {
                    adCallToAction.text = nativeAds.callToAction
                }
                adIcon.show(nativeAds.icon != null) {
                    adIcon.setImageDrawable(nativeAds.icon?.drawable)

                }
                // Each binder object is the block show gets for its asset, paired with a null
                // check of that same asset.
                adPrice.show(nativeAds.price != null, PriceBinder(this, nativeAds, container))
                adStore.show(nativeAds.store != null, StoreBinder(this, nativeAds, container))
                adStars.show(nativeAds.starRating != null, StarRatingBinder(this, nativeAds, container))
                adAdvertiser.show(nativeAds.advertiser != null) {
                    adAdvertiser.text = nativeAds.advertiser
                }
                val nativeAdView = root

                // Asset views are registered before setNativeAd here, so they are already in place
                // when the ad is attached to the view.
                nativeAdView.mediaView = adMedia
                nativeAdView.callToActionView = adCallToAction
                nativeAdView.iconView = adIcon
                nativeAdView.headlineView = adHeadline
                nativeAdView.starRatingView = adStars
                nativeAdView.bodyView = adBody
                nativeAdView.setNativeAd(nativeAds)

                container.removeAllViews()
                container.addView(nativeAdView)
            }

        }

    }


}
