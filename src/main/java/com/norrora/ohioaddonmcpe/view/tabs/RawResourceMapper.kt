/*
 * Wraps each raw resource record, unchanged, in a list view item; it serves as the paging map
 * step.
 */
package com.norrora.ohioaddonmcpe.view.tabs

import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ResourceListItem

object RawResourceMapper : (RawResourceDto) -> ResourceListItem.ResourceViewItem {
    override fun invoke(item: RawResourceDto) = ResourceListItem.ResourceViewItem(item)
}
