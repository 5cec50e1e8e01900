/*
 * Declares the typed views of the included help layout: six ConstraintLayout sections, seven icons
 * and a title. The constructor assigns each view once and passes the rest to ViewDataBinding.
 * viewModel stays writable, and setViewModel is left to a subclass. SplashBinding casts this
 * binding to MainContentBinding when it invalidates it.
 */
package com.zalmera.runawayaurora.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.runawayaurora.MainActivity;

/**
 * Typed views of the included help layout. SplashBinding reaches it through contentBinding and
 * passes its own link on during executeBindings().
 */
public abstract class MainContentBindingBase extends ViewDataBinding {

    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout centerLayout;
    public final ImageView closeIcon;
    public final ConstraintLayout footerLayout;
    public final ImageView helpIcon;
    public final ConstraintLayout leftLayout;
    public final ImageView menuIcon;
    public final ConstraintLayout rightLayout;
    public final ImageView settingsIcon;
    public final ImageView shareIcon;
    public final ImageView backIcon;
    public final ImageView saveIcon;
    public final TextView titleText;

    /**
     * SplashBinding passes its own link here through setViewModel(), including null when it has
     * none and a tracked bit is set.
     */
    public MainActivity.DeveloperLink viewModel;

    /**
     * Callers pass views by position in this order, which differs from the field order. Two
     * arguments of the same type swapped would compile and bind the wrong view.
     */
    public MainContentBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topLayout, ConstraintLayout leftLayout, ConstraintLayout rightLayout, ConstraintLayout centerLayout, ConstraintLayout bottomLayout, ConstraintLayout footerLayout, ImageView closeIcon, ImageView menuIcon, ImageView saveIcon, ImageView backIcon, ImageView helpIcon, ImageView settingsIcon, ImageView shareIcon, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.centerLayout = centerLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.closeIcon = closeIcon;
        this.menuIcon = menuIcon;
        this.saveIcon = saveIcon;
        this.backIcon = backIcon;
        this.helpIcon = helpIcon;
        this.settingsIcon = settingsIcon;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
    }

    /**
     * SplashBinding calls this from executeBindings(), whenever bit 2 or 4 is set.
     */
    public abstract void setViewModel(MainActivity.DeveloperLink developerLink);
}
