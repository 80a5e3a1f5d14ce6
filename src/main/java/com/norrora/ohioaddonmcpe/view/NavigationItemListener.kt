/*
 * Handles drawer menu picks for the main activity. It unchecks the item, closes the drawer, and
 * then acts on the item id: it finishes the activity, opens the privacy, terms or search screens,
 * opens this package's store page, or offers share text through a chooser. Every call returns
 * true, including for ids that match no branch, so the selection always counts as handled.
 */
package com.norrora.ohioaddonmcpe.view

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import com.google.android.material.navigation.NavigationView
import com.norrora.ohioaddonmcpe.R

class NavigationItemListener(private val mainActivity: MainActivity) :
    NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Unchecking means no drawer entry stays shown as selected after the user navigates away.
        item.isChecked = false
        mainActivity.binding.drawerLayout.closeDrawers()

        when (item.itemId) {
            R.id.exit -> mainActivity.finish()
            R.id.police -> mainActivity.startActivity(
                Intent(
                    mainActivity,
                    privacypolice::class.java
                )
            )
            R.id.rate -> {
                // The link is built from the running package name, so a package com.example.app
                // gives a link ending in details?id=com.example.app.
                val link = "http://play.google.com/store/apps/details?id=${mainActivity.packageName}"
                mainActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(link)
                    )
                )
            }
            R.id.search -> mainActivity.startActivity(
                Intent(
                    mainActivity,
                    SearchActivitytrikijo::class.java
                )
            )
            R.id.share -> {
                val string = mainActivity.getString(R.string.share)
                val packageName = mainActivity.packageName
                // The share text is the format string, with the app name and store link as its two
                // arguments.
                val text = String.format(
                    string,
                    mainActivity.getString(R.string.app_name),
                    "https://play.google.com/store/apps/details?id=$packageName"
                )
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }

                // With a null title, the system chooser shows its default heading.
                val shareIntent = Intent.createChooser(intent, null)
                mainActivity.startActivity(shareIntent)
            }
            R.id.term -> mainActivity.startActivity(Intent(mainActivity, term::class.java))
        }
        return true
    }

}
