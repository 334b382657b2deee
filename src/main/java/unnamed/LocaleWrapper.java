/*
 * wrap copies the context's configuration, sets the copy's locale to Locale.getDefault() and
 * returns a new context built from it. The passed context is left unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives each activity a context whose resources follow the current default locale.
 */
public final class LocaleWrapper {

    private LocaleWrapper() {
    }

    public static Context wrap(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        return context.createConfigurationContext(configuration);
    }
}
