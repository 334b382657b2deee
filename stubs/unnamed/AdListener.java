/*
 * Its callback does nothing by default.
 */
package unnamed;

/**
 * Ad stand-in (no ad network is rebuilt here): told when a native ad placeholder is ready.
 */
public class AdListener {

    public void onAdLoaded() {
    }
}
