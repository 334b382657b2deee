/*
 * Fixed thank-you alert with one OK button that dismisses it; nothing is passed back to the
 * caller.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Thanks the user once feedback has been sent.
 */
public class FeedbackPromptDialog extends AlertDialog {

    public FeedbackPromptDialog(Context context) {
        super(context);
        setTitle("Thank you!");
        setMessage("Your feedback helps us make the app better.");
        setButton(BUTTON_POSITIVE, "OK", (d, which) -> dismiss());
    }
}
