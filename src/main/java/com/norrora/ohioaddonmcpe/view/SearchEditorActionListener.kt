/*
 * Starts the activity's search when the keyboard's search action fires.
 */
package com.norrora.ohioaddonmcpe.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchEditorActionListener(private val activity: SearchActivitytrikijo) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search()
        }
        // Reports every action as handled, even ones that started no search.
        return true
    }
}
