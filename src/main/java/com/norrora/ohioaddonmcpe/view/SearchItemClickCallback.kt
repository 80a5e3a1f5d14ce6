/*
 * Turns a tapped search result into a call on a new SearchResultHandler built around this
 * callback.
 */
package com.norrora.ohioaddonmcpe.view

import com.norrora.ohioaddonmcpe.model.RawResourceDto

/**
 * A tapped search result, handed to [SearchResultHandler].
 */
class SearchItemClickCallback(val searchActivity: SearchActivitytrikijo) : (RawResourceDto) -> Unit {
    override fun invoke(result: RawResourceDto) = SearchResultHandler(this)(result)
}
