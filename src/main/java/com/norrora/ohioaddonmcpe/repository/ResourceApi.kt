/*
 * Fetches JSON documents from the content server and turns them into config and add-on models.
 * Every path is resolved against the base URL. Each call reads the whole response on the calling
 * thread, so callers move it off the main thread. Missing required keys throw org.json exceptions
 * to the caller.
 */
package com.norrora.ohioaddonmcpe.repository

import com.norrora.ohioaddonmcpe.model.AdModeltrikijo
import com.norrora.ohioaddonmcpe.model.AdRule
import com.norrora.ohioaddonmcpe.model.AdsConfig
import com.norrora.ohioaddonmcpe.model.AppConfig
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.model.ResourceType
import com.norrora.ohioaddonmcpe.model.TabConfig
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL

/**
 * The content server: app config, ad config and the pages of each add-on type. Blocking calls.
 */
class ResourceApi(private val baseUrl: String) {
    /**
     * Standard URL resolution: a base ending in /data/ with "x.json" gives /data/x.json, a base
     * ending in /data replaces the last segment, and absolute URLs pass through unchanged.
     */
    private fun url(path: String) = URL(URL(baseUrl), path).toString()

    private fun get(path: String) = JSONObject(URL(url(path)).readText())

    private fun JSONArray.strings() = List(length()) { getString(it) }

    fun getAppConfig() = get("app.json").run {
        val tabs = getJSONArray("tabs")
        AppConfig(getString("APK_NAME"), getString("privicyPolice"), List(tabs.length()) {
            // valueOf throws for any type name that is not spelled exactly like a ResourceType
            // constant.
            tabs.getJSONObject(it).run { TabConfig(ResourceType.valueOf(getString("type")), getString("title")) }
        })
    }

    fun getAds() = get("ads.json").run {
        // A missing network gives a null model; missing ids inside it become empty strings through
        // optString.
        fun model(name: String) = optJSONObject(name)?.run {
            AdModeltrikijo(optString("banner"), optString("interstitial"), optString("rewarded"), optString("nativeAd"))
        }
        val rule = getJSONObject("rule")
        AdsConfig(model("admob"), model("fan"), model("max"), model("unity"), model("ironSource"),
            AdRule(rule.optString("bannerBackup"), rule.optString("nativeBackup")))
    }

    /**
     * One page of [type]'s add-ons and the number of the next page, null on the last.
     */
    fun getResources(type: String, page: Int) = get("$type-$page.json").run {
        // The page file is named from type and page, so "Maps" and 2 read "Maps-2.json"; a missing
        // or JSON-null "next" yields null.
        val items = getJSONArray("items")
        List(items.length()) {
            items.getJSONObject(it).run {
                // The type comes from the request, unlocked always starts false, and relative
                // image and file paths resolve against the base.
                RawResourceDto(getString("id"), type, getString("name"), getString("category"),
                    getJSONArray("images").strings().map(::url), url(getString("file")),
                    optBoolean("rewarded"), false)
            }
        } to (if (isNull("next")) null else getInt("next"))
    }
}
