/*
 * Shows the bundled terms page from the app's assets in a web view inflated from the activity's
 * layout.
 */
package com.norrora.ohioaddonmcpe.view

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.norrora.ohioaddonmcpe.databinding.ActivityWebBinding

class term : AppCompatActivity() {
    lateinit var binding: ActivityWebBinding
    lateinit var webView: WebView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        webView = binding.webView
        val mWebSettings = webView.settings
        // JavaScript is switched on before the page loads, so scripts in the terms page can run.
        mWebSettings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/terms.html")
    }
}
