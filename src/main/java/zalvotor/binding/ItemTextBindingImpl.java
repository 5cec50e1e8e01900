/*
 * Concrete binding for the single-text-view layout. It maps the root and tv_item views into a
 * two-slot array and marks itself dirty once. It binds no variables, so executeBindings only
 * clears that flag.
 */
package zalvotor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.crop.ui.R;

public class ItemTextBindingImpl extends ItemTextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_item goes to slot 1 of the bindings array; slot 0 is the root layout.
        sViewsWithIds.put(R.id.tv_item, 1);
    }
    // views
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;
    public ItemTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the bindings array size: the root plus tv_item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The binding is stored on the root view under the dataBinding tag, so it can be found
        // again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings report true until the first executeBindings
                // call clears it.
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
            // There are no observable fields, so a field change never triggers a rebind.
            return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }

}
