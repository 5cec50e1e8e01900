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

/**
 * Typed view references for the aurora screen. They are filled once in the constructor and never
 * reassigned, and the concrete binding decides which view lands in each field.
 */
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
     * Unlike the views, this field can change; the concrete setViewModel writes it before marking
     * the binding dirty.
     */
    public AuroraActivity.ContextHolder viewModel;

    /**
     * Parameters are grouped by view type, not by field order: layouts, image views, lists, seek
     * bar, then texts. Callers must keep this exact positional order.
     */
    public AuroraBindingBase(Object obj, View view, int i, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, RecyclerView recyclerView, RecyclerView recyclerView2, SeekBar seekBar, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.adLayout = relativeLayout;
        this.footerLayout = constraintLayout;
        this.headerLayout = constraintLayout2;
        this.mainContainer = constraintLayout3;
        this.subFooterLayout = constraintLayout4;
        this.userContainer = constraintLayout5;
        this.toggleAspectButton = imageView;
        this.backButton = imageView2;
        this.shareButton = imageView3;
        this.toggleOpacityButton = imageView4;
        this.auroraImage = imageView5;
        this.userImage = imageView6;
        this.userOriginalImage = imageView7;
        this.auroraList = recyclerView;
        this.ratioList = recyclerView2;
        this.opacitySeekBar = seekBar;
        this.titleText = textView;
        this.opacityText = textView2;
    }

    /**
     * Implementations store the model and flag the binding for a rebind.
     */
    public abstract void setViewModel(AuroraActivity.ContextHolder contextHolder);
}
