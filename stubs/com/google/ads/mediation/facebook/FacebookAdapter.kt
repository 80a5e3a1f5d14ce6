// Stand-in for the AdMob Facebook mediation adapter (not served here): marker class and flag only.
package com.google.ads.mediation.facebook

class FacebookAdapter

object a {
    var a: Boolean = false
}
