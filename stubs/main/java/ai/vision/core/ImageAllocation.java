package ai.vision.core;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.util.Size;

/**
 * Stand-in for the vision library's image allocation: a RenderScript allocation with its element
 * and size. Resizing goes through a bitmap, so it needs no compiled RenderScript kernel.
 */
public class ImageAllocation {
    public Allocation allocation;
    public Element element;
    public int width;
    public int height;

    public ImageAllocation(Bitmap bitmap) {
        this(Allocation.createFromBitmap(RenderScriptHelper.getInstance().renderScript, bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    public ImageAllocation(Allocation allocation, int width, int height) {
        this.allocation = allocation;
        this.element = allocation.getElement();
        this.width = width;
        this.height = height;
    }

    /** Replaces the allocation with one scaled (filtered) to the given size. */
    public void resize(Size size) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        allocation.copyTo(bitmap);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), true);
        allocation = Allocation.createFromBitmap(RenderScriptHelper.getInstance().renderScript, scaled);
        element = allocation.getElement();
        width = size.getWidth();
        height = size.getHeight();
    }
}
