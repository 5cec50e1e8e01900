package lib.common.mywork;

import android.graphics.Bitmap;

/**
 * One saved image on the My Work screen: its file and its decoded (half-size) picture.
 */
public class ImageItem {
    public String path;
    public Bitmap bitmap;
}
