/*
 * Holds two image views for one add-on image item.
 */
package com.norrora.ohioaddonmcpe.databinding

import android.widget.ImageView

class ResourceImageItemBinding(val root: ImageView, val image: ImageView)
