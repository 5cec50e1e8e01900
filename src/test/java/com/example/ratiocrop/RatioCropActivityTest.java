/*
 * Tests RatioCropActivity, which crops BitmapHolder's scaled photo to the ratio picked from a list
 * and shows the crop in the photo view. Its next button stores the crop as BitmapHolder's editable
 * bitmap and starts the class held in nextActivity. The red band in the setup photo shows which
 * part of the photo a crop kept.
 */
package com.example.ratiocrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.freecrop.FreeCropActivity;
import com.zalmera.runawayaurora.R;
import lib.editor.crop.BitmapHolder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RatioCropActivityTest {

    private RatioCropActivity activity;

    @Before
    public void start() {
        // 300x200 photo: blue, with a red band in its 50 leftmost columns.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 50; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        BitmapHolder.scaledBitmap = photo;
        BitmapHolder.editableBitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        // Set before the activity is built, because the next button starts whatever class this
        // holds.
        RatioCropActivity.nextActivity = FreeCropActivity.class;
        activity = Robolectric.buildActivity(RatioCropActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the ratio entry at the given position, idles, and returns the bitmap now shown in the
     * photo view.
     */
    private Bitmap choose(int position) {
        RecyclerView list = activity.findViewById(R.id.ratioCropList);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView photoView = activity.findViewById(R.id.ratioPhoto);
        return ((BitmapDrawable) photoView.getDrawable()).getBitmap();
    }

    @Test
    public void cropsToChosenRatioAndHandsCropOn() {
        // For 1:1 on a 300x200 photo the height limits the crop to 200x200, and centring starts it
        // at x = (300 - 200) / 2 = 50, just past red columns 0 to 49.
        Bitmap square = choose(1);                      // 1:1
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        assertEquals(Color.BLUE, square.getPixel(0, 0)); // centred: the red band is cut off
        // Position 0 brings back the whole photo, red band included.
        Bitmap original = choose(0);
        assertEquals(300, original.getWidth());
        assertEquals(200, original.getHeight());
        assertEquals(Color.RED, original.getPixel(0, 0));
        // For 4:5 the full height of 200 gives a width of 200 * 4 / 5 = 160.
        Bitmap portrait = choose(2);                    // 4:5
        assertEquals(160, portrait.getWidth());
        assertEquals(200, portrait.getHeight());

        activity.findViewById(R.id.ratioNextButton).performClick();
        // Next replaces only the editable bitmap with the current crop; the scaled bitmap keeps
        // the full 300 width.
        assertEquals(160, BitmapHolder.editableBitmap.getWidth());
        assertEquals(200, BitmapHolder.editableBitmap.getHeight());
        assertEquals(300, BitmapHolder.scaledBitmap.getWidth());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FreeCropActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
    }

    @Test
    public void resultCode999FromNextScreenClosesThisOneToo() {
        activity.findViewById(R.id.ratioNextButton).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result leaves this screen open; only result code 999 finishes it and passes
        // 999 back to its caller.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(started, 999, null);
        assertTrue(activity.isFinishing());
        assertEquals(999, shadowOf(activity).getResultCode());
    }
}
