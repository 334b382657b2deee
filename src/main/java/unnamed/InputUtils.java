/*
 * Static helpers. hideKeyboard closes the soft keyboard for the window that holds a given view,
 * and isHdQuality classifies an option label by its resolution.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard and option-label helpers.
 */
public final class InputUtils {

    private InputUtils() {
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies its window token; flag 0 requests no special hide behaviour.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A "WxH" label is HD when its smaller side is 720 or more. Only the last "WxH" of the label
     * counts, so a path such as "avc1/720x1280" works too; other text is not HD.
     */
    public static boolean isHdQuality(String label) {
        try {
            // With no slash, lastIndexOf gives -1 and +1 keeps the whole label.
            String size = label.substring(label.lastIndexOf('/') + 1);
            int x = size.indexOf('x');
            // A label without an x makes substring throw, and non-digits throw
            // NumberFormatException. The catch turns both, and a null label, into false; "GIF" is
            // one such label.
            int width = Integer.parseInt(size.substring(0, x));
            int height = Integer.parseInt(size.substring(x + 1));
            // min makes orientation irrelevant: 1280x720 and 720x1280 both give 720, which passes.
            return Math.min(width, height) >= 720;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
