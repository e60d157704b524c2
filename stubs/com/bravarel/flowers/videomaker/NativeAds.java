/* Part of the ad stand-in (see com.google.android.gms.ads): a native ad slot that never holds an ad. */
package com.bravarel.flowers.videomaker;

public class NativeAds {

    public boolean isUnifiedNativeAppAdLoaded() {
        return false;
    }
}
