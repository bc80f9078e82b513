// Stand-in for the AppLovin SDK (not shipped here): called members only; no ad is ever served.
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
    private boolean muted;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setTestDeviceAdvertisingIds(List<String> ids) {
    }
}
