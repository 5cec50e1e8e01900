/*
 * Robolectric tests for the photo-picking flow. MainActivity's photo icon opens GalleryActivity,
 * which builds a grid from image files written under external storage. Taps on grid positions
 * change a selection that the done button returns to MainActivity, and MainActivity then scales
 * the chosen photo and starts RatioCropActivity. The helpers write real PNGs with controlled
 * modification times, start the gallery, and tap cells, idling the main looper after each step so
 * posted work has finished before any assertion. Static fields on GalleryActivity and BitmapHolder
 * carry settings and bitmaps between screens, so they are set before the screen that reads them is
 * built.
 */
package com.example.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.ratiocrop.RatioCropActivity;
import com.zalmera.runawayaurora.MainActivity;
import com.zalmera.runawayaurora.TestUtil;
import java.io.File;
import java.io.FileOutputStream;
import lib.editor.crop.BitmapHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Granting all three lets the photo icon open the gallery directly; with none granted it
     * launches a permission request instead, as the last test shows.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Writes a blank w by h PNG at dir/name under the external storage root, creating missing
     * folders, and returns the file; the modified time fixes its place in the grid's newest-first
     * order.
     */
    private static File photo(String dir, String name, int w, int h, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set only after the stream is closed, because the write itself would otherwise update the
        // timestamp.
        file.setLastModified(modified);
        return file;
    }

    private static GalleryActivity gallery(Intent intent) {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Runs whatever setup posted to the main thread, so items and view holders exist before
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(GalleryActivity activity, int position) {
        // The view holder is null for a position that is not laid out, so tests only tap positions
        // inside the grid.
        activity.binding.imageList.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPhotoReachesRatioCrop() throws Exception {
        File file = photo("DCIM/Camera", "a.png", 640, 480, 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.photoIcon.performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(301, open.requestCode);

        GalleryActivity gallery = gallery(open.intent);
        // Positions 0 and 1 hold entries other than photos (the next test counts five items for
        // three photos), so position 2 is the only photo here.
        tap(gallery, 2);
        gallery.binding.doneButton.performClick();
        assertEquals(302, shadowOf(gallery).getResultCode());
        Intent result = shadowOf(gallery).getResultIntent();
        assertArrayEquals(new String[] {file.getAbsolutePath()}, result.getStringArrayExtra("Image"));

        // Cleared so the wait below succeeds only once handling the result has produced a new
        // scaled bitmap.
        BitmapHolder.scaledBitmap = null;
        main.onActivityResult(301, 302, result);
        assertTrue(TestUtil.idleUntil(() -> BitmapHolder.scaledBitmap != null, 5000));
        // 640x480 on the 320x470 screen: halved to fit its width
        assertEquals(320, BitmapHolder.scaledBitmap.getWidth());
        assertEquals(240, BitmapHolder.scaledBitmap.getHeight());
        // The editable bitmap must be a separate object from the scaled one.
        assertNotSame(BitmapHolder.scaledBitmap, BitmapHolder.editableBitmap);
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RatioCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(100, crop.requestCode);
    }

    @Test
    public void gridListsDcimAndPicturesNewestFirstAndKeepsTheLimit() throws Exception {
        File old = photo("Pictures", "old.jpg", 8, 8, 1000);
        File mid = photo("DCIM/Camera", "mid.png", 8, 8, 2000);
        File pre = photo("Pictures/Saved", "new.png", 8, 8, 3000);
        photo("Download", "other.png", 8, 8, 4000);
        photo("DCIM/.thumbnails", "thumb.png", 8, 8, 5000);
        // These statics are set before the activity is built; the preselected path comes up
        // already marked as selected.
        GalleryActivity.selectionEnabled = true;
        GalleryActivity.selectionLimit = 2;
        GalleryActivity.preselectedImages = new String[] {pre.getAbsolutePath()};
        GalleryActivity gallery = gallery(new Intent());

        assertEquals(5, gallery.items.size());
        assertEquals(pre.getAbsolutePath(), gallery.items.get(2).path);
        assertEquals(mid.getAbsolutePath(), gallery.items.get(3).path);
        assertEquals(old.getAbsolutePath(), gallery.items.get(4).path);
        assertTrue(gallery.items.get(2).selected);

        // Tapping 3 adds mid.png, so two of two slots are used, and tapping 4 shows the limit
        // dialog instead of adding old.png.
        tap(gallery, 3);
        tap(gallery, 4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You can select up to 2 photos. Unselect one to pick another.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Dismissing the dialog adds nothing, and the adapter for the selection strip shows the
        // same two entries.
        assertEquals(2, gallery.selected.size());
        assertEquals(2, gallery.selectedAdapter.getItemCount());

        // Unselecting new.png frees a slot, so old.png is added; the selection keeps tap order,
        // giving [mid.png, old.png].
        tap(gallery, 2);
        tap(gallery, 4);
        assertEquals(2, gallery.selected.size());
        assertEquals(old.getAbsolutePath(), gallery.selected.get(1));
        assertFalse(gallery.items.get(2).selected);
    }

    @Test
    public void deniedPermissionAsksThenExplains() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.photoIcon.performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);

        int denied = PackageManager.PERMISSION_DENIED;
        // All three permissions come back denied, which brings up the dialog that mentions the
        // camera; pressing its positive button requests the permissions again.
        shadowOf(main).receiveResult(request, -1, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {denied, denied, denied}));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("camera"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
