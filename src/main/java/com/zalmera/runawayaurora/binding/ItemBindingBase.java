package com.zalmera.runawayaurora.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the two image views of a list item; neither field is reassigned after construction.
 */
public abstract class ItemBindingBase extends ViewDataBinding {

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView primaryImage, ImageView secondaryImage) {
        super(bindingComponent, root, localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
