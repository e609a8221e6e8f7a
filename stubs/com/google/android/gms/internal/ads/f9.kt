// Stand-in for the ads SDK's consent failure listener: no ads start, it logs.
package com.google.android.gms.internal.ads

import android.util.Log
import com.google.android.ump.ConsentInformation

class f9 : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure() {
        Log.w("Consent", "Consent info update failed")
    }
}
