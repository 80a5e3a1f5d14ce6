/*
 * Registers the app's shared objects with Koin and starts it when the process starts, so screens
 * can inject the repository, the ad manager and the view models. It also hooks app-open ads into
 * every activity.
 */
package com.norrora.ohioaddonmcpe

import android.app.Application
import com.norrora.ohioaddonmcpe.ads.AdManager
import com.norrora.ohioaddonmcpe.ads.AppOpenAds
import com.norrora.ohioaddonmcpe.repository.ResourceApi
import com.norrora.ohioaddonmcpe.repository.ResourceDatabase
import com.norrora.ohioaddonmcpe.repository.ResourceRepository
import com.norrora.ohioaddonmcpe.util.Preferences
import com.norrora.ohioaddonmcpe.viewmodel.AdsViewModel
import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

val appModule = module {
    single { ResourceDatabase(androidContext()) }
    single { ResourceApi(androidContext().getString(R.string.base_url)) }
    single { Preferences(androidContext()) }
    // Each get() resolves by parameter type to the database, API and preferences singles declared
    // above.
    single { ResourceRepository(get(), get(), get()) }
    single { AdManager(androidContext()) }
    viewModel { AdsViewModel(get(), get()) }
    viewModel { ResourceViewModel(androidApplication(), get()) }
}

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Koin must be started here, before any activity injects from it.
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
        registerActivityLifecycleCallbacks(AppOpenAds(this))
    }
}
