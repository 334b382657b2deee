/*
 * Alert titled with the app name, with an OK button that dismisses it. setVersion fills the
 * message, e.g. "Version 1.2", so call it before show.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.dorvalio.hdtwittervideo.R;

/**
 * The app's name and version.
 */
public class AboutDialog extends AlertDialog {

    public AboutDialog(Context context) {
        super(context);
        setTitle(R.string.app_name);
        setButton(BUTTON_POSITIVE, "OK", (d, which) -> dismiss());
    }

    public void setVersion(String version) {
        setMessage("Version " + version);
    }
}
