/*
 * Object-scoped aliases for the top-level helpers.
 */
package com.norrora.ohioaddonmcpe.util

import android.content.Context
import android.view.View
import com.norrora.ohioaddonmcpe.model.RawResourceDto

object UiUtils {
    /**
     * Qualified so that it calls the top-level function and not this member recursively.
     */
    fun showToast(context: Context, message: String) = com.norrora.ohioaddonmcpe.util.showToast(context, message)

    fun toResource(dto: RawResourceDto) = dto.toItem()

    fun showIf(view: View, condition: Boolean, bind: () -> Unit) = view.show(condition, bind)
}
