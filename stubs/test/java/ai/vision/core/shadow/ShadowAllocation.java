/*
 * Under Robolectric, an allocation here holds an ARGB_8888 copy of the bitmap it was created from
 * or last filled from, and copyTo writes that copy back, or all-zero transparent pixels if there
 * is none, unlike Android's Allocation, which copies its own memory.
 */
package ai.vision.core.shadow;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric shadow standing in for RenderScript's pixel memory, which computes nothing under
 * Robolectric: an allocation keeps the pixels of the bitmap it is made from or copied from, and
 * copyTo gives them back. A typed allocation starts transparent.
 */
@Implements(Allocation.class)
public class ShadowAllocation {
    @RealObject Allocation real;
    Bitmap pixels;

    @Implementation
    protected static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        Allocation allocation = reflector(AllocationReflector.class).createFromBitmap(rs, b);
        ShadowAllocation shadow = Shadow.extract(allocation);
        shadow.pixels = b.copy(Bitmap.Config.ARGB_8888, false);
        return allocation;
    }

    @Implementation
    protected void copyFrom(Bitmap b) {
        checkSize(b);
        pixels = b.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Implementation
    protected void copyTo(Bitmap b) {
        checkSize(b);
        int width = b.getWidth();
        int height = b.getHeight();
        int[] argb = new int[width * height];
        if (pixels != null) {
            pixels.getPixels(argb, 0, width, 0, 0, width, height);
        }
        b.setPixels(argb, 0, width, 0, 0, width, height);
    }

    private void checkSize(Bitmap b) {
        if (real.getType().getX() != b.getWidth() || real.getType().getY() != b.getHeight()) {
            throw new IllegalArgumentException("Cannot update allocation from bitmap, sizes mismatch");
        }
    }

    @ForType(Allocation.class)
    interface AllocationReflector {
        @Static
        @Direct
        Allocation createFromBitmap(RenderScript rs, Bitmap b);
    }
}
