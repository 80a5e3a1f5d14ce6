// Stand-in for AppLovin SDK utilities (not served here): size type and dp conversion.
package com.applovin.sdk

import android.content.Context

object AppLovinSdkUtils {
    fun dpToPx(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    class Size(val width: Int, val height: Int)
}
