package com.norrora.ohioaddonmcpe.ads

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.norrora.ohioaddonmcpe.databinding.ItemNativeCardBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdSmallBinding

/**
 * Deferred setter for the small layout's body text. A null body leaves the view empty.
 */
class BodyTextUpdater(private val smallBinding: NativeAdSmallBinding,
                      private val nativeAd: NativeAd,
                      binding: ItemNativeCardBinding) : () -> Unit {
    override fun invoke() {
        smallBinding.adBody.text = nativeAd.body
    }
}
