/*
 * Runs person segmentation on a source bitmap off the UI thread and returns a cutout of the source
 * with the detected area removed. doInBackground renders the segmenter's mask, stretches it to the
 * source size and composites the two. onPostExecute then hands the result and resultFlag to the
 * subclass's onMaskReady, and shows a toast when the result is null.
 */
package app.crop.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.widget.Toast;

import app.crop.person.PersonSegmenter;
import segmentation.ImageInput;
import segmentation.Segmenter;
import segmentation.SegmenterOptions;
import ai.vision.core.SegmentationSpec;

public abstract class MaskTask extends AsyncTask <Void, Void, Bitmap>{

    public Activity activity;
    public Bitmap source;
    public Context context;
    /**
     * Passed unchanged to onMaskReady; nothing in this class changes it from true.
     */
    public boolean resultFlag = true;

    public abstract void onMaskReady(Bitmap mask, boolean resultFlag);

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            onMaskReady(bitmap, resultFlag);
        } else {
            onMaskReady(null, resultFlag);
            Toast.makeText(activity, "Person not detected, please try again.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Bitmap doInBackground(Void[] voids) {
        Segmenter segmenter = new Segmenter(new PersonSegmenter(),new SegmenterOptions());


        Bitmap bitmap = segmenter.segment(new ImageInput(source))
                .renderMask(SegmentationSpec.MASK,255, 0.5f, 0.3f, Color.RED, 0);

        // Keep only the parts of the source outside the detected mask
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Canvas canvas = new Canvas(output);
        // Stretches the rendered mask to exactly the source's width and height, so that when both
        // are drawn at 0,0 each mask pixel lines up with the source pixel it covers.
        bitmap = Bitmap.createScaledBitmap(bitmap, source.getWidth(), source.getHeight(), true);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // SRC_OUT keeps each source pixel scaled by one minus the mask's alpha at that spot: a
        // mask pixel with alpha 255 removes the source pixel, and alpha 0 keeps it whole. The mask
        // must already be in output, as the destination, for this to work.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(source, 0, 0, paint);
        return output;
    }

    public MaskTask(Activity activity, Bitmap source) {
        this.context = activity;
        this.activity = activity;
        this.source = source;
    }
}
