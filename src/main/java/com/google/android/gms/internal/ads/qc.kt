// View binding of R.layout.native_ad_medium (name kept as the code calls it).
package com.google.android.gms.internal.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.norrora.ohioaddonmcpe.R

class qc(
    val a: NativeAdView, val b: TextView, val c: ImageView, val d: TextView, val e: Button,
    val g: TextView, val h: MediaView, val i: TextView, val j: RatingBar, val k: TextView
) {
    companion object {
        fun a(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): qc {
            val v = inflater.inflate(R.layout.native_ad_medium, parent, attach)
                .findViewById<NativeAdView>(R.id.ad_root)
            return qc(v, v.findViewById(R.id.ad_advertiser), v.findViewById(R.id.ad_icon),
                v.findViewById(R.id.ad_body), v.findViewById(R.id.ad_call_to_action),
                v.findViewById(R.id.ad_headline), v.findViewById(R.id.ad_media),
                v.findViewById(R.id.ad_price), v.findViewById(R.id.ad_stars), v.findViewById(R.id.ad_store))
        }
    }
}
