/*
 * Data shapes for the server's app config and its tabs, the backup ad rule, and the ad config that
 * AdManager reads.
 */
package com.norrora.ohioaddonmcpe.model

data class TabConfig(val type: ResourceType, val title: String)

data class AppConfig(val APK_NAME: String, val privicyPolice: String, val tabs: List<TabConfig>)

data class AdRule(val bannerBackup: String?, val nativeBackup: String?)

/**
 * Unit ids of every network and the rule that names the backup networks.
 */
data class AdsConfig(
    val admob: AdModeltrikijo? = null,
    val fan: AdModeltrikijo? = null,
    val max: AdModeltrikijo? = null,
    val unity: AdModeltrikijo? = null,
    val ironSource: AdModeltrikijo? = null,
    private val rule: AdRule? = null
) {
    /**
     * Exposes the private rule; null when none was given.
     */
    fun getAdRule() = rule
}
