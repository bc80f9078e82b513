// Stand-in for the app's keys, which are hidden and not shipped: every key is empty, so no request reaches a server.
package com.soltaren.megabooxmovies;

public class ApiKeys {
    private static final ApiKeys INSTANCE = new ApiKeys();

    public static ApiKeys getInstance() {
        return INSTANCE;
    }

    public String getApiKey(int index) {
        return "";
    }

    public String getAccessKey() {
        return "";
    }

    public String getAccessNum() {
        return "";
    }
}
