/*
 * Declares the typed views of the aurora screen, which AuroraBinding fills from its bindings
 * array, plus the viewModel holder set through setViewModel. Each view field is final and assigned
 * once by the constructor. The constructor also passes the binding component, root and
 * localFieldCount on to ViewDataBinding. Listeners in AuroraBinding reach these fields through the
 * activity's binding, for example to show or hide auroraList and ratioList.
 */
package com.zalmera.runawayaurora.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.runawayaurora.AuroraActivity;

public abstract class AuroraBindingBase extends ViewDataBinding {

    public final ImageView auroraImage;
    public final RecyclerView auroraList;
    public final ImageView backButton;
    public final RelativeLayout adLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout mainContainer;
    public final SeekBar opacitySeekBar;
    public final TextView opacityText;
    public final RecyclerView ratioList;
    public final ImageView shareButton;
    public final ConstraintLayout subFooterLayout;
    public final TextView titleText;
    public final ImageView toggleAspectButton;
    public final ImageView toggleOpacityButton;
    public final ConstraintLayout userContainer;
    public final ImageView userImage;
    public final ImageView userOriginalImage;
    /**
     * Stays null until setViewModel() runs. executeBindings() reads it and attaches listeners only
     * when it is non-null.
     */
    public AuroraActivity.ContextHolder viewModel;

    /**
     * Parameters are matched by position and their order differs from the field order above.
     * Swapping two of the same type would compile and bind the wrong view. AuroraBinding passes 0
     * for localFieldCount.
     */
    public AuroraBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout adLayout, ConstraintLayout footerLayout, ConstraintLayout headerLayout, ConstraintLayout mainContainer, ConstraintLayout subFooterLayout, ConstraintLayout userContainer, ImageView toggleAspectButton, ImageView backButton, ImageView shareButton, ImageView toggleOpacityButton, ImageView auroraImage, ImageView userImage, ImageView userOriginalImage, RecyclerView auroraList, RecyclerView ratioList, SeekBar opacitySeekBar, TextView titleText, TextView opacityText) {
        super(bindingComponent, root, localFieldCount);
        this.adLayout = adLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.mainContainer = mainContainer;
        this.subFooterLayout = subFooterLayout;
        this.userContainer = userContainer;
        this.toggleAspectButton = toggleAspectButton;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.toggleOpacityButton = toggleOpacityButton;
        this.auroraImage = auroraImage;
        this.userImage = userImage;
        this.userOriginalImage = userOriginalImage;
        this.auroraList = auroraList;
        this.ratioList = ratioList;
        this.opacitySeekBar = opacitySeekBar;
        this.titleText = titleText;
        this.opacityText = opacityText;
    }

    /**
     * AuroraBinding implements this by storing the holder, marking bit 1 dirty and requesting a
     * rebind.
     */
    public abstract void setViewModel(AuroraActivity.ContextHolder contextHolder);
}
