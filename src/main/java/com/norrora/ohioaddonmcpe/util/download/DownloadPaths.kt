package com.norrora.ohioaddonmcpe.util.download

import android.content.Context
import android.net.Uri

/**
 * The cache Uri is taken once, when the object is constructed.
 */
class DownloadPaths (val context: Context) {

    /* Uri of the app's external cache directory. */
    val cacheDirUri: Uri = Uri.fromFile(context.externalCacheDir)
}
