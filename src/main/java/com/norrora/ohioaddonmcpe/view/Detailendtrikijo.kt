/*
 * Activity that shows the detail screen for one Resource passed in its launch intent. It hands the
 * resource to ResourceViewModel, shows its images through ResourcePagerAdapter, loads a native ad
 * into the banner container and plays a looping background video. Downloading runs as a chain: the
 * view model emits InstallReady, the observer calls downloadResource, and DownloadStarted stores
 * the download id and sets the downloading flag. When DownloadManager reports that id complete,
 * downloadReceiver clears the flag and sends DownloadCompleted back to the view model. The
 * receiver is registered in onCreate and unregistered in onDestroy, so those two calls must stay
 * paired.
 */
package com.norrora.ohioaddonmcpe.view

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.ironsource.mediationsdk.IronSource
import com.norrora.ohioaddonmcpe.R
import com.norrora.ohioaddonmcpe.ads.AdManager
import com.norrora.ohioaddonmcpe.ads.BackupAdListener
import com.norrora.ohioaddonmcpe.ads.NativeAdBinder
import com.norrora.ohioaddonmcpe.databinding.ActivityItemDetailNorroraBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdMediumBinding
import com.norrora.ohioaddonmcpe.databinding.NativeAdSmallBinding
import com.norrora.ohioaddonmcpe.model.Resource
import com.norrora.ohioaddonmcpe.model.ResourceProperties
import com.norrora.ohioaddonmcpe.util.Event
import com.norrora.ohioaddonmcpe.util.fileExtension
import com.norrora.ohioaddonmcpe.util.installableExtensions
import com.norrora.ohioaddonmcpe.util.showToast
import com.norrora.ohioaddonmcpe.util.toVisibility
import com.norrora.ohioaddonmcpe.view.adapter.ResourcePagerAdapter
import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class Detailendtrikijo : AppCompatActivity() {

    companion object {
        /**
         * onCreate reads the resource back under the same "RESOURCE" key with
         * getSerializableExtra, so both sides must use this key.
         */
        fun createIntent(context: Context, resource: Resource) =
            Intent(context, Detailendtrikijo::class.java).apply {
                putExtra("RESOURCE", resource)
            }
    }

    lateinit var binding: ActivityItemDetailNorroraBinding
    private lateinit var videoView: VideoView
    val viewModel: ResourceViewModel by viewModel()
    val adManager: AdManager by inject()

    /**
     * Built on first access in onCreate, from the view model's resource service and the activity's
     * fragment manager.
     */
    private val adapter by lazy {
        ResourcePagerAdapter(
            viewModel.resourceService, supportFragmentManager
        )
    }

    /**
     * Download id for the resource being downloaded.
     */
    private var downloadId: Long? = 0

    /**
     * A [BroadcastReceiver] that shows a message when the tracked download
     * has completed.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // DownloadManager broadcasts completion of every download, and -1 is the fallback when
            // the intent carries no id.
            val completedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            completedId?.apply {
                // Only the download started from this screen counts: if downloadId is 42, a
                // broadcast for id 57 is ignored.
                if (completedId > -1 && completedId == downloadId) {
                    getString(R.string.download_complete).apply {
                        showToast(this@Detailendtrikijo, this)
                    }

                    // Clearing the flag lets the back button leave the screen again.
                    downloading = false
                    viewModel.onAction(ResourceViewModel.Action.DownloadCompleted)
                }
            }
        }
    }

    /**
     * Set true on DownloadStarted and false once the matching completion broadcast arrives.
     */
    private var downloading = false

    /**
     * While a download is in progress, back (and the Up button, which routes here) shows a message
     * instead of finishing the activity.
     */
    override fun onBackPressed() {
        if (!downloading)
            super.onBackPressed()
        else
            getString(R.string.message_download)
                .apply {
                    showToast(this@Detailendtrikijo, this)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the layout's data binding expressions access to the view model and this activity.
        binding = ActivityItemDetailNorroraBinding.inflate(layoutInflater).apply {
            viewModel = this@Detailendtrikijo.viewModel
            parent = this@Detailendtrikijo
        }
        setSupportActionBar(binding.toolbar)

        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        videoView = binding.videoback

        // The cast throws if the extra is missing or has another type, so the activity has to be
        // started with createIntent.
        val resource = intent.getSerializableExtra("RESOURCE") as Resource
        viewModel.loadResource(resource)
        setContentView(binding.root)
        binding.itemImage.adapter = adapter

        // Refreshes the image pages each time the resource LiveData changes.
        viewModel.resource.observe(this) { adapter.notifyDataSetChanged() }

        // Stays hidden until resourceProperties reports whether the resource is already
        // downloaded.
        binding.btnDownload.visibility = View.INVISIBLE
        binding.btnDownload.setOnClickListener(DownloadButtonClickListener(this))
        val inflater = LayoutInflater.from(this@Detailendtrikijo)
        val nativeAdId = adManager.adModel?.nativeAd.toString()
        val loader = AdLoader.Builder(adManager.context, nativeAdId)
        // NativeAdBinder gets both the medium and the small ad layouts together with the container
        // they go into.
        loader.forNativeAd(NativeAdBinder(adManager, binding.bannerAdContainer, NativeAdMediumBinding.inflate(inflater, null, false), NativeAdSmallBinding.inflate(inflater)))
        loader.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().build()).build())
        val bundle = Bundle()
        // Extra passed only to the Facebook mediation adapter, asking it for the native banner
        // format.
        bundle.putBoolean("native_banner", true)
        val packRequest =
            AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter::class.java, bundle)
        // Listens for ad load events on the same banner container.
        val adListener = BackupAdListener(adManager, binding.bannerAdContainer, this)
        loader.withAdListener(adListener).build().loadAd(packRequest.build())
        viewModel.downloadState.observe(this, object : Observer<Event<ResourceViewModel.DownloadState>?> {
            override fun onChanged(event: Event<ResourceViewModel.DownloadState>?) {
                event?.let {
                    // InstallReady starts the download through the view model, and DownloadStarted
                    // records the id that downloadReceiver matches against; other states are
                    // ignored.
                    when (val result = event.getContentIfNotHandled()) {
                        is ResourceViewModel.DownloadState.InstallReady -> {
                            viewModel.downloadResource(result.resource)
                        }

                        is ResourceViewModel.DownloadState.DownloadStarted -> {
                            // Stored so that downloadReceiver can tell this download's completion
                            // apart from others.
                            downloadId = result.downloadId
                            downloading = true

                            getString(R.string.download_started).apply {
                                showToast(this@Detailendtrikijo, this)
                            }
                        }

                        else -> {}
                    }
                }
            }
        })

        viewModel.resource.observe(this, object : Observer<Resource> {
            override fun onChanged(resource: Resource) {
                binding.btnOpen
                    .apply {
                        // The listener is replaced on each change, so it always refers to the
                        // current resource.
                        setOnClickListener(InstallClickListener(this@Detailendtrikijo, resource))

                        // Extensions listed in installableExtensions get an install label; any
                        // other file gets the label for opening the download directory.
                        text = if (fileExtension(resource) in installableExtensions) getString(R.string.install)
                        else getString(R.string.open_download_dir)
                    }
            }
        })

        viewModel.resourceProperties.observe(this, object : Observer<ResourceProperties> {
            override fun onChanged(resourceProperties: ResourceProperties) {
                // Exactly one of the two buttons is visible: download while the resource is not
                // downloaded, open once it is.
                binding.btnDownload
                    .setVisibility(toVisibility(!resourceProperties.downloaded))

                binding.btnOpen
                    .setVisibility(toVisibility(resourceProperties.downloaded))
            }
        })

        // Must come before any download can start, or a fast completion broadcast could be missed.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        // An android.resource URI pointing at the raw video bundled in this package.
        val videoPath = "android.resource://" + this.packageName + "/" + R.raw.mp2
        val videoUri = Uri.parse(videoPath)

        videoView.setVideoURI(videoUri)
        videoView.start()
        videoView.setOnPreparedListener(LoopingPlayerListener)
        // Hide status bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerReceiver in onCreate; otherwise the receiver would outlive the
        // activity.
        unregisterReceiver(downloadReceiver)
        videoView.stopPlayback()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_share -> {
                val title = getString(R.string.app_name)
                val packageName = packageName
                // Throws if the resource LiveData has no value yet.
                val resource = viewModel.resource.value!!
                val playStoreUrl =
                    "https://play.google.com/store/apps/details?id=$packageName"
                // The placeholder is filled in order with the category, resource name, app name
                // and store link.
                val shareMsg =
                    getString(R.string.share_text_placeholder)
                        .format(resource.category, resource.name, title, playStoreUrl)
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg)
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, null))
            }
            android.R.id.home -> onBackPressed()
        }
        // Returns true for every item, including ids that neither branch handles.
        return true
    }

    override fun onPause() {
        super.onPause()
        // Playback is suspended while paused and picked up again in onRestart and onResume.
        videoView.suspend()
        IronSource.onPause(this)
    }

    override fun onRestart() {
        videoView.start()
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
        super.onPostResume()
    }
}
