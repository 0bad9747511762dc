/*
 * Wraps one private SharedPreferences file named by the caller. put saves a string with apply,
 * which writes to disk in the background, and getString returns defValue for a missing key.
 */
package com.cyvatix.sdk.inner.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    private final SharedPreferences preferences;

    public SpHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
