/*
 * Abstract RecyclerView adapter for a gallery grid that mixes two tile kinds in one list.
 * Positions 0 and 1 are picker tiles that show an icon and a title; every later position is an
 * image that Glide loads from its path, with a checkbox showing whether it is selected.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the ImageItem at that position. Clicks on either tile kind go to
 * the abstract onItemClick, which a subclass implements.
 */
package gallery.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;

import gallery.ui.binding.GalleryImageListBinding;
import gallery.ui.binding.GalleryImagePickerListBinding;

public abstract class GalleryImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The items list must have its two picker entries at indexes 0 and 1, because the view type
     * depends only on the position and not on the item.
     */
    public ArrayList<ImageItem> items;
    public Context context;

    /**
     * With 5 items, positions 0 and 1 get type 1 (picker) and positions 2, 3 and 4 get type 0
     * (image).
     */
    @Override
    public int getItemViewType(int position) {
        // the first two entries are picker tiles, the rest are images
        if (position < 2){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The viewType here is the value returned by getItemViewType, so 0 inflates
        // gallery_image_list and any other value inflates gallery_image_picker_list.
        if (viewType == 0){
            GalleryImageListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.gallery_image_list,
                    parent, false);
            return new ImageListViewHolder(binding);
        }else
        {
            GalleryImagePickerListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.gallery_image_picker_list,
                    parent, false);
            return new ImagePickerViewHolder(binding);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's own view type is used to decide the cast, which keeps each holder paired
        // with the layout it was inflated with.
        if (holder.getItemViewType() == 0) {
            ImageListViewHolder imageListViewHolder = (ImageListViewHolder) holder;
            // The themeIconBackground color is shown as a placeholder while the file at path
            // loads, and centerCrop fills the square tile.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(items.get(position).path).placeholder(R.color.themeIconBackground);
            RequestBuilder<Drawable> transformedBuilder = requestBuilder.centerCrop();
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            // The image fades in over 500 ms. Because cross-fade is disabled, the placeholder is
            // not faded out underneath it.
            DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(false).build();
            transitionOptions.crossFade(crossFadeFactory);
            transformedBuilder.transition(transitionOptions).into(imageListViewHolder.binding.image);
            // The checkbox is set in both branches because holders are recycled; otherwise a
            // reused holder could keep the previous item's check state.
            if (items.get(position).selected) {

                imageListViewHolder.binding.checkBox.setChecked(true);
            } else {
                imageListViewHolder.binding.checkBox.setChecked(false);
            }
        } else {
            ImagePickerViewHolder imagePickerViewHolder = (ImagePickerViewHolder) holder;
            // Picker tiles use only iconResId and title, so the path and selected fields of those
            // two items are never read.
            imagePickerViewHolder.binding.icon.setImageResource(items.get(position).iconResId);
            imagePickerViewHolder.binding.title.setText(items.get(position).title);
        }


    }

    public GalleryImageAdapter(ArrayList<ImageItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * These holder classes are inner rather than static so their click handlers can call the
     * enclosing adapter's onItemClick.
     */
    public class ImageListViewHolder extends RecyclerView.ViewHolder {
        public GalleryImageListBinding binding;
        public ImageListViewHolder(GalleryImageListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, while a
                    // holder is being removed, so onItemClick may receive -1.
                    onItemClick(getAdapterPosition(), view);
                }
            });
        }
    }
    public class ImagePickerViewHolder extends RecyclerView.ViewHolder {
        public GalleryImagePickerListBinding binding;
        public ImagePickerViewHolder(GalleryImagePickerListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(getAdapterPosition(), view);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The count is read from the shared items list on every call, so any change to that list
        // has to be followed by a notify call on this adapter.
        return items.size();
    }
    public abstract void onItemClick(int position, View view);

}
