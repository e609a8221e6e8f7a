// Stand-in for Google's consent platform: it answers as for a user who needs no consent form.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    fun getConsentInformation(context: Context) = ConsentInformation()
}

class ConsentInformation {
    fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
        onSuccess: () -> Unit, onFailure: OnConsentInfoUpdateFailureListener) =
        onSuccess()

    fun interface OnConsentInfoUpdateFailureListener { fun onConsentInfoUpdateFailure() }
}

class ConsentRequestParameters {
    class Builder {
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this
        fun build() = ConsentRequestParameters()
    }
}
