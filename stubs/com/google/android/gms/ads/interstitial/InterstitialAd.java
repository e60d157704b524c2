/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so it loads and shows no ad. */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
