/*
 * Fetches the ad manager, database and preferences from the global Koin container, so tests can
 * inspect the same instances the screens use; Koin must already be started, or GlobalContext.get()
 * throws.
 */
package com.norrora.ohioaddonmcpe

import com.norrora.ohioaddonmcpe.ads.AdManager
import com.norrora.ohioaddonmcpe.repository.ResourceDatabase
import com.norrora.ohioaddonmcpe.util.Preferences
import org.koin.core.context.GlobalContext

/** What the app's Koin holds. */
object GlobalContextApp {
    fun adManager() = GlobalContext.get().get<AdManager>()
    fun database() = GlobalContext.get().get<ResourceDatabase>()
    fun preferences() = GlobalContext.get().get<Preferences>()
}
