package lib.common.ads;

import android.app.Activity;

/**
 * Stand-in for the ad service's interstitial: the service can't be had here, so no ad ever
 * loads, show() reports that nothing was shown and onAdClosed() is never called.
 */
public class InterstitialAd {
    public InterstitialAd(Activity activity, boolean testMode) {
    }

    public void onAdClosed() {
    }

    public boolean show() {
        return false;
    }
}
