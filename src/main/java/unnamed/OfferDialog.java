/*
 * Each showOffer builds and shows a fresh alert. Buy passes the source to Billing.purchase; true
 * posts a PurchaseEvent on the default EventBus and shows a thanks toast, false shows a failure
 * toast. The dismiss listener runs onClose after Buy, Close or a cancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

/**
 * The pro offer: HD downloads while offline and no ads. Buy asks the billing service; a paid
 * answer posts PurchaseEvent. Closing the dialog, either way, calls back the screen that opened it.
 */
public class OfferDialog {

    private final Context context;
    /**
     * Must not be null: the dismiss listener calls it without a check, on every way the dialog
     * closes.
     */
    private final Runnable onClose;

    public OfferDialog(Context context, Runnable onClose) {
        this.context = context;
        this.onClose = onClose;
    }

    /**
     * @param source where the offer was opened from, handed to the billing service with the purchase
     */
    public void showOffer(String source) {
        new AlertDialog.Builder(context)
                .setTitle("Go Pro")
                .setMessage("HD downloads while offline, and no ads.")
                .setPositiveButton("Buy", (d, which) -> buy(source))
                .setNegativeButton("Close", null)
                .setOnDismissListener(d -> onClose.run())
                .show();
    }

    private void buy(String source) {
        // purchase returns its answer directly, so the toast and the event follow in the same
        // click handler.
        if (Billing.purchase(context, source)) {
            EventBus.getDefault().post(new PurchaseEvent());
            Toast.makeText(context, "Pro unlocked. Thank you!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "The purchase did not go through; the app stays free.", Toast.LENGTH_SHORT).show();
        }
    }
}
