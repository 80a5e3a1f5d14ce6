/*
 * Loads the app and ad configs on the IO dispatcher and caches the app config for later reads.
 */
package com.norrora.ohioaddonmcpe.repository

import com.norrora.ohioaddonmcpe.model.AppConfig
import com.norrora.ohioaddonmcpe.util.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The add-on catalogue: [database] keeps what [api] serves, [other] the stored settings.
 */
class ResourceRepository(val database: ResourceDatabase, val api: ResourceApi, val other: Preferences) {
    private var appConfig: AppConfig? = null

    /**
     * The app config as last fetched by [getTabConfig].
     */
    fun getAppConfig() = appConfig!!

    suspend fun getTabConfig() = withContext(Dispatchers.IO) { api.getAppConfig() }.also {
        appConfig = it
        // APK_NAME is also saved to preferences so that it persists.
        other.putString("APK_NAME", it.APK_NAME)
    }.tabs

    suspend fun getAds() = withContext(Dispatchers.IO) { api.getAds() }
}
