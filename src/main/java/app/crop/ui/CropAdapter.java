/*
 * RecyclerView adapter that shows one text row per entry in labels, inflated through data binding,
 * and gives each row a CropClickListener bound to its position.
 */
package app.crop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import zalvotor.binding.ItemTextBinding;

public abstract class CropAdapter extends RecyclerView.Adapter<CropAdapter.CropViewHolder>{

    /**
     * The row count comes from this array; its single entry is position 0, the only position
     * CropClickListener acts on.
     */
    public String[] labels = {"Background"};

    public CropAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @NonNull
    @Override
    public CropViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.free_crop_adapter,parent,false);
        return new CropViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CropViewHolder holder, final int position) {
        holder.binding.itemText.setText(labels[position]);
        // Keeps holders out of the recycle pool, so each bound row keeps its own view.
        holder.setIsRecyclable(false);
        // A new listener is set on every bind, capturing the position at bind time.
        holder.itemView.setOnClickListener(new CropClickListener(this, position));
    }


    public class CropViewHolder extends RecyclerView.ViewHolder{

        public ItemTextBinding binding;

        public CropViewHolder(@NonNull ItemTextBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
