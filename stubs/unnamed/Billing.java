/*
 * purchase returns the static flag and never changes it.
 */
package unnamed;

import android.content.Context;

/**
 * Billing stand-in (no app store is reached here): every purchase answers unpaid, so the app stays
 * free. Only a test's own call to setPurchasedForTest makes it answer paid.
 */
public final class Billing {

    private static boolean purchased;

    private Billing() {
    }

    public static boolean isPurchased(Context context) {
        return purchased;
    }

    public static boolean purchase(Context context, String source) {
        return purchased;
    }

    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }
}
