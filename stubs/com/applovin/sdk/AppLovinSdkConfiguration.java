// Stand-in for the AppLovin SDK (not shipped here): called members only; no ad is ever served.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
