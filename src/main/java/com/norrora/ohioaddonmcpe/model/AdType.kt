package com.norrora.ohioaddonmcpe.model

/**
 * Backup ad networks, named in the ad rule by these names.
 */
enum class AdType { Fan, Unity, ApplovinMax, IronSource }
