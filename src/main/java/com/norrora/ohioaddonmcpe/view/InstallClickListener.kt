/*
 * Builds a view intent for a downloaded add-on and lets the user pick the app that opens it.
 */
package com.norrora.ohioaddonmcpe.view

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.norrora.ohioaddonmcpe.model.Resource
import com.norrora.ohioaddonmcpe.util.fileExtension
import com.norrora.ohioaddonmcpe.util.fileName
import com.norrora.ohioaddonmcpe.util.download.DownloadPaths
import com.norrora.ohioaddonmcpe.util.installableExtensions
import java.io.File

/**
 * Hands an installable downloaded file to the game; for any other file, opens the download folder.
 */
class InstallClickListener(private val activity: Detailendtrikijo, private val resource: Resource) : View.OnClickListener {
    override fun onClick(v: View?) {
        val installable = fileExtension(resource) in installableExtensions
        val uri = if (installable)
            // The file must sit in externalCacheDir under its URL file name, and the authority
            // must match a FileProvider declared for this package.
            FileProvider.getUriForFile(activity, "${activity.packageName}.files", File(activity.externalCacheDir, fileName(resource)))
        else DownloadPaths(activity).cacheDirUri
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, if (installable) "application/octet-stream" else "resource/folder")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser lets the user pick which app receives the intent.
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
