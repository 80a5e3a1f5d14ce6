package com.norrora.ohioaddonmcpe.ads

import android.widget.TextView
import androidx.fragment.app.k0
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.qc

/**
 * Deferred setter that copies the advertiser name into the small layout. A null advertiser leaves
 * the text empty.
 */
class AdvertiserTextUpdater(private val smallBinding: qc,
                            private val nativeAd: NativeAd,
                            binding: k0) : () -> Unit {
    override fun invoke() {
        (smallBinding.b as TextView).text = nativeAd.advertiser
    }
}
