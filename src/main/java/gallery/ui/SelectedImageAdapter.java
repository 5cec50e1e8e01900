/*
 * RecyclerView adapter that shows the selected image paths as cropped thumbnails, all using one
 * view type and layout. Each bind loads the path with Glide and attaches a fresh
 * SelectedImageClickListener. That listener reads the path at the bound position and opens a
 * preview of it.
 */
package gallery.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import gallery.ui.binding.GallerySelectedImageListBinding;

public class SelectedImageAdapter extends RecyclerView.Adapter {
    /**
     * This list is both the data source and the list the click listener reads from, so the two
     * stay in step only if they share this list.
     */
    public ArrayList<String> paths;
    public Context context;



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GallerySelectedImageListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.gallery_selected_image_list, parent, false);
        return new SelectedImageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedImageViewHolder imageListViewHolder = (SelectedImageViewHolder) holder;
        // The themeIconBackground color is the placeholder until the image loads; centerCrop fills
        // the thumbnail view.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(paths.get(position)).placeholder(R.color.themeIconBackground);
        requestBuilder.centerCrop().into(imageListViewHolder.binding.image);
        // A new listener is created on every bind and holds the position given at bind time; a
        // later click reads paths at that stored index.
        holder.itemView.setOnClickListener(new SelectedImageClickListener(this, position));
    }

    public SelectedImageAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        public GallerySelectedImageListBinding binding;
        public SelectedImageViewHolder(GallerySelectedImageListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    @Override
    public int getItemCount() {
        // The count follows the size of the shared paths list directly.
        return paths.size();
    }
}
