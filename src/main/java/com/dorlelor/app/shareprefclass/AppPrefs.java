/*
 * Reads and writes the app's private "appName" preferences, the same file that SharPrefClass
 * writes to. Writers use apply, which updates the in-memory values at once and saves to disk in
 * the background, so a read right after a write sees the new value. Readers return null for a
 * missing key.
 */
package com.dorlelor.app.shareprefclass;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's helper over its "appName" preferences. */
public final class AppPrefs {
    private AppPrefs() {}

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("appName", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static void setSignedIn(Context context, boolean signedIn) {
        get(context).edit().putBoolean("signinSuccess", signedIn).apply();
    }

    public static void setSignInToken(Context context, String token) { putString(context, "SignInToken", token); }

    public static String getSignInToken(Context context) { return get(context).getString("SignInToken", null); }

    public static void setPoints(Context context, String points) { putString(context, "points", points); }

    public static String getPoints(Context context) { return get(context).getString("points", null); }

    public static String getString(Context context, String key) { return get(context).getString(key, null); }

    /** Signs out: the next launch asks to sign in again. */
    public static void signOut(Context context) {
        get(context).edit().remove("SignInToken").putBoolean("signinSuccess", false).apply();
    }
}
