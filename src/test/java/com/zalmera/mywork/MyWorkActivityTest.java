/*
 * Tests MyWorkActivity's list of saved images. The save helper puts a solid-colour bitmap in
 * BitmapHolder.bitmap and runs SaveActivity, which writes it into the app's folder under Pictures,
 * and each test then builds the list screen, which reads that folder back into images.
 */
package com.zalmera.mywork;

import java.io.FileWriter;
import java.io.File;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import com.zalmera.savepage.SaveActivity;
import java.io.File;
import java.io.FileWriter;
import lib.common.mywork.R;
import lib.editor.crop.BitmapHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyWorkActivityTest {

    /**
     * Fills a 40x20 bitmap with one colour, so pixel (1,1) identifies which save an entry came
     * from.
     */
    private void save(int color) {
        BitmapHolder.bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        BitmapHolder.bitmap.eraseColor(color);
        Robolectric.buildActivity(SaveActivity.class).setup();
    }

    @Test
    public void listsTwoSavesNewestFirstAtHalfSize() {
        save(Color.RED);
        save(Color.BLUE);
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        assertEquals(2, work.images.size());
        // Blue was saved second and is listed first.
        assertEquals(Color.BLUE, work.images.get(0).bitmap.getPixel(1, 1));
        assertEquals(Color.RED, work.images.get(1).bitmap.getPixel(1, 1));
        // The saved width is 40, but the loaded bitmap is 20 wide, which is half size.
        assertEquals(20, work.images.get(0).bitmap.getWidth());
        assertEquals(2, work.binding.imageList.getChildCount());
        // The empty-folder toast appears only when nothing is found.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFolderShowsNoImageSavedYet() {
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        assertTrue(work.images.isEmpty());
        assertEquals("No image saved yet!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filesThatAreNotImagesAreLeftOut() throws Exception {
        save(Color.RED);
        // This is the folder SaveActivity wrote into; a subfolder and a text file are added next
        // to the one saved PNG, and neither of them is listed.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/" + RuntimeEnvironment.getApplication().getString(R.string.app_folder_name));
        new File(folder, "notes").mkdir();
        try (FileWriter text = new FileWriter(new File(folder, "notes.txt"))) {
            text.write("not a picture");
        }
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        assertEquals(1, work.images.size());
        assertEquals(Color.RED, work.images.get(0).bitmap.getPixel(1, 1));
    }
}
