package com.norrora.ohioaddonmcpe.ads

import android.widget.TextView
import androidx.fragment.app.k0
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.z3

/**
 * Deferred setter for the medium layout's body text. A null body leaves the view empty.
 */
class BodyTextUpdater(private val mediumBinding: z3,
                      private val nativeAd: NativeAd,
                      binding: k0) : () -> Unit {
    override fun invoke() {
        (mediumBinding.e as TextView).text = nativeAd.body
    }
}
