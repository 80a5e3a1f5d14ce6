/*
 * Holds the medium native ad layout: the Google NativeAdView with its headline, body, media, icon,
 * price, store, rating and button views.
 */
package com.norrora.ohioaddonmcpe.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.norrora.ohioaddonmcpe.R

class NativeAdMediumBinding(
    val root: NativeAdView, val adAdvertiser: TextView, val adIcon: ImageView, val adBody: TextView, val adCallToAction: Button,
    val adHeadline: TextView, val adMedia: MediaView, val adPrice: TextView, val adStars: RatingBar, val adStore: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): NativeAdMediumBinding {
            // With attach true, inflate returns the parent, so the NativeAdView is found by its id
            // before any children are read.
            val v = inflater.inflate(R.layout.native_ad_medium, parent, attach)
                .findViewById<NativeAdView>(R.id.ad_root)
            // Children are looked up inside the NativeAdView, so the layout must nest them in it.
            return NativeAdMediumBinding(v, v.findViewById(R.id.ad_advertiser), v.findViewById(R.id.ad_icon),
                v.findViewById(R.id.ad_body), v.findViewById(R.id.ad_call_to_action),
                v.findViewById(R.id.ad_headline), v.findViewById(R.id.ad_media),
                v.findViewById(R.id.ad_price), v.findViewById(R.id.ad_stars), v.findViewById(R.id.ad_store))
        }
    }
}
