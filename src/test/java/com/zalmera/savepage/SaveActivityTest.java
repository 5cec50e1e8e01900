/*
 * Checks the save screen against a 40x30 red capture placed in BitmapHolder before each launch:
 * the file it writes and previews, the share chooser it starts, and the result its home button
 * returns.
 */
package com.zalmera.savepage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import com.zalmera.runawayaurora.R;
import lib.editor.crop.BitmapHolder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    private SaveActivity save;

    @Before
    public void openWithCapture() {
        // A solid colour lets the written file be checked by one pixel after encoding, and the 40
        // px width shows it was not scaled.
        BitmapHolder.bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        BitmapHolder.bitmap.eraseColor(Color.RED);
        save = Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    @Test
    public void savesTheCaptureIntoTheAppFolderAndShowsIt() {
        // savedFile is already set after setup, so the write happens during launch.
        assertTrue(save.savedFile.getParent().endsWith("/Pictures/RunawayAurora"));
        Bitmap written = BitmapFactory.decodeFile(save.savedFile.getPath());
        assertEquals(40, written.getWidth());
        assertEquals(Color.RED, written.getPixel(5, 5));
        ImageView preview = save.findViewById(R.id.save_preview);
        // The preview holds the very bitmap from BitmapHolder, not the decoded file.
        assertSame(BitmapHolder.bitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
    }

    @Test
    public void shareSendsTheSavedFileThroughAContentUri() {
        save.findViewById(R.id.save_share).performClick();
        // Share wraps an ACTION_SEND in a chooser; the file goes out as a content URI ending in
        // the file name, with a read grant so the receiving app can open it.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith(save.savedFile.getName()));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void homeReturns999() {
        // Home hands result code 999 to the caller and finishes the screen.
        save.findViewById(R.id.save_home).performClick();
        assertEquals(999, shadowOf(save).getResultCode());
        assertTrue(save.isFinishing());
    }
}
