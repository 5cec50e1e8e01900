/*
 * Caches a finished person mask on the owner's activity as maskBitmap, which CropClickListener
 * reuses instead of segmenting again, and passes applyMask a mutable ARGB_8888 copy rather than
 * the cached bitmap.
 */
package app.crop.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import com.example.freecrop.FreeCropActivity;

import app.crop.task.MaskTask;

public class ActivityMaskTask extends MaskTask{

    public final FreeCropActivity.ZalvoTorOwner owner;


    public ActivityMaskTask(FreeCropActivity.ZalvoTorOwner owner, Activity activity, Bitmap source) {
        super(activity, source);
        this.owner = owner;
    }


    @Override
    public void onMaskReady(Bitmap bitmap, boolean resultFlag) {
        owner.activity.maskBitmap = bitmap;
        owner.activity.applyMask(bitmap.copy(Bitmap.Config.ARGB_8888,true));
    }
}
