/*
 * After the consent info updates successfully, this asks the main activity to load the consent
 * form, but only when the consent information reports that a form is available.
 */
package com.norrora.ohioaddonmcpe.view

import com.google.android.ump.ConsentInformation

class ConsentUpdateListener(private val mainActivity: MainActivity) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        if (mainActivity.consentInformation.isConsentFormAvailable) {
            mainActivity.loadConsentForm()
        }
    }
}
