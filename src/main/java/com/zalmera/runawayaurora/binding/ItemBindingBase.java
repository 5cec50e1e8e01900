/*
 * Holds the two image views of an item layout, itemSelection and itemSky, which the constructor
 * assigns once from its arguments.
 */
package com.zalmera.runawayaurora.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {

    public final ImageView itemSelection;

    public final ImageView itemSky;

    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView itemSelection, ImageView itemSky) {
        super(bindingComponent, root, localFieldCount);
        this.itemSelection = itemSelection;
        this.itemSky = itemSky;
    }
}
