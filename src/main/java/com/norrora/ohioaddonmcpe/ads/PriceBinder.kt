/*
 * Block that copies the native ad's price into the medium layout's price view; NativeAdBinder
 * hands it to show.
 */
package com.norrora.ohioaddonmcpe.ads

import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.norrora.ohioaddonmcpe.databinding.NativeAdMediumBinding

class PriceBinder(private val mediumBinding: NativeAdMediumBinding, private val ad: NativeAd, private val container: FrameLayout) : () -> Unit{
    override fun invoke() {
        mediumBinding.adPrice.text = ad.price
    }
}
