/*
 * Wraps one AlertDialog titled for lookup failures. Each show…Error method only sets the message,
 * so callers choose a message and then call showDialog. Help runs the help listener if one is set;
 * Close just dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * One message per lookup error, with Help (the tips) and Close.
 */
public class ErrorDialog {

    private final AlertDialog dialog;
    private Runnable helpListener;

    public ErrorDialog(Context context) {
        // Built once, so each later setMessage replaces the text on this same dialog.
        dialog = new AlertDialog.Builder(context)
                .setTitle("Can't get the video")
                .setPositiveButton("Help", (d, which) -> {
                    // Help with no listener set does nothing beyond the button's usual dismissal.
                    if (helpListener != null) {
                        helpListener.run();
                    }
                })
                .setNegativeButton("Close", null)
                .create();
    }

    public void showNetworkError() {
        dialog.setMessage("The tweet could not be loaded. Check your connection and try again.");
    }

    public void showNoMediaError() {
        dialog.setMessage("This tweet has no video or GIF.");
    }

    public void showWrongUrlError() {
        dialog.setMessage("This is not a tweet's link. Copy the link from the tweet's Share menu.");
    }

    public void setOnHelpListener(Runnable listener) {
        helpListener = listener;
    }

    public void showDialog() {
        dialog.show();
    }
}
