// Stand-in for the AppLovin MAX SDK (not shipped here): called members only; no ad is ever served.
package com.applovin.mediation;

public interface MaxAd {
}
