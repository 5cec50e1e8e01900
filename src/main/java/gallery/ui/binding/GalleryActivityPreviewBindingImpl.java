/*
 * Looks up the preview screen's root frame, photo and back button from the inflated layout and
 * keeps them as final fields. Construction maps three slots, casts them, tags the root with this
 * binding, sets one dirty bit and requests a rebind. executeBindings only resets the bits to zero,
 * so the binding has no work left after that pass.
 */
package gallery.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gallery.ui.R;

/**
 * Binding of the preview screen. It binds nothing beyond the view lookup: GalleryPreviewActivity
 * loads the photo and sets the back listener.
 */
public class GalleryActivityPreviewBindingImpl extends ViewDataBinding  {

    /**
     * The photo gets slot 1 and the back button slot 2; slot 0 belongs to the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.galleryPreviewImage, 1);
        sViewsWithIds.put(R.id.galleryPreviewBack, 2);
    }
    // views
    public final FrameLayout rootLayout;
    public final ImageView image;
    public final TextView backButton;

    public long dirtyFlags = -1L;
    public GalleryActivityPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private GalleryActivityPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.backButton = (TextView) bindings[2];
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // This runs after the -1 field initializer, so hasPendingBindings reports true
                // until executeBindings runs.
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
