// View binding of R.layout.native_ad_small (name kept as the code calls it).
package com.google.android.gms.internal.ads

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.norrora.ohioaddonmcpe.R

class z3(val b: NativeAdView, val c: TextView, val d: ImageView, val e: TextView, val f: Button, val g: TextView) {
    companion object {
        fun p(inflater: LayoutInflater): z3 {
            val v = inflater.inflate(R.layout.native_ad_small, null, false) as NativeAdView
            return z3(v, v.findViewById(R.id.ad_advertiser), v.findViewById(R.id.ad_icon),
                v.findViewById(R.id.ad_body), v.findViewById(R.id.ad_call_to_action), v.findViewById(R.id.ad_headline))
        }
    }
}
