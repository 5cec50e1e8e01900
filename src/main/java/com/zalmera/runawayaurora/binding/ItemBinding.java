package com.zalmera.runawayaurora.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.runawayaurora.R;

/**
 * Item binding with no variables. executeBindings() only clears the dirty flags, and no listener or value is
 * ever bound.
 */
public class ItemBinding extends ItemBindingBase {

    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 and 2 come from this map and slot 0 is the root, which is why the slot count
        // passed is 3.
        viewIdMap.put(R.id.itemSelection, 1);
        viewIdMap.put(R.id.itemSky, 2);
    }

    public ItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, viewIdMap));
    }

    // The views are looked up once and then handed to the base constructor.
    private ItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[2]);

        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Replaces -1 with 1, so hasPendingBindings() reports a pending pass until executeBindings() runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing dirties this binding.
        return false;
    }
}
