package com.norrora.ohioaddonmcpe.model

/**
 * Unit ids of one ad network.
 */
data class AdModeltrikijo(
    val banner: String?,
    val interstitial: String?,
    val rewarded: String?,
    val nativeAd: String?
)
