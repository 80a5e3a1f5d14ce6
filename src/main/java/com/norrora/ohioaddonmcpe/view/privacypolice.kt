/*
 * Shows the privacy policy page bundled in the app's assets inside a WebView with JavaScript
 * enabled.
 */
package com.norrora.ohioaddonmcpe.view

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.norrora.ohioaddonmcpe.databinding.ActivityWebBinding

class privacypolice : AppCompatActivity() {

    private lateinit var binding: ActivityWebBinding

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)


        webView = binding.webView
        webView.settings.javaScriptEnabled = true

        webView.loadUrl("file:///android_asset/police.html")

    }
}
