package com.norrora.ohioaddonmcpe.ads

import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.qc

/**
 * Copies the ad's store name into the binding's store text when invoked.
 */
class StoreBinder(private val native1tmpBinding: qc, private val ad: NativeAd, private val container: FrameLayout) : () -> Unit{
    override fun invoke() {
        (native1tmpBinding.k as TextView).text = ad.store
    }
}
