/*
 * Tab fragment whose list is fixed to the Maps resource type.
 */
package com.norrora.ohioaddonmcpe.view.tabs

import com.norrora.ohioaddonmcpe.model.ResourceType

class MapsTabFragment : BaseTabFragment() {
    override fun getResourceType() = ResourceType.Maps
}
