/*
 * Builds the main screen: a toolbar with a drawer toggle, tabs over a ViewPager, a looping
 * background video, and banner, interstitial and rewarded ads. Nearly all setup runs in one
 * coroutine started from onCreate, in a fixed order. The ad config is handed to adsController
 * before any ad is requested, because every ad request reads adsController.adModel. After that it
 * asks for a review, refreshes consent, wires the drawer menu, starts in-app update checks, asks
 * for storage permission and starts the video. The lifecycle overrides share videoView and
 * appUpdateManager, pausing, resuming and releasing them.
 */
package com.norrora.ohioaddonmcpe.view

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.mediationsdk.IronSource
import com.norrora.ohioaddonmcpe.R
import com.norrora.ohioaddonmcpe.ads.AdManager
import com.norrora.ohioaddonmcpe.ads.BannerAdListener
import com.norrora.ohioaddonmcpe.ads.RewardedAdCallback
import com.norrora.ohioaddonmcpe.databinding.ActivityMainBinding
import com.norrora.ohioaddonmcpe.view.adapter.TabsPagerAdapter
import com.norrora.ohioaddonmcpe.viewmodel.AdsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

 class MainActivity : AppCompatActivity() {
    private val adsViewModel: AdsViewModel by viewModel()
     lateinit var videoView: VideoView

     lateinit var binding: ActivityMainBinding

    /**
     * Holds the time of the last unconfirmed back press, in epoch milliseconds. It starts at 0, so
     * the first press is always far outside the 2-second window and only shows the toast.
     */
    private var lastBackPressTime: Long =
        initialCounter.toLong()

    lateinit var consentInformation: ConsentInformation

    var appUpdateManager: AppUpdateManager? = null
    val requestCode = 17326
    /**
     * Fires while an update download runs during this session; once the status reaches DOWNLOADED
     * it asks the user to restart. It is registered in onCreate's coroutine and unregistered in
     * onDestroy.
     */
    private var installStateListener: InstallStateUpdatedListener = object : InstallStateUpdatedListener {
        override fun onStateUpdate(installState: InstallState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                Log.d("InstallDownloded", "InstallStatus sucsses")
                showUpdateDialog()
            }
        }
    }


    private val adsController: AdManager by inject()

    /**
     * Loads the consent form and shows it only while the status is still REQUIRED.
     */
    fun loadConsentForm() {

        val onConsentFormLoadSuccessListener = object : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
            override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(this@MainActivity, object : ConsentForm.OnConsentFormDismissedListener {
                        override fun onConsentFormDismissed(formError: FormError?) {
                            // Reloading after dismissal repeats the check, so the form comes back
                            // until the status leaves REQUIRED. An accepted consent ends the loop.
                            loadConsentForm()
                        }
                    })
                }
            }
        }
        // A failed load is ignored, so no form appears and nothing retries.
        val onConsentFormLoadFailureListener =
            UserMessagingPlatform.OnConsentFormLoadFailureListener { }
        UserMessagingPlatform.loadConsentForm(
            this,
            onConsentFormLoadSuccessListener,
            onConsentFormLoadFailureListener
        )
    }


    /**
     * Reached either from the install listener or from the startup check of an already-downloaded
     * update. Both run after appUpdateManager is created, which the RESTART button needs. The
     * dialog cannot be cancelled, so RESTART is the only way to close it.
     */
    fun showUpdateDialog() {
        AlertDialog.Builder(this)
            .setTitle("An update has just been downloaded.")
            .setMessage("Update Now")
            .setCancelable(false)
            .setPositiveButton("RESTART", DialogInterface.OnClickListener { _, _ ->
                appUpdateManager!!.completeUpdate()
            }).show()
    }

     override fun onActivityResult( requestCode: Int, resultCode: Int, data: Intent?) {
         super.onActivityResult(requestCode, resultCode, data)

     }
    /**
     * Exits only when the press comes within 2000 ms of the previous one. Example: a press at
     * 10000 records 10000; a press at 11500 passes because 12000 > 11500 and exits; a press at
     * 12500 instead shows the toast again and records 12500.
     */
    override fun onBackPressed() {
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
            return
        }


        Toast.makeText(
            baseContext,
            "Please Press Back to Exit Mod Minecraft${getString(R.string.app_name)}",
            Toast.LENGTH_SHORT
        ).show()


        // Only a press that did not exit gets here, so each toast opens a new 2-second window.
        lastBackPressTime = System.currentTimeMillis()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainTb)

        // Uses the stored APK_NAME as the title and falls back to app_name when it is missing or
        // empty.
        binding.mainTb.title = adsViewModel.preferences.getString("APK_NAME")?.ifEmpty { getString(R.string.app_name) }
            ?: getString(R.string.app_name)
        videoView =binding.videoback
        setSupportActionBar(binding.mainTb)
        val toggle: ActionBarDrawerToggle =
            ActionBarDrawerToggle(
                this,
                binding.root,
                binding.mainTb,
                initialCounter,
                initialCounter
            )
        binding.root.addDrawerListener(toggle)
        toggle.syncState()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_baseline_dehaze_24)
        // The body runs once the activity is at least CREATED, so the repository, ad and consent
        // calls below run inside this coroutine rather than directly in onCreate.
        lifecycleScope.launchWhenCreated {

            binding.vp.adapter = TabsPagerAdapter(
                supportFragmentManager,
                adsViewModel.repository.getTabConfig()
            )
            binding.tabLayout.setupWithViewPager(binding.vp)



            // Must come before the banner, interstitial and rewarded requests below, since they
            // read adsController.adModel.
            adsController.setAds(adsViewModel.repository.getAds())



            // The banner view is built from adsController's context and passed to BannerAdListener
            // together with the container. Any exception thrown while the load request is started
            // is printed, and setup continues.
            AdView(adsController.context).apply {
                adUnitId = adsController.adModel?.banner.toString()
                setAdSize(AdSize.BANNER)
                adListener = BannerAdListener(this, adsController, binding.bannerAdContainer, this@MainActivity)
                try {
                    loadAd(
                        AdRequest.Builder().build()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            adsController.loadInterstitialAd()
            RewardedAd.load(adsController.context,
                adsController.adModel?.rewarded.toString(),
                AdRequest.Builder().build(),
                RewardedAdCallback(adsController))


            // A review request is made on every launch. A failure is only logged, and no other
            // step depends on its outcome.
            ReviewManagerFactory.create(this@MainActivity).apply {
                requestReviewFlow().addOnCompleteListener { reviewInfoTask ->
                    if (reviewInfoTask.isSuccessful) {
                        // Log la réussite de la demande de revue
                        Log.d("ReviewManager", "Review request successful")

                        // Lancer le flux d'évaluation
                        launchReviewFlow(this@MainActivity, reviewInfoTask.result ).addOnCompleteListener {
                            // Log la fin du flux d'évaluation
                            Log.d("ReviewManager", "Review flow completed")
                        }
                    } else {
                        Log.e("ReviewManager", "Review request failed", reviewInfoTask.exception)
                    }
                }
            }


            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            consentInformation = UserMessagingPlatform.getConsentInformation(this@MainActivity)
            // Refreshes the consent status, then shows the form only when the status is REQUIRED;
            // a failed refresh is ignored.
            consentInformation.requestConsentInfoUpdate(
                this@MainActivity,
                params,
                {
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                        loadConsentForm()
                    }

                },
                { requestConsentError ->
                    // Consent gathering failed.
                })
            // Privacy policy and rate are handled here and return true; every other item is passed
            // to NavigationItemListener, whose return value is used.
            binding.navigationview.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    when(item.itemId){
                        R.id.privacypolicy ->{
                            Intent().apply {
                                action = Intent.ACTION_VIEW
                                data =Uri.parse(adsViewModel.repository.getAppConfig().privicyPolice)
                            }.also {
                                startActivity(it)
                            }
                            return true
                        }
                        // Repeats the launch-time review request on demand.
                        R.id.rate ->{ ReviewManagerFactory.create(this@MainActivity).apply {
                            requestReviewFlow().addOnCompleteListener { reviewInfoTask ->
                                if (reviewInfoTask.isSuccessful) {
                                    // Log la réussite de la demande de revue
                                    Log.d("ReviewManager", "Review request successful")

                                    // Lancer le flux d'évaluation
                                    launchReviewFlow(this@MainActivity, reviewInfoTask.result ).addOnCompleteListener {
                                        // Log la fin du flux d'évaluation
                                        Log.d("ReviewManager", "Review flow completed")
                                    }
                                } else {
                                    Log.e("ReviewManager", "Review request failed", reviewInfoTask.exception)
                                }
                            }
                        }
                        return true}

                    }
                    // The other items are handled by NavigationItemListener.
                    return NavigationItemListener(this@MainActivity).onNavigationItemSelected(item)
                }


            })
            // Registers the listener before querying update info, so a download that finishes
            // later is still reported.
            appUpdateManager = AppUpdateManagerFactory.create(this@MainActivity)
            appUpdateManager!!.registerListener(installStateListener)
            appUpdateManager!!.appUpdateInfo.addOnSuccessListener(AppUpdateSuccessListener(this@MainActivity))
            // Handles an update that finished downloading before this launch, which the listener
            // would not report again.
            appUpdateManager!!.appUpdateInfo?.addOnSuccessListener {
                Log.d("InstallDownloded", "addOnSuccessListener sucsses")
                if (it.installStatus() == InstallStatus.DOWNLOADED) {
                    Log.d("InstallDownloded", "InstallStatus sucsses")
                    showUpdateDialog()
                }
            }

            // Runtime permissions exist from API 23. Below that there is no request, and the
            // result of this request is not read in this activity.
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    Log.v("permisionas", "Permission is granted")
                } else {
                    Log.v("permisionas", "Permission is revoked")
                    ActivityCompat.requestPermissions(
                        this@MainActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        123
                    )
                }
            }
            // Plays the bundled raw resource main through an android.resource URI built from the
            // package name.
            val videoUri = Uri.parse("android.resource://$packageName/${R.raw.main}")
            videoView.setVideoURI(videoUri)
            videoView.start()
            // Looping is set once the player is prepared, because the MediaPlayer only exists from
            // that point.
            videoView.setOnPreparedListener { player ->
                player.isLooping = true // Looping the video
            }

            // Fullscreen is applied last, after the rest of the coroutine's setup.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN

            )

        }



    }
     /**
      * The safe call skips unregistering when the coroutine never created appUpdateManager.
      * Otherwise, unregistering keeps update callbacks from reaching the destroyed activity.
      */
     override fun onDestroy() {
         videoView.stopPlayback()
         appUpdateManager?.unregisterListener(installStateListener)
         super.onDestroy()
     }
     /**
      * Suspends the video and tells IronSource the activity is paused. onResume undoes both.
      */
     override fun onPause() {
         super.onPause()
         videoView.suspend()
         IronSource.onPause(this)

     }

     /**
      * Restarts the video when the activity comes back from the stopped state.
      */
     override fun onRestart() {

         videoView.start()
         super.onRestart()
     }

     override fun onResume() {
         super.onResume()

         videoView.resume()
         IronSource.onResume(this)
         super.onPostResume()

     }

    companion object {
        /**
         * Zero serves both as the starting back-press time and as the two description resource ids
         * given to the drawer toggle.
         */
        const val initialCounter = 0
    }
 }
