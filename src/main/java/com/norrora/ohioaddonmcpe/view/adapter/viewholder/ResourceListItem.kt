/*
 * Tab list rows: ResourceViewItem binds as an add-on, and the SeparatorItem singleton binds as a
 * native ad card.
 */
package com.norrora.ohioaddonmcpe.view.adapter.viewholder

import com.norrora.ohioaddonmcpe.model.RawResourceDto

/**
 * Rows of a tab's list: add-ons, and separators that show a native ad.
 */
sealed class ResourceListItem {
    data class ResourceViewItem(val dto: RawResourceDto) : ResourceListItem()
    object SeparatorItem : ResourceListItem()
}
