package android.support.v4.media.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's helper over its "appName" preferences (it only shares its package with the media
 * library). The string setters differ only in name; each caller uses its own.
 */
public final class a_2 {
    private a_2() {}

    public static SharedPreferences o(Context context) {
        return context.getSharedPreferences("appName", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        o(context).edit().putString(key, value).apply();
    }

    public static void A(Context context, String key, String value) { put(context, key, value); }

    public static void B(Context context, String key, String value) { put(context, key, value); }

    public static void u(Context context, String key, String value) { put(context, key, value); }

    public static void w(Context context, String key, String value) { put(context, key, value); }

    public static void y(Context context, String key, String value) { put(context, key, value); }

    public static void z(Context context, String key, String value) { put(context, key, value); }

    public static void C(Context context, String key, boolean value) {
        o(context).edit().putBoolean(key, value).apply();
    }

    public static void D(Context context, boolean signedIn) {
        o(context).edit().putBoolean("signinSuccess", signedIn).apply();
    }

    public static void E(Context context, String token) { put(context, "SignInToken", token); }

    public static String l(Context context) { return o(context).getString("SignInToken", null); }

    public static void F(Context context, String points) { put(context, "points", points); }

    public static String i(Context context) { return o(context).getString("points", null); }

    public static String m(Context context, String key) { return o(context).getString(key, null); }

    /** Signs out: the next launch asks to sign in again. */
    public static void v(Context context) {
        o(context).edit().remove("SignInToken").putBoolean("signinSuccess", false).apply();
    }
}
