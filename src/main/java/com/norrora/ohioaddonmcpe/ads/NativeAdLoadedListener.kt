/*
 * Fills and shows an AdMob native ad once it has loaded. It first destroys the ad that adManager
 * holds and stores the new one in its place. It then fills the medium layout: it sets the media
 * content and headline, and passes each optional asset to UiUtils.showIf with its null check and a
 * setter, either a lambda or an updater object such as StarRatingUpdater. Next it registers the
 * asset views on the NativeAdView, puts that view as the only child of the card, and attaches
 * video lifecycle callbacks when the media has video.
 */
package com.norrora.ohioaddonmcpe.ads

import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.norrora.ohioaddonmcpe.databinding.ItemNativeCardBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdMediumBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdSmallBinding
import com.norrora.ohioaddonmcpe.util.UiUtils

class NativeAdLoadedListener (private val adManager: AdManager,
                              private val binding: ItemNativeCardBinding,
                              private val mediumBinding: NativeAdMediumBinding?,
                              private val smallBinding: NativeAdSmallBinding?) : NativeAd.OnNativeAdLoadedListener{

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Destroy the previous ad to avoid memory leaks
        adManager.nativeAd?.destroy()
        // The assignment must follow destroy(). Reversed, the ad that just arrived would be the
        // one destroyed.
        adManager.nativeAd = nativeAd  // Update the reference to the new ad

        // The native layout size is fixed to "medium"
        if ("medium" == "small") {
            smallBinding?.apply {
                adHeadline.text = nativeAd.headline
                UiUtils.showIf(smallBinding.adBody,nativeAd.body != null, BodyTextUpdater(smallBinding, nativeAd, binding))
                UiUtils.showIf(smallBinding.adCallToAction,nativeAd.callToAction != null){ adCallToAction.text = nativeAd.callToAction }
                UiUtils.showIf(smallBinding.adIcon,nativeAd.icon != null) { adIcon.setImageDrawable(nativeAd.icon!!.drawable) }
                UiUtils.showIf(smallBinding.adAdvertiser, nativeAd.advertiser != null){ adAdvertiser.text = nativeAd.advertiser }

                // Setup NativeAdView
                root.apply {
                    setNativeAd(nativeAd)
                    callToActionView = adCallToAction
                    setNativeAd(nativeAd)
                    callToActionView = adCallToAction
                    iconView = adIcon
                    headlineView = adHeadline
                    bodyView = adBody
                }

                // Display the ad view
                binding.card.apply {
                    removeAllViews()
                    addView(smallBinding.root)
                }

                val mediaContent: MediaContent? = nativeAd.mediaContent
                mediaContent?.videoController!!.apply {
                    if (this.hasVideoContent()) {
                        videoLifecycleCallbacks = MediumVideoLifecycleCallbacks()
                    }
                }
            }
        } else {
            mediumBinding?.apply {
                // The media content goes into the MediaView before the view is registered below,
                // so the SDK finds it already filled.
                adMedia.setMediaContent(nativeAd.mediaContent)
                adHeadline.text = nativeAd.headline

                UiUtils.showIf(mediumBinding.adBody,nativeAd.body != null) { adBody.text = nativeAd.body }
                UiUtils.showIf(mediumBinding.adCallToAction,nativeAd.callToAction != null) { adCallToAction.text = nativeAd.callToAction }
                // icon!! here depends on the icon != null check passed beside it, which guards the
                // setter.
                UiUtils.showIf(mediumBinding.adIcon,nativeAd.icon != null) { adIcon.setImageDrawable(nativeAd.icon!!.getDrawable()) }
                UiUtils.showIf(mediumBinding.adPrice,nativeAd.price != null) { adPrice.text = nativeAd.price }
                UiUtils.showIf(mediumBinding.adStore,nativeAd.store != null) { adStore.text = nativeAd.store }
                // StarRatingUpdater turns the Double rating into the Float that RatingBar takes,
                // and depends on the starRating != null check passed with it.
                UiUtils.showIf(mediumBinding.adStars,(nativeAd.starRating != null), StarRatingUpdater(mediumBinding, nativeAd, binding))
                UiUtils.showIf(mediumBinding.adAdvertiser, nativeAd.advertiser != null, AdvertiserTextUpdater(mediumBinding, nativeAd, binding))

                // Setup NativeAdView
                root.apply{
                    // Registering the asset views on the NativeAdView lets the SDK attach click
                    // handling and impression tracking to them. setNativeAd, called after them,
                    // ties the view to this ad.
                    setMediaView(adMedia)
                    callToActionView = adCallToAction
                    iconView = adIcon
                    headlineView = adHeadline
                    starRatingView = adStars
                    bodyView = adBody
                    // setNativeAd comes after every asset view is assigned, so all of them are
                    // registered when the ad is bound.
                    setNativeAd(nativeAd)
                }

                // Display the ad view
                binding.card.apply {
                    // Clearing the card means each new load replaces the previous ad view.
                    removeAllViews()
                    addView(mediumBinding.root)
                }

                val mediaContent: MediaContent? = nativeAd.mediaContent
                mediaContent?.videoController!!.apply {
                    // Callbacks are attached only when the media has video, since image-only ads
                    // produce no video events.
                    if (this.hasVideoContent()) {
                        videoLifecycleCallbacks = SmallVideoLifecycleCallbacks()
                    }
                }
            }
        }
    }
}
