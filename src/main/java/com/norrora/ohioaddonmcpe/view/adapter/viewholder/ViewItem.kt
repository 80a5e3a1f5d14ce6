/*
 * Search list rows: ResourceViewItem binds as an add-on, prefixed by its type when showType is
 * set, and EmptyViewItem binds as the empty layout.
 */
package com.norrora.ohioaddonmcpe.view.adapter.viewholder

import com.norrora.ohioaddonmcpe.model.RawResourceDto

/**
 * Rows of the search results: add-ons, with their type when [showType], or one empty row.
 */
sealed class ViewItem {
    data class ResourceViewItem(val dto: RawResourceDto, val showType: Boolean) : ViewItem()
    object EmptyViewItem : ViewItem()
}
