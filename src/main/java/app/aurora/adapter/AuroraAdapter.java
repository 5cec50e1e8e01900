/*
 * Shows a RecyclerView strip of 47 sky thumbnails and marks one of them as selected. The
 * constructor fills two parallel arrays, one of thumbnails and one of full-size images, so entry i
 * in each is the same picture. onCreateViewHolder inflates the adapter_sky layout through data
 * binding. onBindViewHolder sets the thumbnail, shows or hides the selection marker and attaches a
 * click listener that carries the row's position. AuroraClickListener then writes selectedPosition
 * and triggers a full rebind, which moves the marker.
 */
package app.aurora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.runawayaurora.binding.ItemBindingBase;

import com.zalmera.runawayaurora.R;

public abstract class AuroraAdapter extends RecyclerView.Adapter {

    /**
     * Thumbnail drawables, one per row. Its length is the item count, so every position passed to
     * onBindViewHolder indexes into it.
     */
    public int[] thumbnailIds;
    /**
     * Full-size drawables in the same order as thumbnailIds. For example, position 0 shows
     * aurora1t in the list and puts aurora1 in the large view when clicked.
     */
    public int[] imageIds;

    /**
     * Row whose selection marker is visible. It starts at 1, so the second thumbnail is marked
     * before any click, and AuroraClickListener overwrites it.
     */
    public int selectedPosition = 1;

    public AuroraAdapter(Context context) {
        // Declares that each item keeps the same id across data changes. It has to be set before
        // an observer is attached, which holds because it runs in the constructor.
        this.setHasStableIds(true);
        thumbnailIds = new int[] {
                R.drawable.aurora1t,
                R.drawable.aurora2t,
                R.drawable.aurora3t,
                R.drawable.aurora4t,
                R.drawable.aurora5t,
                R.drawable.aurora6t,
                R.drawable.aurora7t,
                R.drawable.aurora8t,
                R.drawable.aurora9t,
                R.drawable.aurora10t,
                R.drawable.aurora11t,
                R.drawable.aurora12t,
                R.drawable.aurora13t,
                R.drawable.aurora14t,
                R.drawable.aurora15t,
                R.drawable.aurora16t,
                R.drawable.aurora17t,
                R.drawable.aurora18t,
                R.drawable.aurora19t,
                R.drawable.aurora20t,
                R.drawable.aurora21t,
                R.drawable.aurora22t,
                R.drawable.aurora23t,
                R.drawable.aurora24t,
                R.drawable.aurora25t,
                R.drawable.aurora26t,
                R.drawable.aurora27t,
                R.drawable.aurora28t,
                R.drawable.aurora29t,
                R.drawable.aurora30t,
                R.drawable.aurora31t,
                R.drawable.aurora32t,
                R.drawable.aurora33t,
                R.drawable.aurora34t,
                R.drawable.aurora35t,
                R.drawable.aurora36t,
                R.drawable.aurora37t,
                R.drawable.aurora38t,
                R.drawable.aurora39t,
                R.drawable.aurora40t,
                R.drawable.aurora41t,
                R.drawable.aurora42t,
                R.drawable.aurora43t,
                R.drawable.aurora44t,
                R.drawable.aurora45t,
                R.drawable.aurora46t,
                R.drawable.aurora47t,
        };
        // Adding a picture means adding it to both arrays at the same index, or a click shows the
        // wrong image.
        imageIds = new int[] {
                R.drawable.aurora1,
                R.drawable.aurora2,
                R.drawable.aurora3,
                R.drawable.aurora4,
                R.drawable.aurora5,
                R.drawable.aurora6,
                R.drawable.aurora7,
                R.drawable.aurora8,
                R.drawable.aurora9,
                R.drawable.aurora10,
                R.drawable.aurora11,
                R.drawable.aurora12,
                R.drawable.aurora13,
                R.drawable.aurora14,
                R.drawable.aurora15,
                R.drawable.aurora16,
                R.drawable.aurora17,
                R.drawable.aurora18,
                R.drawable.aurora19,
                R.drawable.aurora20,
                R.drawable.aurora21,
                R.drawable.aurora22,
                R.drawable.aurora23,
                R.drawable.aurora24,
                R.drawable.aurora25,
                R.drawable.aurora26,
                R.drawable.aurora27,
                R.drawable.aurora28,
                R.drawable.aurora29,
                R.drawable.aurora30,
                R.drawable.aurora31,
                R.drawable.aurora32,
                R.drawable.aurora33,
                R.drawable.aurora34,
                R.drawable.aurora35,
                R.drawable.aurora36,
                R.drawable.aurora37,
                R.drawable.aurora38,
                R.drawable.aurora39,
                R.drawable.aurora40,
                R.drawable.aurora41,
                R.drawable.aurora42,
                R.drawable.aurora43,
                R.drawable.aurora44,
                R.drawable.aurora45,
                R.drawable.aurora46,
                R.drawable.aurora47,
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here only ever creates this class's
        // ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.binding.itemSky.setImageResource(thumbnailIds[position]);
        // A new listener is made on every bind and captures the position at bind time.
        // notifyDataSetChanged rebinds all rows, so the captured positions are renewed after each
        // click.
        viewHolder.itemView.setOnClickListener(new AuroraClickListener(this, position));

        // Keeps RecyclerView from putting this holder back in its pool for reuse at another
        // position.
        viewHolder.setIsRecyclable(false);

        // Only the row equal to selectedPosition shows the marker. INVISIBLE rather than GONE
        // keeps the marker's space, so rows do not change size when the selection moves.
        if (selectedPosition == position) {
            viewHolder.binding.itemSelection.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.itemSelection.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context gives the row the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row itself. The cast depends on
        // the data binding mapper returning an ItemBindingBase subtype for adapter_sky.
        ItemBindingBase binding =
                (ItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.adapter_sky, parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Keeps the row's binding so that onBindViewHolder can reach itemSky and itemSelection
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ItemBindingBase binding;

        public ViewHolder(ItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
            // The count comes from thumbnailIds alone (47), so imageIds must be at least as long
            // for every clicked position to have an image.
            return thumbnailIds.length;
    }
}
