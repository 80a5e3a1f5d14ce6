/*
 * Holds the main screen's views: a drawer root with a toolbar, a background video, a pager with
 * tabs, a banner slot and a navigation menu.
 */
package com.norrora.ohioaddonmcpe.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.norrora.ohioaddonmcpe.R

class ActivityMainBinding(
    val root: DrawerLayout,
    val drawerLayout: DrawerLayout,
    val mainTb: Toolbar,
    val videoback: VideoView,
    val vp: ViewPager,
    val tabLayout: TabLayout,
    val bannerAdContainer: FrameLayout,
    val navigationview: NavigationView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // The cast requires the layout's root to be a DrawerLayout.
            val v = inflater.inflate(R.layout.activity_main, null, false) as DrawerLayout
            // The root is passed twice, so root and drawerLayout name the same view.
            return ActivityMainBinding(v, v, v.findViewById(R.id.mainTb), v.findViewById(R.id.videoback),
                v.findViewById(R.id.vp), v.findViewById(R.id.tabLayout),
                v.findViewById(R.id.bannerAdContainer), v.findViewById(R.id.navigationview))
        }
    }
}
