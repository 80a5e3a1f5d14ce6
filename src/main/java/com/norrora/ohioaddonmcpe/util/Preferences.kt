/*
 * Reads and writes strings in the app's private SharedPreferences file.
 */
package com.norrora.ohioaddonmcpe.util

import android.content.Context

/**
 * The app's stored settings: the config's APK_NAME and each list's next page.
 */
class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * apply writes in the background, and a null value removes the key.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
