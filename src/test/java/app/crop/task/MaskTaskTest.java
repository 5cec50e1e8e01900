/*
 * Checks under Robolectric that the free-crop screen's background mask keeps a photo's blue
 * background and makes its red figures transparent. photo draws test pictures, cutOut passes one
 * to a freshly built FreeCropActivity, and the test reads pixels of the returned maskBitmap.
 */
package app.crop.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import com.example.freecrop.FreeCropActivity;
import com.zalmera.runawayaurora.TestUtil;
import lib.editor.crop.BitmapHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaskTaskTest {

    /** A 120x160 blue photo with the given red figures. */
    public static Bitmap photo(Rect... figures) {
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        for (Rect figure : figures) {
            new Canvas(photo).drawRect(figure, red);
        }
        return photo;
    }

    /** Opens the free-crop screen on the photo, taps its Background row and waits for the mask task. */
    private static Bitmap cutOut(Bitmap photo) throws InterruptedException {
        // The photo reaches the screen only through this static field, so it is set before the
        // activity is built.
        BitmapHolder.editableBitmap = photo;
        FreeCropActivity activity = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        activity.binding.rvDetect.getChildAt(0).performClick();
        assertTrue(TestUtil.idleUntil(() -> activity.maskBitmap != null, 20000));
        return activity.maskBitmap;
    }

    @Test
    public void maskTaskKeepsBackgroundAndClearsFigures() throws InterruptedException {
        // One figure over x 40..80, y 40..120: the corners (5,5) and (100,140) keep the blue, its
        // middle (60,80) has alpha 0.
        Bitmap one = cutOut(photo(new Rect(40, 40, 80, 120)));
        assertEquals(Color.BLUE, one.getPixel(5, 5));
        assertEquals(Color.BLUE, one.getPixel(100, 140));
        assertEquals(0, Color.alpha(one.getPixel(60, 80)));

        // Two figures at x 10..50 and 70..110: their centres are cleared, while the 20-pixel gap
        // at x 60 and the row y 5 above them stay blue.
        Bitmap two = cutOut(photo(new Rect(10, 30, 50, 130), new Rect(70, 30, 110, 130)));
        assertEquals(0, Color.alpha(two.getPixel(30, 80)));
        assertEquals(0, Color.alpha(two.getPixel(90, 80)));
        assertEquals(Color.BLUE, two.getPixel(60, 80));
        assertEquals(Color.BLUE, two.getPixel(60, 5));
    }
}
