package com.norrora.ohioaddonmcpe.ads

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.norrora.ohioaddonmcpe.databinding.ItemNativeCardBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdMediumBinding

/**
 * Deferred setter that copies the advertiser name into the medium layout. A null advertiser leaves
 * the text empty.
 */
class AdvertiserTextUpdater(private val mediumBinding: NativeAdMediumBinding,
                            private val nativeAd: NativeAd,
                            binding: ItemNativeCardBinding) : () -> Unit {
    override fun invoke() {
        mediumBinding.adAdvertiser.text = nativeAd.advertiser
    }
}
