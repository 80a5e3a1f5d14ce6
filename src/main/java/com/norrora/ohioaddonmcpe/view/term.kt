package com.norrora.ohioaddonmcpe.view

import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the bundled terms page in a WebView.
 */
class term : AppCompatActivity() {
    lateinit var binding: androidx.appcompat.widget.m
    lateinit var webView: WebView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = androidx.appcompat.widget.m.n(layoutInflater)
        setContentView(binding.c as LinearLayout)

        webView = binding.d as WebView
        val mWebSettings = webView.settings
        // Turned on before loadUrl, so scripts in the terms page run on the first load.
        mWebSettings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/terms.html")
    }
}
