/*
 * Inflates the card that native ads are placed into.
 */
package com.norrora.ohioaddonmcpe.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.norrora.ohioaddonmcpe.R

class ItemNativeCardBinding(val card: CardView) {
    companion object {
        /**
         * With attach true, inflate returns the parent, so the card is found by id in either case.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemNativeCardBinding =
            ItemNativeCardBinding(inflater.inflate(R.layout.item_native_card, parent, attach).findViewById(R.id.card))
    }
}
