// Stand-in for the Facebook mediation adapter's extras builder (not shipped here): called members only; no ad is ever served.
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class a_2 {
    private boolean nativeBanner;

    public a_2 b(boolean nativeBanner) {
        this.nativeBanner = nativeBanner;
        return this;
    }

    public Bundle a() {
        Bundle extras = new Bundle();
        extras.putBoolean("native_banner", nativeBanner);
        return extras;
    }
}
