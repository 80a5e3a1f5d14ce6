/*
 * Keeps the ad unit ids for each network and shows AdMob interstitial and rewarded ads, plus
 * native backup cards from Fan and AppLovin MAX. setAds fills the AdMob model and the per-network
 * holders, then releases callers that whenAdsSet queued, so code that needs the ids should be
 * queued through it. One interstitial is preloaded into a single slot, taken out when shown and
 * reloaded after dismissal or failure. Rewarded ads are loaded on demand behind a progress dialog
 * and passed on through a shared reference. Native backups inflate a card into the given layout
 * and leave filling it to the network's listener.
 */
package com.norrora.ohioaddonmcpe.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.norrora.ohioaddonmcpe.databinding.ItemNativeCardBinding
import com.norrora.ohioaddonmcpe.model.AdModeltrikijo
import com.norrora.ohioaddonmcpe.model.AdsConfig
import com.norrora.ohioaddonmcpe.view.ProgressDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Holds every network's unit ids and the ad rule, and shows the full-screen ads.
 */
class AdManager(val context: Context) {
    val TAG = "ADS_MANAGER"
    /**
     * AdMob unit ids; null until setAds runs.
     */
    var adModel: AdModeltrikijo? = null
    var adConfig = AdsConfig()
    val fanHolder = AdModelHolder(context)
    val maxHolder = AdModelHolder(context)
    val unityHolder = AdModelHolder(context)
    val ironSourceHolder = AdModelHolder(context)
    val fanNativeAds = FanNativeAds()
    val maxNativeAds = MaxNativeAds()
    var currentNativeAd: NativeAd? = null
    var nativeAd: NativeAd? = null
    /**
     * Holds at most one preloaded interstitial and is emptied when it is shown.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * A shared mutable slot, so the load callback and ShowRewardedAdAction see the same ad.
     */
    private val rewardedAd = Ref.ObjectRef<RewardedAd?>()
    /**
     * Non-null until setAds runs; null afterwards marks the config as set.
     */
    private var waitingForAds: MutableList<() -> Unit>? = mutableListOf()

    /** Runs [action] once the ad config is set, at once if it is. */
    fun whenAdsSet(action: () -> Unit) {
        // List add returns true, so the elvis branch runs the action only once the list is already
        // null.
        waitingForAds?.add(action) ?: action()
    }

    fun setAds(ads: AdsConfig) {
        adConfig = ads
        adModel = ads.admob
        fanHolder.adModel = ads.fan
        maxHolder.adModel = ads.max
        unityHolder.adModel = ads.unity
        ironSourceHolder.adModel = ads.ironSource
        // Queued actions run once, in the order they were added; because the list is then nulled,
        // a later setAds does not rerun them.
        waitingForAds?.forEach { it() }
        waitingForAds = null
    }

    fun loadInterstitialAd() = InterstitialAd.load(context, adModel?.interstitial.toString(), AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                this@AdManager.interstitialAd = interstitialAd
            }

            // A failed load is only logged and the slot stays empty, so the next showInterstitial
            // reports false and starts another load.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.toString())
            }
        })

    /**
     * Shows the loaded interstitial: [onResult] gets true when it shows, and false once it is
     * dismissed or when none can be shown. The next one is loaded then.
     */
    fun showInterstitial(
        activity: Activity, fm: FragmentManager, reward: Boolean, interstitial: Boolean, appOpen: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        // With nothing loaded, report false and start a load for next time.
        val ad = interstitialAd ?: return onResult(false).also { loadInterstitialAd() }
        // Emptied before showing, so the same ad object is never shown twice.
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = onResult(true)

            override fun onAdDismissedFullScreenContent() {
                loadInterstitialAd()
                onResult(false)
            }

            // A show failure is handled like a dismissal: it reloads and reports false.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()
        }
        ad.show(activity)
    }

    fun show(
        activity: Activity, fm: FragmentManager, reward: Boolean, interstitial: Boolean, appOpen: Boolean,
        onResult: (Boolean) -> Unit
    ) = showInterstitial(activity, fm, reward, interstitial, appOpen, onResult)

    /**
     * Loads a rewarded ad behind a progress dialog and shows it: [onReward] gets whether the
     * reward was earned.
     */
    fun showRewardedAd(activity: Activity, fm: FragmentManager, onReward: (Boolean) -> Unit) {
        val dialog = ProgressDialogFragment()
        dialog.show(fm, TAG)
        // The action gets the open dialog, the shared slot and the caller's callback.
        val action = ShowRewardedAdAction(dialog, rewardedAd, onReward, activity)
        // Both load outcomes run the same action; on success the slot is filled first, so the
        // action finds the new ad.
        RewardedAd.load(context, adModel?.rewarded.toString(), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                this@AdManager.rewardedAd.element = rewardedAd
                action()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) = action()
        })
    }

    /**
     * As [showRewardedAd], reporting (rewarded, failed).
     */
    fun showRewardedAd(activity: Activity, fm: FragmentManager, onResult: (Boolean, Boolean) -> Unit) =
        showRewardedAd(activity, fm) { rewarded: Boolean -> onResult(rewarded, !rewarded) }

    fun watch(activity: Activity, fm: FragmentManager, onResult: (Boolean, Boolean) -> Unit) =
        showRewardedAd(activity, fm, onResult)

    /**
     * Inflated without attaching; the layout is then cleared and given the card, so it holds one
     * card at a time.
     */
    private fun card(adLayout: FrameLayout) = ItemNativeCardBinding.inflate(LayoutInflater.from(adLayout.context), adLayout, false).also {
        adLayout.removeAllViews()
        adLayout.addView(it.card)
    }

    /** The Fan native backup, shown in a card in the given layout. */
    inner class FanNativeAds {
        fun loadNativeAd(adLayout: FrameLayout) {
            val ad = com.facebook.ads.NativeAd(fanHolder.context, fanHolder.adModel?.nativeAd)
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(FanNativeAdListener(fanHolder, ad, card(adLayout))).build())
        }
    }

    /** The AppLovin MAX native backup, shown in a card in the given layout. */
    inner class MaxNativeAds {
        fun loadNativeAd(activity: Activity, adLayout: FrameLayout) {
            // Each call makes a new loader and stores it in maxHolder, replacing any earlier one.
            maxHolder.nativeAdLoader = MaxNativeAdLoader(maxHolder.adModel?.nativeAd, activity)
            // Each call gets a fresh empty reference, so this listener only destroys ads it placed
            // itself.
            maxHolder.nativeAdLoader.setNativeAdListener(MaxNativeAdListener(maxHolder, Ref.ObjectRef(), card(adLayout)))
            maxHolder.nativeAdLoader.loadAd()
        }
    }

    companion object {
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }
}
