package com.soltaren.megabooxmovies;

import android.content.Context;
import android.provider.Settings;

/** The device's parameter in every request: its Android id. */
public class DeviceInfo {
    public static String getValue(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
