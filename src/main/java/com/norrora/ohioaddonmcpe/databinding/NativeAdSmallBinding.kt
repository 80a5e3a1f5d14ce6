/*
 * Holds the small native ad layout with its headline, body, icon, advertiser and button.
 * FanNativeAdListener fills it.
 */
package com.norrora.ohioaddonmcpe.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.norrora.ohioaddonmcpe.R

class NativeAdSmallBinding(
    val root: NativeAdView, val adAdvertiser: TextView, val adIcon: ImageView, val adBody: TextView, val adCallToAction: Button,
    val adHeadline: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): NativeAdSmallBinding {
            // Inflated without a parent; the cast requires a NativeAdView root.
            val v = inflater.inflate(R.layout.native_ad_small, null, false) as NativeAdView
            return NativeAdSmallBinding(v, v.findViewById(R.id.ad_advertiser), v.findViewById(R.id.ad_icon),
                v.findViewById(R.id.ad_body), v.findViewById(R.id.ad_call_to_action), v.findViewById(R.id.ad_headline))
        }
    }
}
