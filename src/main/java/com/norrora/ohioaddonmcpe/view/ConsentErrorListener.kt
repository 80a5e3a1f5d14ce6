/*
 * Ignores failures of the consent info update, because the callback discards the error and returns
 * Unit.
 */
package com.norrora.ohioaddonmcpe.view

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

object ConsentErrorListener : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(consentError: FormError) = Unit
}
