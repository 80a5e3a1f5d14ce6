/*
 * Tab fragment whose list is fixed to the Textures resource type.
 */
package com.norrora.ohioaddonmcpe.view.tabs

import com.norrora.ohioaddonmcpe.model.ResourceType

class TexturesTabFragment : BaseTabFragment() {
    override fun getResourceType() = ResourceType.Textures
}
