// Stand-in for the Google Mobile Ads SDK (not shipped here): called members only; no ad is ever served.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
