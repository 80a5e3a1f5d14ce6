// Stand-in for Google User Messaging Platform (not served here): a local consent dialog, status kept in SharedPreferences.
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.google.android.gms.ads.onMain

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setTagForUnderAgeOfConsent(b: Boolean) = this
        fun build() = ConsentRequestParameters()
    }
}

interface ConsentInformation {
    val consentStatus: Int
    val isConsentFormAvailable: Boolean
    fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
        success: OnConsentInfoUpdateSuccessListener, failure: OnConsentInfoUpdateFailureListener)

    object ConsentStatus { const val UNKNOWN = 0; const val NOT_REQUIRED = 1; const val REQUIRED = 2; const val OBTAINED = 3 }
    fun interface OnConsentInfoUpdateSuccessListener { fun onConsentInfoUpdateSuccess() }
    fun interface OnConsentInfoUpdateFailureListener { fun onConsentInfoUpdateFailure(formError: FormError) }
}

interface ConsentForm {
    fun show(activity: Activity, listener: OnConsentFormDismissedListener)
    fun interface OnConsentFormDismissedListener { fun onConsentFormDismissed(formError: FormError?) }
}

object UserMessagingPlatform {
    private const val KEY = "status"
    private fun prefs(context: Context) = context.getSharedPreferences("ump_stub", Context.MODE_PRIVATE)

    fun getConsentInformation(context: Context): ConsentInformation = object : ConsentInformation {
        private val prefs = prefs(context)
        // Defaults to REQUIRED before any form is dismissed, whereas the SDK reports UNKNOWN until
        // an update has run.
        override val consentStatus get() = prefs.getInt(KEY, ConsentInformation.ConsentStatus.REQUIRED)
        override val isConsentFormAvailable get() = true
        // Always succeeds without a network request and ignores the parameters, so the failure
        // listener is never called.
        override fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
            success: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            failure: ConsentInformation.OnConsentInfoUpdateFailureListener) = onMain { success.onConsentInfoUpdateSuccess() }
    }

    /** The form is a plain dialog; dismissing it in any way records consent as OBTAINED. */
    fun loadConsentForm(context: Context, success: OnConsentFormLoadSuccessListener, failure: OnConsentFormLoadFailureListener) {
        val form = object : ConsentForm {
            override fun show(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
                AlertDialog.Builder(activity).setTitle("Consent").setMessage("Stand-in consent form")
                    .setPositiveButton("Consent", null)
                    .setOnDismissListener {
                        prefs(activity).edit().putInt(KEY, ConsentInformation.ConsentStatus.OBTAINED).apply()
                        listener.onConsentFormDismissed(null)
                    }.show()
            }
        }
        // The failure listener is never called here.
        onMain { success.onConsentFormLoadSuccess(form) }
    }

    fun interface OnConsentFormLoadSuccessListener { fun onConsentFormLoadSuccess(consentForm: ConsentForm) }
    fun interface OnConsentFormLoadFailureListener { fun onConsentFormLoadFailure(formError: FormError) }
}
