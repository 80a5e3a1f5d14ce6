/*
 * Small helpers for toasts, visibility, and an add-on's file name and extension.
 */
package com.norrora.ohioaddonmcpe.util

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.model.Resource

/** Extensions the game installs when it is handed the file. */
val installableExtensions = listOf("mcpack", "mcaddon", "mcworld", "mctemplate")

fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

fun showToast(fragment: Fragment, message: String) = showToast(fragment.requireContext(), message)

fun toVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

/**
 * A file ending in "/maps/City.McWorld" gives "City.McWorld".
 */
fun fileName(resource: Resource) = resource.file.substringAfterLast('/')

/**
 * That name gives "mcworld"; a name without a dot gives an empty string.
 */
fun fileExtension(resource: Resource) = fileName(resource).substringAfterLast('.', "").lowercase()

/**
 * Shows the view and runs [bind] when [condition] holds; hides it otherwise.
 */
fun View.show(condition: Boolean, bind: () -> Unit) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = toVisibility(condition)
    if (condition) bind()
}

fun RawResourceDto.toItem() = Resource(id, name, category, images, file)
