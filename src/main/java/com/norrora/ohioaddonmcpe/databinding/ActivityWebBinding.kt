/*
 * Holds the web screen's LinearLayout root and its WebView.
 */
package com.norrora.ohioaddonmcpe.databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.LinearLayout
import com.norrora.ohioaddonmcpe.R

class ActivityWebBinding(val root: LinearLayout, val webView: WebView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityWebBinding {
            // The cast requires the layout's root to be a LinearLayout.
            val v = inflater.inflate(R.layout.activity_web, null, false) as LinearLayout
            return ActivityWebBinding(v, v.findViewById(R.id.webView))
        }
    }
}
