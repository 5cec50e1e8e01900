/*
 * Builds a colored, optionally blurred overlay bitmap for one chosen label from a per-pixel
 * segmentation grid. The constructor stores the label table, a row-major grid of winning class
 * indices with their confidences, and the mask size. renderMask first maps each label slot to a
 * color, or to 0 for every slot except the chosen label. It then turns each grid cell into an ARGB
 * pixel whose alpha depends on the cell's confidence. Finally it hands the bitmap to a
 * RenderScript Gaussian blur when a positive radius is given.
 */
package segmentation;

import ai.vision.core.RenderScriptHelper;
import ai.vision.core.SegmentationSpec;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Size;

public class SegmentationResult {
    public SegmentationSpec[] labels;
    public int[][] classIndices;
    public float[][] confidences;
    public Size size;

    public SegmentationResult(
        SegmenterOptions segmenterOptions, SegmentationSpec[] labels, Size imageSize, Size maskSize, int offsetX, int offsetY, int[][] classIndices, float[][] confidences) {
        this.classIndices = classIndices;
        this.confidences = confidences;
        this.size = maskSize;
        this.labels = labels;
    }

    /**
     * Only slots whose entry is the same object as label (compared by reference) get color; every
     * other slot gets 0, and a 0 entry always renders as fully transparent, so passing color 0
     * yields an empty mask.
     */
    public Bitmap renderMask(SegmentationSpec label, int alpha, float upperThreshold, float lowerThreshold, int color, float blurRadius) {
        int[] colors = new int[this.labels.length];
        int index = 0;
        while (true) {
            SegmentationSpec[] specs = this.labels;
            if (index >= specs.length) {
                break;
            }
            if (label == specs[index]) {
                colors[index] = color;
            } else {
                colors[index] = 0;
            }
            index++;
        }
        int width = this.size.getWidth();
        int height = this.size.getHeight();
        int[] maskPixels = new int[(height * width)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // classIndices and confidences are indexed [row][column] and must be at least
                // height by width, with every class index below labels.length.
                int classIndex = this.classIndices[y][x];
                float confidence = this.confidences[y][x];
                if (colors[classIndex] == 0) {
                    maskPixels[(y * width) + x] = 0;
                } else if (confidence > upperThreshold) {
                    // Masking with 16777215 keeps the low 24 RGB bits of color and replaces its
                    // alpha byte with the given alpha.
                    maskPixels[(y * width) + x] = (colors[classIndex] & 16777215) | (alpha << 24);
                } else if (confidence < lowerThreshold) {
                    maskPixels[(y * width) + x] = 0;
                } else {
                    // Fade the alpha linearly between the two thresholds.
                    maskPixels[(y * width) + x] = (((int) Math.min(alpha * Math.max(0.0f, (confidence - lowerThreshold) / (upperThreshold - lowerThreshold)), (float) alpha)) << 24) | (colors[classIndex] & 16777215);
                }
            }
        }
        // Mutable, so the blur below can write its result back into it.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Row stride equals width, so pixel (x, y) comes from maskPixels[y * width + x].
        mask.setPixels(maskPixels, 0, width, 0, 0, width, height);
        if (blurRadius > 0.0f) {
            RenderScriptHelper helper = RenderScriptHelper.getInstance();
            // The blur reads from an immutable copy and writes into allocations over the original
            // bitmap, so input and output never share storage.
            Bitmap maskCopy = mask.copy(Bitmap.Config.ARGB_8888, false);
            Allocation inputAllocation = Allocation.createFromBitmap(helper.renderScript, maskCopy);
            Allocation outputAllocation = Allocation.createFromBitmap(helper.renderScript, mask);
            // U8_4 matches ARGB_8888's four bytes per pixel.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(helper.renderScript, Element.U8_4(helper.renderScript));
            blur.setRadius(blurRadius);
            blur.setInput(inputAllocation);
            blur.forEach(outputAllocation);
            // The blurred output is copied back into mask, and the allocations and script are
            // destroyed so their native memory is released on every call.
            outputAllocation.copyTo(mask);
            inputAllocation.destroy();
            outputAllocation.destroy();
            blur.destroy();
        }
        return mask;
    }
}
