/*
 * Tests the segmentation result's mask drawing on a hand-built 6x1 result, the mapping of model
 * labels through SegmenterOptions, and the rejection of rotations that are not quarter turns,
 * using PersonSegmenter and MaskTaskTest's synthetic photos as input.
 */
package segmentation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ai.vision.core.SegmentationSpec;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;
import app.crop.person.PersonSegmenter;
import app.crop.task.MaskTaskTest;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegmenterTest {
    private static final SegmentationSpec NONE = SegmentationSpec.NONE;
    private static final SegmentationSpec MASK = SegmentationSpec.MASK;

    @Test
    public void renderMaskDrawsAboveUpperFadesBetweenAndSkipsBelowOrOtherLabels() {
        SegmentationSpec[] labels = {NONE, MASK};
        // Every pixel but the last is class 1, MASK; the last is NONE, so it is drawn clear
        // despite its 0.9 confidence.
        int[][] classes = {{1, 1, 1, 1, 1, 0}};
        float[][] confidences = {{0.9f, 0.75f, 0.5f, 0.25f, 0.2f, 0.9f}};
        SegmentationResult result = new SegmentationResult(new SegmenterOptions(), labels, new Size(6, 1), new Size(6, 1), 0, 0, classes, confidences);

        // Traced from the asserted alphas with bounds 0.75 and 0.25 and alpha 200: 0.9 and 0.75
        // give the full 200, 0.5 sits midway and gives 100, and 0.25 and 0.2 give 0. The colour's
        // own 0x80 alpha is replaced by 200, as pixel 0 shows.
        Bitmap mask = result.renderMask(MASK, 200, 0.75f, 0.25f, 0x80FF0000, 0);

        assertEquals(Color.argb(200, 255, 0, 0), mask.getPixel(0, 0));
        int[] alphas = new int[6];
        for (int x = 0; x < 6; x++) {
            alphas[x] = Color.alpha(mask.getPixel(x, 0));
        }
        assertArrayEquals(new int[] {200, 200, 100, 0, 0, 0}, alphas);

        // A nonzero last argument still gives a mask at the result's width.
        Bitmap blurred = result.renderMask(MASK, 200, 0.75f, 0.25f, 0x80FF0000, 2);
        assertEquals(6, blurred.getWidth());
    }

    @Test
    public void labelsLeftOutOfTheOptionsBecomeNone() {
        SegmenterOptions options = new SegmenterOptions();
        // PersonSegmenter's second label is not in the list, so it becomes NONE, while the
        // segmenter still keeps one label per model channel.
        options.labels = Collections.singletonList(NONE);
        Segmenter segmenter = new Segmenter(new PersonSegmenter(), options);
        assertArrayEquals(new SegmentationSpec[] {NONE, NONE}, segmenter.labels);

        // With no MASK label left, nothing is drawn, even at the mask's centre.
        Bitmap photo = MaskTaskTest.photo(new Rect(40, 40, 80, 120));
        Bitmap mask = segmenter.segment(new ImageInput(photo)).renderMask(MASK, 255, 0.5f, 0.3f, Color.RED, 0);
        assertEquals(0, Color.alpha(mask.getPixel(mask.getWidth() / 2, mask.getHeight() / 2)));
    }

    @Test
    public void rotationOffQuarterTurnsFails() {
        // 45 degrees is not a multiple of 90, so segment throws instead of rotating.
        ImageInput input = new ImageInput(MaskTaskTest.photo());
        input.rotation = 45;
        Segmenter segmenter = new Segmenter(new PersonSegmenter(), new SegmenterOptions());
        assertThrows(IllegalArgumentException.class, () -> segmenter.segment(input));
    }
}
