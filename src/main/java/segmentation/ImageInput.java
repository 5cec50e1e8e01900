package segmentation;

import android.graphics.Bitmap;
import android.renderscript.Allocation;

/**
 * An image to segment: a bitmap, or once segmented the allocation Segmenter stored back with its
 * size. rotation is in degrees clockwise.
 */
public class ImageInput {
    public enum SourceType { BITMAP }

    public SourceType sourceType;
    public Bitmap bitmap;
    public Allocation allocation;
    public int width;
    public int height;
    public int rotation;

    public ImageInput(Bitmap bitmap) {
        this.sourceType = SourceType.BITMAP;
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
