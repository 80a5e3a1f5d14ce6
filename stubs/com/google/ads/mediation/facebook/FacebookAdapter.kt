// Stand-in for the AdMob Facebook mediation adapter (not served here): marker class only.
package com.google.ads.mediation.facebook

/**
 * An empty class with none of the adapter's behaviour.
 */
class FacebookAdapter
