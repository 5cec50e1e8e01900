/*
 * Tests AuroraActivity, which shows the user's photo (BitmapHolder's preview bitmap) over one of
 * the pictures listed in AuroraAdapter, inside a container sized to the photo's ratio. It also
 * covers the opacity bar, the toggles between the picture list and the ratio list, dragging, the
 * discard prompt and sharing. Setup fills BitmapHolder before the activity is built, and the
 * helpers read back the shown picture, the container ratio and the highlighted list item.
 */
package com.zalmera.runawayaurora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.aurora.adapter.AuroraAdapter;
import com.zalmera.runawayaurora.binding.AuroraBinding;
import lib.editor.crop.BitmapHolder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AuroraActivityTest {
    private AuroraActivity activity;
    private AuroraBinding binding;

    @Before
    public void start() throws Exception {
        // The 300x200 size of the editable bitmap gives the container its initial "300:200" ratio.
        BitmapHolder.editableBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        BitmapHolder.editableBitmap.eraseColor(Color.GRAY);
        BitmapHolder.previewBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Cleared so the share test sees only the bitmap that share captured.
        BitmapHolder.bitmap = null;
        // Share starts this plain Activity class instead of the real save screen.
        AuroraActivity.saveClass = Activity.class;
        activity = Robolectric.buildActivity(AuroraActivity.class).setup().get();
        binding = (AuroraBinding) activity.binding;
        idle();
    }

    private void idle() throws Exception {
        // The condition is never true, so this only runs the main looper for 100 ms; the result is
        // ignored.
        TestUtil.idleUntil(() -> false, 100);
    }

    /**
     * Pixel (0,0) of the background is enough to tell the listed pictures apart in these tests.
     */
    private int shown() {
        return ((BitmapDrawable) binding.auroraImage.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * Decodes the resource for list entry n and returns its first pixel, for comparison with
     * shown().
     */
    private int picture(int n) {
        int id = ((AuroraAdapter) binding.auroraList.getAdapter()).imageIds[n];
        return BitmapFactory.decodeResource(activity.getResources(), id).getPixel(0, 0);
    }

    private View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String ratio() {
        return ((ConstraintLayout.LayoutParams) binding.mainContainer.getLayoutParams()).dimensionRatio;
    }

    private boolean highlighted(int position) {
        return ((AuroraAdapter.ViewHolder) binding.auroraList.findViewHolderForAdapterPosition(position))
                .binding.itemSelection.getVisibility() == View.VISIBLE;
    }

    private int tint(int color) {
        return activity.getResources().getColor(color);
    }

    @Test
    public void startsWithSecondPictureBehindPersonAtPhotoRatio() {
        assertEquals("300:200", ratio());
        // The laid-out size matches the ratio: 300 / 200 = 1.5, within 0.02.
        assertEquals(1.5f, binding.mainContainer.getWidth() / (float) binding.mainContainer.getHeight(), 0.02f);
        assertEquals(picture(1), shown());
        assertSame(BitmapHolder.previewBitmap, ((BitmapDrawable) binding.userImage.getDrawable()).getBitmap());
        assertEquals(47, binding.auroraList.getAdapter().getItemCount());
        // The picture at position 1 starts out both shown and highlighted.
        assertTrue(highlighted(1));
    }

    @Test
    public void tapOnThumbnailShowsThatPictureAndMovesHighlight() throws Exception {
        item(binding.auroraList, 3).performClick();
        idle();
        assertEquals(picture(3), shown());
        assertNotEquals(picture(1), shown());
        assertTrue(highlighted(3));
        assertFalse(highlighted(1));
    }

    @Test
    public void opacityBarSetsOriginalLayerAlphaAndShowsNumber() {
        // Progress 40 gives the original-image layer an alpha of 40 / 100 = 0.4, and the number
        // appears as text.
        binding.opacitySeekBar.setProgress(40);
        assertEquals(0.4f, binding.userOriginalImage.getAlpha(), 0.001f);
        assertEquals("40", binding.opacityText.getText().toString());
    }

    @Test
    public void togglesShowOneListAtATimeAndTintTheChosenIcon() {
        // The opacity label shows the ratio list, hides the picture list, and tints the opacity
        // icon with the selection colour; the aspect button reverses all three.
        binding.opacityLabel.performClick();
        assertEquals(View.VISIBLE, binding.ratioList.getVisibility());
        assertEquals(View.GONE, binding.auroraList.getVisibility());
        assertEquals(new PorterDuffColorFilter(tint(R.color.themeSelectionColor), PorterDuff.Mode.SRC_IN),
                binding.toggleOpacityButton.getColorFilter());
        binding.toggleAspectButton.performClick();
        assertEquals(View.VISIBLE, binding.auroraList.getVisibility());
        assertEquals(View.GONE, binding.ratioList.getVisibility());
        assertEquals(new PorterDuffColorFilter(tint(R.color.themeIconTextColor), PorterDuff.Mode.SRC_IN),
                binding.toggleOpacityButton.getColorFilter());
        binding.ratioLabel.performClick();
        assertEquals(View.GONE, binding.auroraList.getVisibility());
    }

    @Test
    public void ratioChangesMainContainerAndPositionZeroRestoresPhotoRatio() throws Exception {
        // Opens the ratio list and idles so its view holders exist before they are clicked.
        binding.toggleOpacityButton.performClick();
        idle();
        item(binding.ratioList, 1).performClick();
        assertEquals("1:1", ratio());
        item(binding.ratioList, 0).performClick();
        assertEquals("300:200", ratio());
    }

    @Test
    public void draggingMovesThePerson() {
        View person = binding.userContainer;
        float x = person.getX();
        float y = person.getY();
        // A drag from (50,50) to (80,90) moves the person by 30 to the right and 40 down.
        person.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        person.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
        assertEquals(x + 30, person.getX(), 0.5f);
        assertEquals(y + 40, person.getY(), 0.5f);
    }

    @Test
    public void backAsksToDiscardNoStaysYesLeaves() throws Exception {
        // The back button and system back both ask "Discard changes?"; the negative button keeps
        // the screen open and the positive one finishes it.
        binding.backButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Discard changes?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareCapturesMainContainerStartsSaveAndResult999Closes() {
        // Share draws the main container into BitmapHolder.bitmap at the container's width and
        // starts saveClass with request code 100.
        binding.shareButton.performClick();
        assertEquals(binding.mainContainer.getWidth(), BitmapHolder.bitmap.getWidth());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        assertFalse(activity.isFinishing());
        // Result code 999 from the started screen finishes this one and passes 999 on.
        shadowOf(activity).receiveResult(started.intent, 999, null);
        assertTrue(activity.isFinishing());
        assertEquals(999, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutAPhotoTheScreenCloses() {
        // With no editable bitmap the activity finishes during setup.
        BitmapHolder.editableBitmap = null;
        assertTrue(Robolectric.buildActivity(AuroraActivity.class).setup().get().isFinishing());
    }
}
