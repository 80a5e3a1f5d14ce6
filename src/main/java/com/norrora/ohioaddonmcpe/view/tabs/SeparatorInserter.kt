/*
 * Separator generator for insertSeparators that counts its calls in a counter shared with its
 * owner and ignores the neighbouring items.
 */
package com.norrora.ohioaddonmcpe.view.tabs

import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ResourceListItem
import kotlin.jvm.internal.Ref

// 4 回呼ばれるごとに区切り項目を挟む
class SeparatorInserter(private val counter: Ref.IntRef) : (ResourceListItem.ResourceViewItem?, ResourceListItem.ResourceViewItem?) -> ResourceListItem? {
    override operator fun invoke(before: ResourceListItem.ResourceViewItem?, after: ResourceListItem.ResourceViewItem?): ResourceListItem? {
        // The counter is incremented before the check, so calls 4, 8, 12 and so on return a
        // separator.
        counter.element++
        return if (counter.element % 4 == 0) ResourceListItem.SeparatorItem else null
    }
}
