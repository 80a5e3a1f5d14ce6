/*
 * Holds the search screen's views: the text field, the search button and the swipe-refresh list of
 * results.
 */
package com.norrora.ohioaddonmcpe.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norrora.ohioaddonmcpe.R

class ActivitySearchBinding(
    val root: View,
    val etSearch: EditText,
    val btnSearch: Button,
    val swrItem: SwipeRefreshLayout,
    val rvItem: RecyclerView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySearchBinding {
            val v = inflater.inflate(R.layout.activity_search, null, false)
            // Views are looked up inside the inflated root; a missing id fails during
            // construction.
            return ActivitySearchBinding(v, v.findViewById(R.id.etSearch), v.findViewById(R.id.btnSearch),
                v.findViewById(R.id.swrItem), v.findViewById(R.id.rvItem))
        }
    }
}
