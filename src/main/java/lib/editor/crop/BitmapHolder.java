package lib.editor.crop;

import android.graphics.Bitmap;

/**
 * Hands bitmaps from one editing screen to the next.
 */
public final class BitmapHolder {
    /** The picked photo, scaled to the screen. */
    public static Bitmap scaledBitmap;
    /** The photo the next screen edits (the ratio crop's result). */
    public static Bitmap editableBitmap;
    /** The cut-out person from the free-crop screen. */
    public static Bitmap previewBitmap;
    /** The aurora screen's capture, for the save screen. */
    public static Bitmap bitmap;

    private BitmapHolder() {
    }
}
