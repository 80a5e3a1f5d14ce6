/*
 * Builds the main screen's tabs from a list of TabConfig, one page for each entry, with the page
 * title taken from that entry.
 */
package com.norrora.ohioaddonmcpe.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norrora.ohioaddonmcpe.model.ResourceType
import com.norrora.ohioaddonmcpe.model.TabConfig
import com.norrora.ohioaddonmcpe.view.tabs.MapsTabFragment
import com.norrora.ohioaddonmcpe.view.tabs.SkinsTabFragment
import com.norrora.ohioaddonmcpe.view.tabs.TexturesTabFragment

/**
 * One tab per configured add-on type, titled by the config.
 */
class TabsPagerAdapter(fm: FragmentManager, private val tabs: List<TabConfig>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = tabs.size

    /**
     * The when covers every ResourceType, so a new type fails to compile until it gets a fragment.
     * The pager calls this only for positions that have no fragment yet.
     */
    override fun getItem(position: Int): Fragment = when (tabs[position].type) {
        ResourceType.Maps -> MapsTabFragment()
        ResourceType.Skins -> SkinsTabFragment()
        ResourceType.Textures -> TexturesTabFragment()
    }

    override fun getPageTitle(position: Int) = tabs[position].title
}
