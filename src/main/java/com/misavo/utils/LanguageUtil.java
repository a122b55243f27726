/*
 * Switches the app's texts to a locale by setting the JVM default and updating the resources'
 * configuration in place.
 */
package com.misavo.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Shows the app's texts in the given language from now on.
     */
    public static void changeLanguage(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is edited and then applied through updateConfiguration, instead of changing the
        // live configuration object.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
