/*
 * Connects the search screen's swipe-to-refresh gesture to its search method.
 */
package com.norrora.ohioaddonmcpe.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener(private val searchActivity: SearchActivitytrikijo) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Each pull runs the search again.
        searchActivity.search()
    }
}
