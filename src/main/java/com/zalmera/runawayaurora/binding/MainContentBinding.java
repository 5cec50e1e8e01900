/*
 * Wraps the inflated help layout. The two-step constructor looks up fifteen views through
 * viewIdMap once, passes slots 1 to 14 to the base class and keeps slot 0 as the root. Pending
 * work is tracked only in dirtyFlags, guarded by synchronizing on this. The constructor and
 * setViewModel set bits and request a rebind, and executeBindings resets them, so
 * hasPendingBindings is true between those calls.
 */
package com.zalmera.runawayaurora.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.runawayaurora.MainActivity;
import com.zalmera.runawayaurora.R;

/**
 * Binding for the help layout included in the main screen. It binds no values: executeBindings
 * only clears the dirty flags.
 */
public class MainContentBinding extends MainContentBindingBase {
    /**
     * Maps view ids to binding slots 1 to 14. Slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 is set by setViewModel, bit 2 by the initial pass (SplashBinding also sets it).
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 0 of the mapped views; it is not passed to the base constructor.
     */
    public final ConstraintLayout rootLayout;

    static {
        // Each slot number must match the cast in the private constructor: an id mapped to a slot
        // of the wrong view type fails there with a ClassCastException.
        viewIdMap.put(R.id.cl_help_top, 1);
        viewIdMap.put(R.id.cl_help_left, 2);
        viewIdMap.put(R.id.cl_help_right, 3);
        viewIdMap.put(R.id.cl_help_center, 4);
        viewIdMap.put(R.id.cl_help_bottom, 5);
        viewIdMap.put(R.id.cl_help_footer, 6);
        viewIdMap.put(R.id.iv_help_close, 7);
        viewIdMap.put(R.id.iv_help_menu, 8);
        viewIdMap.put(R.id.iv_help_save, 9);
        viewIdMap.put(R.id.iv_help_back, 10);
        viewIdMap.put(R.id.iv_help_help, 11);
        viewIdMap.put(R.id.iv_help_settings, 12);
        viewIdMap.put(R.id.iv_help_share, 13);
        viewIdMap.put(R.id.tv_help_title, 14);
    }

    public MainContentBinding(DataBindingComponent component, View view) {
        // The array holds slots 0 to 14, so a new mapped id needs a larger count than 15.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, null, viewIdMap));
    }

    // The views are looked up once and then handed to the base constructor.
    private MainContentBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (TextView) bindings[14]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding for the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the -1 start value, so only bit 2 is pending after construction.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view takes a value, so every bit, set or not, is simply cleared.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never calls for a rebind.
        return false;
    }

    @Override
    public void setViewModel(MainActivity.DeveloperLink developerLink) {
        // Stored but bound to no view here; bit 1 only makes the next pass run.
        this.viewModel = developerLink;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
