package app.crop.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import com.example.freecrop.FreeCropActivity;

import app.crop.task.MaskTask;

/**
 * Like ActivityMaskTask, but for a ZalvoTorHost owner. The activity keeps the original mask and
 * applies a mutable copy.
 */
public class ViewMaskTask extends MaskTask {

  public final FreeCropActivity.ZalvoTorHost owner;


  public ViewMaskTask(FreeCropActivity.ZalvoTorHost owner, Activity activity, Bitmap source) {
    super(activity, source);
    this.owner = owner;
  }


  @Override
  public void onMaskReady(Bitmap bitmap, boolean resultFlag) {
    owner.activity.maskBitmap = bitmap;
    owner.activity.applyMask(bitmap.copy(Bitmap.Config.ARGB_8888,true));
  }
}
