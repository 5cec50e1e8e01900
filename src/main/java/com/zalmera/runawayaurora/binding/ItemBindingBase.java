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

    public ItemBindingBase(Object obj, View view, int i, ImageView imageView, ImageView imageView2) {
        super(obj, view, i);
        this.primaryImage = imageView;
        this.secondaryImage = imageView2;
    }
}
