/*
 * Alert holding a centered RatingBar that moves in whole stars. Rate and Later only call the
 * listener, which reads the stars through getRating.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * Asks for a star rating: Rate reports it, Later skips.
 */
public class RateDialog extends AlertDialog {

    public interface RateListener {
        void onRated();

        void onRateSkipped();
    }

    private final RatingBar ratingBar;
    private RateListener listener;

    public RateDialog(Context context) {
        super(context);
        ratingBar = new RatingBar(context);
        // A step size of 1 keeps ratings whole, so the rounding in getRating only absorbs float
        // error.
        ratingBar.setStepSize(1);
        LinearLayout box = new LinearLayout(context);
        // The bar is wrapped in a centered LinearLayout so it sits in the middle of the dialog's
        // view.
        box.setGravity(Gravity.CENTER);
        box.addView(ratingBar);
        setTitle("Rate this app");
        setView(box);
        // setListener must run before a tap, because both lambdas call listener without a null
        // check.
        setButton(BUTTON_POSITIVE, "Rate", (d, which) -> listener.onRated());
        setButton(BUTTON_NEGATIVE, "Later", (d, which) -> listener.onRateSkipped());
    }

    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    /**
     * Sets how many stars the bar has; each star is one point of the rating.
     */
    public void setStars(int stars) {
        ratingBar.setNumStars(stars);
        // setMax matches the star count, so each star is one step; e.g. 5 stars give ratings from
        // 0 to 5.
        ratingBar.setMax(stars);
    }

    public int getRating() {
        // Rounds the float rating, e.g. 4.0 gives 4.
        return Math.round(ratingBar.getRating());
    }
}
