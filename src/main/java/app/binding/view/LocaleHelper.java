package app.binding.view;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Applies the language chosen in settings ("vi" or "en") to a screen's context. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /**
     * A context whose resources resolve in [language]; that locale also becomes the process
     * default, so formatting follows the chosen language.
     */
    public static Context wrapContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
