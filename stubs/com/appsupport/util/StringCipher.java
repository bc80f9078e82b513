// Stand-in for the cipher of the app's hidden strings: it decodes nothing and returns the text it is given.
package com.appsupport.util;

public class StringCipher {
    public static String decrypt(String text, String key) {
        return text;
    }
}
