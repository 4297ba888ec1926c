// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): a request carries nothing,
// since no ad is fetched.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Ignores deviceId, unlike the SDK, which records it in the request.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
