/*
 * Switches the app's language by building a Locale from a code and applying it to the default
 * locale and to the resources.
 */
package com.dorlelor.app.activityclass;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/** Language support; applyLanguage sets the app's locale. */
public class LanguageActivity extends AppCompatActivity {

    public static void applyLanguage(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        // Updates both the application's Resources and this context's Resources, each from a copy
        // of its own configuration, so the current configuration is not changed in place.
        for (Resources res : new Resources[]{context.getApplicationContext().getResources(), context.getResources()}) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
