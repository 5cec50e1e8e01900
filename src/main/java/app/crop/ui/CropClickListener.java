/*
 * Handles a tap on a crop row: it refreshes the adapter and, for position 0, shows the progress
 * view and either starts segmentation or reapplies the cached mask.
 */
package app.crop.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.example.freecrop.FreeCropActivity;

public class CropClickListener implements View.OnClickListener {
    public final CropAdapter adapter;
    public final int position;
    public CropClickListener(CropAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.notifyDataSetChanged();
        if(position == 0){
            // Position 0 requires the adapter to also be a ZalvoTorOwner; otherwise the cast
            // throws.
            FreeCropActivity.ZalvoTorOwner owner = (FreeCropActivity.ZalvoTorOwner) adapter;
            owner.activity.binding.clProgress.setVisibility(View.VISIBLE);
            Bitmap copy;
            // With no cached mask, an ActivityMaskTask segments sourceBitmap asynchronously and
            // stores its result in maskBitmap. Later taps take the else branch and apply a mutable
            // copy, leaving the cached bitmap as it is.
            if(owner.activity.maskBitmap == null){
                ActivityMaskTask zalvoTorTask = new ActivityMaskTask(owner, owner.activity, owner.activity.sourceBitmap);
                zalvoTorTask.execute();
            }else{
                copy = owner.activity.maskBitmap.copy(Bitmap.Config.ARGB_8888,true);
                owner.activity.applyMask(copy);
            }

        }
    }
}
