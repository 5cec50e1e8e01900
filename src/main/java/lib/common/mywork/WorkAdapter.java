package lib.common.mywork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the saved images of the My Work screen, each picture with its file name under it. The
 * screen fills items and calls notifyDataSetChanged.
 */
public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.WorkHolder> {

    public final Context context;
    public ArrayList<ImageItem> items = new ArrayList<>();

    public WorkAdapter(Context context) {
        this.context = context;
    }

    @Override
    public WorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkHolder(LayoutInflater.from(context).inflate(R.layout.mywork_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WorkHolder holder, int position) {
        ImageItem item = items.get(position);
        holder.image.setImageBitmap(item.bitmap);
        holder.name.setText(new File(item.path).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One row: the picture and its file name. */
    public static class WorkHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public WorkHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.mywork_item_image);
            name = itemView.findViewById(R.id.mywork_item_name);
        }
    }
}
