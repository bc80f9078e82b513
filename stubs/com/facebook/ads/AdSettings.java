// Stand-in for the Facebook Audience Network SDK (not shipped here): called members only; no ad is ever served.
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
