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
     * Set through setViewModel, which SplashBinding calls with its link, and that link can be
     * null.
     */
    public MainActivity.DeveloperLink viewModel;

    /**
     * Positional order: six layouts (top, left, right, center, bottom, footer), seven image views,
     * then the title. A swapped argument of the same type mislabels views without any error.
     */
    public MainContentBindingBase(Object obj, View view, int i, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, TextView textView) {
        super(obj, view, i);
        this.topLayout = constraintLayout;
        this.leftLayout = constraintLayout2;
        this.rightLayout = constraintLayout3;
        this.centerLayout = constraintLayout4;
        this.bottomLayout = constraintLayout5;
        this.footerLayout = constraintLayout6;
        this.closeIcon = imageView;
        this.menuIcon = imageView2;
        this.saveIcon = imageView3;
        this.backIcon = imageView4;
        this.helpIcon = imageView5;
        this.settingsIcon = imageView6;
        this.shareIcon = imageView7;
        this.titleText = textView;
    }

    /**
     * Called by SplashBinding on each pass in which bit 2 or bit 4 was dirty.
     */
    public abstract void setViewModel(MainActivity.DeveloperLink developerLink);
}
