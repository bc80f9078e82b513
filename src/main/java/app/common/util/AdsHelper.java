package app.common.util;

public class AdsHelper {

    /** Told how an interstitial ended, so the caller can go on with what it was doing. */
    public interface AdCallback {
        void onAdNotShown();

        void onAdClosed();
    }
}
