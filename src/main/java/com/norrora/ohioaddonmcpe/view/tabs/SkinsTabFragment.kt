/*
 * Tab fragment whose list is fixed to the Skins resource type.
 */
package com.norrora.ohioaddonmcpe.view.tabs

import com.norrora.ohioaddonmcpe.model.ResourceType

class SkinsTabFragment : BaseTabFragment() {
    override fun getResourceType() = ResourceType.Skins
}
