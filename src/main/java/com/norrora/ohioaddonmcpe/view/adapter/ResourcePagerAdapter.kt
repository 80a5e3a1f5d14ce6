/*
 * Feeds a pager one ImageResourceFragment per image of the LiveData's current resource, passing
 * the image's URL under ARG_IMAGE. The count reads the value at call time, so it is zero until a
 * resource is set.
 */
package com.norrora.ohioaddonmcpe.view.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LiveData
import com.norrora.ohioaddonmcpe.model.Resource
import com.norrora.ohioaddonmcpe.view.ImageResourceFragment

/**
 * One page per image of the current resource.
 */
class ResourcePagerAdapter(private val resource: LiveData<Resource>, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = resource.value?.images?.size ?: 0

    override fun getItem(position: Int) =
        ImageResourceFragment().apply { arguments = bundleOf("ARG_IMAGE" to resource.value!!.images[position]) }
}
