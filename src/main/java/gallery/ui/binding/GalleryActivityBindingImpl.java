/*
 * Looks up the gallery screen's five views once, from the inflated root, and keeps them as final
 * fields. The public constructor asks mapBindings for five slots, and the private one casts each
 * slot to its view type and tags the root with this binding. It then marks one bind as pending and
 * requests it; executeBindings clears that mark without touching a view, so hasPendingBindings
 * turns false after that pass.
 */
package gallery.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gallery.ui.R;

/**
 * Binding of the gallery screen. It binds nothing beyond the view lookup: GalleryActivity fills
 * the lists and sets the click listeners.
 */
public class GalleryActivityBindingImpl extends ViewDataBinding  {

    /**
     * Maps each view id to its slot in the bindings array, with slot 0 left for the root, so the
     * four ids take slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.galleryDone, 1);
        sViewsWithIds.put(R.id.galleryImageList, 2);
        sViewsWithIds.put(R.id.gallerySelectedLabel, 3);
        sViewsWithIds.put(R.id.gallerySelectedList, 4);
    }
    // views
    public final LinearLayout rootLayout;
    public final TextView doneButton;
    public final RecyclerView imageList;
    public final TextView selectedLabel;
    public final RecyclerView selectedList;

    public long dirtyFlags = -1L;
    public GalleryActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private GalleryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.doneButton = (TextView) bindings[1];
        this.imageList = (RecyclerView) bindings[2];
        this.selectedLabel = (TextView) bindings[3];
        this.selectedList = (RecyclerView) bindings[4];
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
