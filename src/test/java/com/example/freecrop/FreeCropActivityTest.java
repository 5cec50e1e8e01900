/*
 * Drives FreeCropActivity under Robolectric on a drawn photo: setUp shows the background mask,
 * then the tests check its first display, erasing and restoring it with strokes, pinch zoom,
 * passing the cut-out on through BitmapHolder.previewBitmap, and refitting a photo set after
 * layout. stroke maps bitmap points to view points through paintView.drawMatrix, so tests can name
 * mask pixels directly.
 */
package com.example.freecrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalmera.runawayaurora.AuroraActivity;
import com.zalmera.runawayaurora.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.editor.crop.BitmapHolder;
import zalvotor.binding.ZalvoTorBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class FreeCropActivityTest {
    /**
     * Both opaque, so cut-out pixels can be compared with them exactly.
     */
    static final int BLUE = 0xFF2060C0, ORANGE = 0xFFFFA040;
    FreeCropActivity activity;
    ZalvoTorBindingImpl binding;

    /** A 120x160 photo: blue background, an orange "person" at x 40..80, y 40..130; mask shown. */
    @Before
    public void setUp() throws Exception {
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BLUE);
        for (int y = 40; y < 130; y++) for (int x = 40; x < 80; x++) photo.setPixel(x, y, ORANGE);
        BitmapHolder.editableBitmap = photo;
        // Set before the activity is built, so the Done test can expect AuroraActivity as the next
        // screen.
        FreeCropActivity.nextActivity = AuroraActivity.class;
        activity = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        binding = (ZalvoTorBindingImpl) activity.binding;
        // Runs the queued main-thread work before the first detect row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        binding.rvDetect.getChildAt(0).performClick();
        // The progress view shows as soon as the row is clicked, before the mask exists.
        assertEquals(View.VISIBLE, binding.clProgress.getVisibility());
        assertTrue(TestUtil.idleUntil(() -> activity.paintView != null, 10000));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a one-finger stroke through the given bitmap points. */
    void stroke(float... pts) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pts.length; i += 2) {
            float[] p = {pts[i], pts[i + 1]};
            activity.paintView.drawMatrix.mapPoints(p);
            // The first point is a down, the last an up, any between are moves; stroke(10, 20, 60,
            // 20, 110, 20) gives down at (10,20), move at (60,20), up at (110,20).
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == pts.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.paintView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, p[0], p[1], 0));
        }
    }

    int mask(int x, int y) {
        return activity.paintView.drawLayer.getPixel(x, y);
    }

    @Test
    public void backgroundShowsTheMaskOnceAndBackLeaves() {
        assertEquals(View.GONE, binding.clProgress.getVisibility());
        assertSame(binding.rlParent, activity.paintView.getParent());
        assertEquals(Color.RED, mask(5, 5));
        assertEquals(0, Color.alpha(mask(60, 60)));
        Bitmap made = activity.maskBitmap;
        // Clicking crop again keeps the same maskBitmap object and shows no progress.
        binding.ivCrop.performClick();
        assertSame(made, activity.maskBitmap);
        assertEquals(View.GONE, binding.clProgress.getVisibility());
        assertEquals(Color.RED, mask(5, 5));
        binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eraseClearsTheMaskAndPinchMovesPhotoAlike() {
        binding.eraseLabel.performClick();
        assertEquals(View.VISIBLE, binding.clSeekBar.getVisibility());
        binding.seekBarSize.setProgress(40);
        assertEquals("40", binding.tvSize.getText().toString());
        assertEquals(40, activity.paintView.eraseSize);
        // A line along y 20 also clears (60,4), 16 pixels above it, at size 40, while (60,150) far
        // below stays red.
        stroke(10, 20, 60, 20, 110, 20);
        assertEquals(0, Color.alpha(mask(60, 20)));
        assertEquals(0, Color.alpha(mask(60, 4)));
        assertEquals(Color.RED, mask(60, 150));

        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pp[1].id = 1;
        activity.paintView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 200, 0));
        // Finger a moves from x 60 to 10 and finger b from 260 to 310, so their span grows from
        // 200 to 300, a 1.5 ratio, which must give a zoom over 1.2.
        for (int i = 0; i <= 5; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = 60 - i * 10; a.y = b.y = 200; b.x = 260 + i * 10;
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            activity.paintView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 2, pp,
                    new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertTrue(activity.paintView.zoom > 1.2f);
        // Photo view and paint view share one matrix, so the photo moves with the mask.
        assertSame(activity.paintView.drawMatrix, activity.zoomView.matrix);
    }

    @Test
    public void restorePaintsTheMaskBack() {
        binding.ivErase.performClick();
        stroke(10, 20, 110, 20);
        binding.restoreLabel.performClick();
        assertNotNull(binding.ivRestore.getColorFilter());
        assertNull(binding.ivErase.getColorFilter());
        stroke(10, 20, 60, 20, 110, 20);
        assertEquals(Color.RED, mask(60, 20));
        // (60,100) lies inside the person, where the mask starts transparent; restore paints it
        // red there too.
        stroke(30, 100, 60, 100, 90, 100);
        assertEquals(Color.RED, mask(60, 100));
    }

    @Test
    public void doneHandsTheCutOutOnAndResult999ClosesToo() {
        binding.ivErase.performClick();
        stroke(10, 20, 60, 20, 110, 20);
        binding.ivRestore.performClick();
        stroke(30, 100, 60, 100, 90, 100);
        binding.doneButton.performClick();
        Bitmap cut = BitmapHolder.previewBitmap;
        // Red mask pixels are dropped from the cut-out: the untouched person stays orange,
        // background and the restored (60,100) become transparent, and the erased (60,20) keeps
        // the photo's blue.
        assertEquals(ORANGE, cut.getPixel(60, 60));
        assertEquals(0, Color.alpha(cut.getPixel(5, 150)));
        assertEquals(BLUE, cut.getPixel(60, 20));
        assertEquals(0, Color.alpha(cut.getPixel(60, 100)));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuroraActivity.class.getName(), next.getComponent().getClassName());

        // A 999 result from the next screen finishes this one with the same code.
        shadowOf(activity).receiveResult(next, 999, null);
        assertTrue(activity.isFinishing());
        assertEquals(999, shadowOf(activity).getResultCode());
    }

    @Test
    public void photoSetAfterLayoutIsFittedAgain() {
        Bitmap wide = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        activity.zoomView.setUserImage(wide);
        float[] corners = {0, 0, 400, 100};
        // A 400x100 photo set after layout is fitted to the view's full width and centred
        // vertically.
        activity.zoomView.matrix.mapPoints(corners);
        assertEquals(0, corners[0], 0.5f);
        assertEquals(activity.zoomView.getWidth(), corners[2], 0.5f);
        assertEquals(activity.zoomView.getHeight() / 2f, (corners[1] + corners[3]) / 2, 0.5f);
    }
}
