// Stand-in for the Facebook mediation adapter (not shipped here): called members only; no ad is ever served.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
