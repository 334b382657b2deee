/*
 * Static holder of the policy link and the feedback address. getPolicyUrl returns the fixed link
 * whatever context is passed, and sendRating opens mail.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's policy link and its feedback mail.
 */
public final class ShareHelper {

    private static final String POLICY_URL = "https://privacy.example/policy";
    private static final String FEEDBACK_MAIL = "feedback@privacy.example";

    private ShareHelper() {
    }

    public static String getPolicyUrl(Context context) {
        return POLICY_URL;
    }

    /**
     * Opens the mail app with the rating in the subject and the user's text as the body.
     */
    public static void sendRating(Context context, int rating, String feedback) {
        // ACTION_SENDTO with a mailto URI offers only mail apps, with the recipient already filled
        // in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_MAIL));
        // E.g. a rating of 4 gives the subject "Rating: 4 stars".
        intent.putExtra(Intent.EXTRA_SUBJECT, "Rating: " + rating + " stars");
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        try {
            // If no app handles the intent, startActivity throws. The catch only prints it, so
            // nothing opens and the caller is not told.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
