package lib.editor.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.runawayaurora.R;

/**
 * Horizontal list of crop ratios, one word per row. Position 0 is the photo's own ratio
 * ("Original"); the others are the usual photo ratios. The chosen row is highlighted.
 */
public abstract class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {

    /**
     * Width and height parts of each ratio; position 0 (Original) has 0:0, since only the caller
     * knows the photo's size.
     */
    public int[] widths = {0, 1, 4, 3, 2, 9, 16, 3, 4};
    public int[] heights = {0, 1, 5, 4, 3, 16, 9, 2, 3};
    public String[] labels;

    /** Starts on Original, the photo as it is. */
    public int selectedPosition = 0;

    public RatioAdapter(Context context) {
        labels = new String[widths.length];
        labels[0] = context.getString(R.string.ratioOriginal);
        for (int i = 1; i < widths.length; i++) {
            labels[i] = widths[i] + ":" + heights[i];
        }
    }

    /**
     * Called when a row is clicked, with its position and ratio parts (0 and 0 for Original).
     */
    public abstract void onRatioSelected(int position, int width, int height);

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ratio_crop_adapter, parent, false);
        return new RatioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RatioViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        boolean chosen = position == selectedPosition;
        holder.text.setText(labels[position]);
        holder.text.setBackgroundColor(ContextCompat.getColor(context,
                chosen ? R.color.themeSelectionColor : R.color.themeIconBackground));
        holder.text.setTextColor(ContextCompat.getColor(context,
                chosen ? R.color.ratioChosenText : R.color.ratioRowText));
        holder.itemView.setSelected(chosen);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                int previous = selectedPosition;
                selectedPosition = clicked;
                notifyItemChanged(previous);
                notifyItemChanged(clicked);
                onRatioSelected(clicked, widths[clicked], heights[clicked]);
            }
        });
    }

    /**
     * Holds the row's text view.
     */
    public static class RatioViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public RatioViewHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) itemView;
        }
    }
}
