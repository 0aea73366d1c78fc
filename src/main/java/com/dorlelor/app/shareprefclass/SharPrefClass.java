package com.dorlelor.app.shareprefclass;

import android.content.Context;

/** Stores the limits and windows the server sends, in the "appName" preferences. */
public final class SharPrefClass {
    private SharPrefClass() {}

    public static void setMaxMinData(Context context, String key, String value) {
        context.getSharedPreferences("appName", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
