// View binding of R.layout.activity_web (name kept as the code calls it).
package androidx.appcompat.widget

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.LinearLayout
import com.norrora.ohioaddonmcpe.R

class m(val c: LinearLayout, val d: WebView) {
    companion object {
        fun n(inflater: LayoutInflater): m {
            val v = inflater.inflate(R.layout.activity_web, null, false) as LinearLayout
            return m(v, v.findViewById(R.id.webView))
        }
    }
}
