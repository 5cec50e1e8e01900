package lib.common.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service's banner: the service can't be had here, so there is no ad to
 * show and the container stays empty.
 */
public class AdBanner {
    public enum AdSize { BANNER }

    public AdBanner(Activity activity, ViewGroup container, AdSize size) {
    }
}
