/*
 * Starts the activity's search on any click, whichever view was clicked.
 */
package com.norrora.ohioaddonmcpe.view

import android.view.View

class SearchClickListener(private val activity: SearchActivitytrikijo) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.search()
    }
}
