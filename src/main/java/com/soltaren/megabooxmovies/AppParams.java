package com.soltaren.megabooxmovies;

/** The app's own parameter in every request: its package name. */
public class AppParams {
    public static String getValue() {
        return AppParams.class.getPackage().getName();
    }
}
