/*
 * Looks up a picker tile's root, icon and title, and hands the icon and title to
 * GalleryImagePickerListBinding, which keeps them. Here the slot order from the id table matches
 * the superclass parameters: index 1 is the icon and index 2 the title. After the root is tagged
 * with this binding, one dirty bit is set and a rebind requested; executeBindings only clears it.
 */
package gallery.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import gallery.ui.R;

/**
 * Binds nothing beyond the view lookup: the adapter sets the tile's icon and title.
 */
public class GalleryImagePickerListBindingImpl extends GalleryImagePickerListBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.galleryPickerIcon, 1);
        sViewsWithIds.put(R.id.galleryPickerTitle, 2);
    }
    // views
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;
    public GalleryImagePickerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private GalleryImagePickerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // The flags stay nonzero until executeBindings runs, so hasPendingBindings reads
                // true only before that first pass.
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
