/*
 * Holds the views of the add-on detail layout, found by id after inflating it, plus the view model
 * and the Detailendtrikijo screen, which are set after creation.
 */
package com.norrora.ohioaddonmcpe.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.norrora.ohioaddonmcpe.R
import com.norrora.ohioaddonmcpe.view.Detailendtrikijo
import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel

class ActivityItemDetailNorroraBinding(
    val root: View,
    val toolbar: Toolbar,
    val videoback: VideoView,
    val itemImage: ViewPager,
    val btnDownload: Button,
    val btnOpen: Button,
    val bannerAdContainer: FrameLayout
) {
    /**
     * Both are null until the caller assigns them after inflate.
     */
    var viewModel: ResourceViewModel? = null
    var parent: Detailendtrikijo? = null

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityItemDetailNorroraBinding {
            // Inflated with no parent, so the root only gets its layout params once it is
            // attached, for example through setContentView.
            val v = inflater.inflate(R.layout.activity_item_detail_norrora, null, false)
            // A missing id passes null into a non-null parameter and fails here at once rather
            // than on first use.
            return ActivityItemDetailNorroraBinding(v, v.findViewById(R.id.toolbar),
                v.findViewById(R.id.videoback), v.findViewById(R.id.itemImage),
                v.findViewById(R.id.btnDownload), v.findViewById(R.id.btnOpen),
                v.findViewById(R.id.bannerAdContainer))
        }
    }
}
