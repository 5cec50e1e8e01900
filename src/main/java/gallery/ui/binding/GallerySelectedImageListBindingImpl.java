/*
 * Looks up a selected-photo thumbnail and its frame. mapBindings fills two slots, the frame at 0
 * and the thumbnail at 1, and the thumbnail goes up to GallerySelectedImageListBinding. The
 * constructor tags the root with this binding, marks one bind pending and requests it;
 * executeBindings then resets the flags with no view work.
 */
package gallery.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import gallery.ui.R;

/**
 * Binds nothing beyond the view lookup: the adapter loads the thumbnail.
 */
public class GallerySelectedImageListBindingImpl extends GallerySelectedImageListBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only one id is mapped, so the slot count below is 2.
        sViewsWithIds.put(R.id.gallerySelectedImage, 1);
    }
    // views
    public final FrameLayout rootLayout;

    public long dirtyFlags = -1L;
    public GallerySelectedImageListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private GallerySelectedImageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Locks the same monitor as the constructor's write, so this reset cannot interleave with
        // setting the pending bit.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
