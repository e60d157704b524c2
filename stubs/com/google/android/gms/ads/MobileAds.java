/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so it loads and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Starts nothing: there is no ad service to initialise. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
