/*
 * Keys of loaded native ads go into a static set that isAdReady checks; loadInterstitialAd runs
 * its callback at once.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Ad stand-in (no ad network is rebuilt here). A native ad is the app's own placeholder layout,
 * loaded at once unless the user is pro; there are never interstitials to show, and their load
 * hands the start signal on at once.
 */
public final class AdManager {

    private static final Set<String> loadedNativeAds = new HashSet<>();

    private AdManager() {
    }

    public static void loadNativeAd(Context context, String key, AdListener listener) {
        if (!isAdEnabled(context)) {
            return;
        }
        loadedNativeAds.add(key);
        listener.onAdLoaded();
    }

    public static void preloadNativeAd(Context context, String key) {
    }

    public static void showNativeAd(Context context, String key, ViewGroup container, int layoutId) {
        container.removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, container, true);
    }

    public static boolean isAdEnabled(Context context) {
        return !NetworkChecker.isPro(context);
    }

    public static boolean isAdReady(Context context) {
        return isAdEnabled(context) && !loadedNativeAds.isEmpty();
    }

    public static void loadInterstitialAd(Context context, String key, Runnable onDone) {
        onDone.run();
    }

    public static void loadInterstitial(Context context, String key) {
    }

    public static void showInterstitial(Context context, String key) {
    }

    public static void releaseAd(Context context, String key) {
    }
}
