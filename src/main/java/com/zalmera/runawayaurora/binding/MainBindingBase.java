package com.zalmera.runawayaurora.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.runawayaurora.MainActivity;

/**
 * Typed views for the main screen, plus the included content binding, which receives a reference
 * back to this binding.
 */
public abstract class MainBindingBase extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ImageView galleryIcon;
    public final ImageView homeIcon;
    public final ImageView settingsIcon;
    public final ImageView shareIcon;

    public MainActivity.DeveloperLink viewModel;

    public MainBindingBase(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, MainContentBindingBase mainContentBinding) {
        super(obj, view, i);
        this.contentLayout = constraintLayout;
        this.homeIcon = imageView;
        this.galleryIcon = imageView2;
        this.shareIcon = imageView3;
        this.settingsIcon = imageView4;
        this.contentBinding = mainContentBinding;
        MainContentBindingBase mainContentBindingBase = this.contentBinding;
        // The included binding may be null. When present, this outer binding is stored on it.
        if (mainContentBindingBase != null) {
            setContainedBinding(mainContentBindingBase);
        }
    }

    public abstract void setViewModel(MainActivity.DeveloperLink developerLink);
    /**
     * This field is assigned in the constructor before the null check there reads it.
     */
    public final MainContentBindingBase contentBinding;
}
