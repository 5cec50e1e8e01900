/*
 * Click handler that opens GalleryPreviewActivity for one image. It passes the image's path from
 * the adapter's paths list under the extra key "image".
 */
package gallery.ui;

import android.content.Intent;
import android.view.View;

import com.example.gallery.GalleryPreviewActivity;

public class SelectedImageClickListener implements View.OnClickListener {
    public final int position;
    public final SelectedImageAdapter adapter;

    @Override
    public void onClick(View view) {
        // The adapter's context is used both to build the intent and to start the activity. The
        // path is read only at click time, from the position stored when the listener was created.
        adapter.context.startActivity(new Intent(adapter.context, GalleryPreviewActivity.class)
                .putExtra("image", adapter.paths.get(position)));
    }

    public SelectedImageClickListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
