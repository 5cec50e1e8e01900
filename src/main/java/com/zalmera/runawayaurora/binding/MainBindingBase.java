/*
 * Declares the typed views of the main screen and a link to the binding of an included layout. The
 * subclass fills them by position and implements setViewModel for the DeveloperLink.
 */
package com.zalmera.runawayaurora.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.runawayaurora.MainActivity;

public abstract class MainBindingBase extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ImageView myWorkIcon;
    public final ImageView moreAppsIcon;
    public final ImageView helpIcon;
    public final ImageView photoIcon;

    public MainActivity.DeveloperLink viewModel;

    public MainBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout, ImageView moreAppsIcon, ImageView myWorkIcon, ImageView photoIcon, ImageView helpIcon, MainContentBindingBase contentBinding) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.moreAppsIcon = moreAppsIcon;
        this.myWorkIcon = myWorkIcon;
        this.photoIcon = photoIcon;
        this.helpIcon = helpIcon;
        this.contentBinding = contentBinding;
        // Registers the included binding as contained by this one; the call is skipped when that
        // slot holds null.
        if (contentBinding != null) {
            setContainedBinding(contentBinding);
        }
    }

    public abstract void setViewModel(MainActivity.DeveloperLink developerLink);
    /**
     * Final and assigned only in the constructor. It is null when no included binding was passed.
     */
    public final MainContentBindingBase contentBinding;
}
