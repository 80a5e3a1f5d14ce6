// View binding of R.layout.resource_image_item (name kept as the code calls it).
package androidx.appcompat.widget

import android.widget.ImageView

class b0(val c: ImageView, val d: ImageView)
