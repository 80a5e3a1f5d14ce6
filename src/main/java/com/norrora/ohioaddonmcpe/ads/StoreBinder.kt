/*
 * Block that copies the native ad's store name into the medium layout's store view; NativeAdBinder
 * hands it to show.
 */
package com.norrora.ohioaddonmcpe.ads

import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.norrora.ohioaddonmcpe.databinding.NativeAdMediumBinding

class StoreBinder(private val mediumBinding: NativeAdMediumBinding, private val ad: NativeAd, private val container: FrameLayout) : () -> Unit{
    override fun invoke() {
        mediumBinding.adStore.text = ad.store
    }
}
