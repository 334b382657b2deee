/*
 * Alert with a single text field. Its buttons only call the listener, which reads the typed text
 * through getFeedbackText.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * Asks what could be better: Submit sends the text, Skip sends none.
 */
public class FeedbackDialog extends AlertDialog {

    public interface FeedbackListener {
        void onFeedbackSubmitted();

        void onFeedbackSkipped();
    }

    private final EditText feedbackText;
    private FeedbackListener listener;

    public FeedbackDialog(Context context) {
        super(context);
        feedbackText = new EditText(context);
        feedbackText.setHint("What could be better?");
        setTitle("Feedback");
        setView(feedbackText);
        // setListener must run before a tap, because both button lambdas call listener without a
        // null check.
        setButton(BUTTON_POSITIVE, "Submit", (d, which) -> listener.onFeedbackSubmitted());
        setButton(BUTTON_NEGATIVE, "Skip", (d, which) -> listener.onFeedbackSkipped());
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    public String getFeedbackText() {
        // Returns an empty string when nothing was typed, since an EditText's text is never null.
        return feedbackText.getText().toString();
    }
}
