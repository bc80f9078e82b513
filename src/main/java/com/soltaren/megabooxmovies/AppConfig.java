package com.soltaren.megabooxmovies;

import java.util.ArrayList;

import app.common.model.ConfigItem;

/** The configuration the server sent; empty until a caller fills it. */
public class AppConfig {
    public static ArrayList<ConfigItem> configItems = new ArrayList<>();
}
