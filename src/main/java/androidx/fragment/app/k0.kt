// View binding of R.layout.item_native_card (name kept as the code calls it).
package androidx.fragment.app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.norrora.ohioaddonmcpe.R

class k0(val c: CardView) {
    companion object {
        fun a(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): k0 =
            k0(inflater.inflate(R.layout.item_native_card, parent, attach).findViewById(R.id.c))
    }
}
