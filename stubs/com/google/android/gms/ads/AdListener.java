// Stand-in for the Google Mobile Ads SDK (not shipped here): called members only; no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
