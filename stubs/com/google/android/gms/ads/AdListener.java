// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): the listener that the
// stand-in InterstitialAd calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
