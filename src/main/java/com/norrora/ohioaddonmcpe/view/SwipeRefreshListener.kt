package com.norrora.ohioaddonmcpe.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener(private val searchActivity: SearchActivitytrikijo) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Each pull calls refresh() on what getBinding returns for this activity.
        SearchActivitytrikijo.getBinding(searchActivity).refresh()
    }
}
