// Stand-in for the Google Mobile Ads SDK (not shipped here): called members only; no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
