// Stand-in for the User Messaging Platform's ConsentForm (com.google.android.ump): only its
// dismissal listener, since no consent form exists here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
