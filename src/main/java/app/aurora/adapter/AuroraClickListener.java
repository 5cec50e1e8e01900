/*
 * Handles a tap on one thumbnail: it stores the position as the adapter's selection, puts the
 * matching full-size image in the activity's large view and rebinds every row. The adapter must be
 * a SkyAdapter, because the image view is reached through its activity field.
 */
package app.aurora.adapter;

import android.view.View;

import com.zalmera.runawayaurora.AuroraActivity.SkyAdapter;

public class AuroraClickListener implements View.OnClickListener {


    public final AuroraAdapter adapter;
    public final int position;

    public AuroraClickListener(AuroraAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        adapter.selectedPosition = this.position;

        int primaryId = adapter.imageIds[adapter.selectedPosition];

        // Show the full-size image in the hosting activity
        ((SkyAdapter) adapter).activity.binding.auroraImage.setImageResource(primaryId);
        adapter.notifyDataSetChanged();


    }
}
