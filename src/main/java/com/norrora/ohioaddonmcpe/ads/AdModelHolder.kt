/*
 * Keeps a context, a nullable ad model and a native ad loader that must be assigned before it is
 * read.
 */
package com.norrora.ohioaddonmcpe.ads

import android.content.Context
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.norrora.ohioaddonmcpe.model.AdModeltrikijo

class AdModelHolder(val context: Context) {
    var adModel: AdModeltrikijo? = null
    lateinit var nativeAdLoader: MaxNativeAdLoader

}
