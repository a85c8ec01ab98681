/*
 * Reads and writes string, boolean and int values under caller-given keys in the private
 * "user_data" preferences file. Every instance opens that same file, so a value written through
 * one instance is seen by any other. Missing keys read as "", false or 0.
 */
package com.pelsavio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's data and task flags, kept in one preferences file.
 */
public class StoreUserData {
    private SharedPreferences pref;

    public StoreUserData(Context context) {
        pref = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background but updates the in-memory map at once, so a get
        // right after a set already sees the new value.
        pref.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return pref.getString(key, "");
    }

    public void setBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return pref.getBoolean(key, false);
    }

    public void setInt(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return pref.getInt(key, 0);
    }

    /**
     * Removes every key in the file, so later reads return the defaults.
     */
    public void clearData() {
        pref.edit().clear().apply();
    }
}
