/*
 * Binds the aurora editing screen's layout to typed view fields, and attaches click listeners that
 * act through an AuroraActivity.ContextHolder. The public constructor has mapBindings collect 22
 * views into an array. Slots 8 to 21 are found by id through viewIdMap and the lower slots by the
 * layout's binding tags. The private constructor hands most slots to AuroraBindingBase and keeps
 * four for itself. setViewModel stores the holder and marks bit 1 dirty. executeBindings then
 * takes and clears the flags under the object lock and, when bit 1 or 2 is set, points one reused
 * listener of each kind at the holder, or removes them all when the holder is null.
 */
package com.zalmera.runawayaurora.binding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lib.editor.crop.BitmapHolder;

import com.zalmera.runawayaurora.AuroraActivity;
import com.zalmera.runawayaurora.R;

public class AuroraBinding extends AuroraBindingBase {
    /**
     * Maps layout ids to slots 8 to 21 of the bindings array. The private constructor reads these
     * same slot numbers, so a slot moved here must be moved there too.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Each listener field starts null and is created on the first executeBindings() that has a
     * holder. Later passes reuse the instance and only retarget its viewModel.
     */
    public BackClickListener backListener;
    public ToggleRatioListener toggleRatioListener;
    public ShareCaptureListener shareListener;
    public ToggleOpacityListener toggleOpacityListener;
    public NullClickListener nullClickListener;
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings(). The constructor
     * then narrows it to 2.
     */
    public long dirtyFlags = -1L;
    /**
     * Slots 0, 3, 5 and 7 are kept in this class rather than in AuroraBindingBase. closeButton,
     * opacityLabel and ratioLabel get listeners only from executeBindings().
     */
    public final ConstraintLayout rootLayout;
    public final ImageView closeButton;
    public final TextView opacityLabel;
    public final TextView ratioLabel;

    static {
        viewIdMap.put(R.id.cl_header, 8);
        viewIdMap.put(R.id.title, 9);
        viewIdMap.put(R.id.cl_main_container, 10);
        viewIdMap.put(R.id.iv_aurora, 11);
        viewIdMap.put(R.id.clUserContainer, 12);
        viewIdMap.put(R.id.iv_user, 13);
        viewIdMap.put(R.id.iv_user_original, 14);
        viewIdMap.put(R.id.seek_bar_opacity, 15);
        viewIdMap.put(R.id.tv_opacity_size, 16);
        viewIdMap.put(R.id.cl_sub_footer, 17);
        viewIdMap.put(R.id.rv_aurora, 18);
        viewIdMap.put(R.id.rv_ratio, 19);
        viewIdMap.put(R.id.cl_footer, 20);
        viewIdMap.put(R.id.ad_layout, 21);
    }

    public AuroraBinding(androidx.databinding.DataBindingComponent component, View view) {
        // 22 is the array size, one more than the highest slot, 21, used in viewIdMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 22, null, viewIdMap));
    }

    // The views are looked up once and then handed to the base constructor.
    private AuroraBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the AuroraBindingBase parameter list, not slot order: slot 6 becomes
        // toggleAspectButton, 1 backButton, 2 shareButton and 4 toggleOpacityButton. A slot
        // holding a view of another type fails the cast with a ClassCastException.
        super(component, view, 0, (RelativeLayout) bindings[21], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[12], (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[11], (ImageView) bindings[13], (ImageView) bindings[14], (RecyclerView) bindings[18], (RecyclerView) bindings[19], (SeekBar) bindings[15], (TextView) bindings[9], (TextView) bindings[16]);
        // Each view's tag is cleared once it has been looked up; only the root then gets a tag,
        // under the dataBinding key.
        this.toggleAspectButton.setTag(null);
        this.backButton.setTag(null);
        this.shareButton.setTag(null);
        this.toggleOpacityButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (ImageView) bindings[3];
        this.closeButton.setTag(null);
        this.opacityLabel = (TextView) bindings[5];
        this.opacityLabel.setTag(null);
        this.ratioLabel = (TextView) bindings[7];
        this.ratioLabel.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key, so the binding
        // can be found again from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the initial pass and falls inside the mask 3 used by executeBindings(). The first pass
            // therefore assigns listeners even before a model is set, passing null.
            this.dirtyFlags = 2;
        }
        // Schedules the first executeBindings(); until it runs, hasPendingBindings() returns true.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Copying and clearing happen together under the lock, so a setViewModel() racing this
        // pass sets its bit afterwards and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The holder is read once, so every listener in this pass gets the same instance.
        AuroraActivity.ContextHolder holder = this.viewModel;
        // Mask 3 keeps bit 1 from setViewModel() and bit 2 from the constructor. Right after
        // construction flags are 2, so changed is 2; after setViewModel() flags are 1, so changed
        // is 1.
        long changed = flags & 3L;
        // Only ratioToggle starts as null here; the else branch nulls the other four, so with no
        // holder every local is null.
        ToggleRatioListener ratioToggle = null;
        ShareCaptureListener share;
        ToggleOpacityListener opacityToggle;
        NullClickListener nullClick;
        BackClickListener back;
        if (changed != 0L && holder != null) {
            back = this.backListener;
            if (back == null) {
                back = new BackClickListener();
                this.backListener = back;
            }
            back.viewModel = holder;
            ratioToggle = this.toggleRatioListener;
            if (ratioToggle == null) {
                ratioToggle = new ToggleRatioListener();
                this.toggleRatioListener = ratioToggle;
            }
            ratioToggle.viewModel = holder;
            share = this.shareListener;
            if (share == null) {
                share = new ShareCaptureListener();
                this.shareListener = share;
            }
            share.viewModel = holder;
            opacityToggle = this.toggleOpacityListener;
            if (opacityToggle == null) {
                opacityToggle = new ToggleOpacityListener();
                this.toggleOpacityListener = opacityToggle;
            }
            opacityToggle.viewModel = holder;
            nullClick = this.nullClickListener;
            if (nullClick == null) {
                nullClick = new NullClickListener();
                this.nullClickListener = nullClick;
            }
            nullClick.viewModel = holder;
        } else {
            back = null;
            share = null;
            opacityToggle = null;
            nullClick = null;
        }
        // Views are touched only when a tracked bit is set; with changed at 0 their listeners stay
        // as they were.
        if (changed != 0L) {
            this.toggleAspectButton.setOnClickListener(ratioToggle);
            this.backButton.setOnClickListener(back);
            this.shareButton.setOnClickListener(share);
            this.toggleOpacityButton.setOnClickListener(opacityToggle);
            this.closeButton.setOnClickListener(nullClick);
            // The labels share the icons' listener objects, so tapping opacityLabel or
            // toggleOpacityButton does the same, as do ratioLabel and toggleAspectButton.
            this.opacityLabel.setOnClickListener(opacityToggle);
            this.ratioLabel.setOnClickListener(ratioToggle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, not only those inside mask 3.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is built with 0 local fields, so no observable field ever reports here.
        return false;
    }

    @Override
    public void setViewModel(AuroraActivity.ContextHolder contextHolder) {
        // The field is written before the flag, so the next executeBindings() reads the new holder.
        this.viewModel = contextHolder;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property listeners of id 1. requestRebind() then schedules executeBindings(),
        // which finds bit 1 set.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * These listeners dereference their holder without a null check. executeBindings() only attaches them when
     * the holder is non-null.
     */
    public static class BackClickListener implements View.OnClickListener {
        /**
         * Written by executeBindings() before the listener is attached to a view.
         */
        public AuroraActivity.ContextHolder viewModel;

        @Override
        public void onClick(View view) {
            // Back handling is delegated to the activity's onBackPressed().
            this.viewModel.activity.onBackPressed();
        }
    }

    // Does nothing beyond requiring a view model.
    public static class NullClickListener implements View.OnClickListener {
        public AuroraActivity.ContextHolder viewModel;

        @Override
        public void onClick(View view) {
            if (this.viewModel == null) {
                // throw null raises a NullPointerException, since the thrown value is null.
                throw null;
            }
        }
    }

    /**
     * Captures mainContainer as a bitmap, then either opens AuroraActivity.saveClass for a result
     * or returns to the caller. After that it offers the interstitial ad.
     */
    public static class ShareCaptureListener implements View.OnClickListener {
        public AuroraActivity.ContextHolder viewModel;

        @Override
        public void onClick(View view) {
            View mainContainer = this.viewModel.activity.binding.mainContainer;
            // The order enable, build, read, destroy matters: getDrawingCache() returns the cache
            // built just before it.
            mainContainer.setDrawingCacheEnabled(true);
            mainContainer.buildDrawingCache();
            // The capture is stored in the static BitmapHolder.bitmap, not in the Intent or the
            // result.
            BitmapHolder.bitmap = Bitmap.createBitmap(mainContainer.getDrawingCache());
            mainContainer.destroyDrawingCache();
            // With no saveClass set, the capture is handed back with RESULT_OK and the screen
            // closes.
            if (AuroraActivity.saveClass != null) {
                // The activity's own requestCode is reused for this request.
                this.viewModel.activity.startActivityForResult(new Intent(this.viewModel.context, AuroraActivity.saveClass), this.viewModel.activity.requestCode);
            } else {
                this.viewModel.activity.setResult(Activity.RESULT_OK);
                this.viewModel.activity.finish();
            }
            // interstitialShown is a static on AuroraActivity, so the flag carries across activity
            // instances in the process; once show() returns true, no later share calls it.
            if (!AuroraActivity.interstitialShown) {
                AuroraActivity.interstitialShown = this.viewModel.activity.interstitialAd.show();
            }
        }
    }

    public static class ToggleRatioListener implements View.OnClickListener {
        public AuroraActivity.ContextHolder viewModel;

        @Override
        public void onClick(View view) {
            // Opening auroraList tints its button as selected, resets the opacity button and hides
            // ratioList, so at most one list is visible.
            if (this.viewModel.activity.binding.auroraList.getVisibility() == View.VISIBLE) {
                // Closing only resets this button's tint and hides auroraList; ratioList and
                // toggleOpacityButton are left unchanged.
                this.viewModel.activity.binding.toggleAspectButton.setColorFilter(this.viewModel.context.getResources().getColor(R.color.themeIconTextColor), PorterDuff.Mode.SRC_IN);
                this.viewModel.activity.binding.auroraList.setVisibility(View.GONE);
                return;
            }
            this.viewModel.activity.binding.toggleAspectButton.setColorFilter(this.viewModel.context.getResources().getColor(R.color.themeSelectionColor), PorterDuff.Mode.SRC_IN);
            this.viewModel.activity.binding.toggleOpacityButton.setColorFilter(this.viewModel.context.getResources().getColor(R.color.themeIconTextColor), PorterDuff.Mode.SRC_IN);
            this.viewModel.activity.binding.auroraList.setVisibility(View.VISIBLE);
            this.viewModel.activity.binding.ratioList.setVisibility(View.GONE);
        }
    }

    public static class ToggleOpacityListener implements View.OnClickListener {
        public AuroraActivity.ContextHolder viewModel;

        @Override
        public void onClick(View view) {
            // Mirrors ToggleRatioListener with the lists swapped. A visible ratioList is hidden
            // and toggleOpacityButton returns to the icon color; otherwise ratioList opens,
            // auroraList closes and toggleAspectButton loses its selection tint.
            if (this.viewModel.activity.binding.ratioList.getVisibility() == View.VISIBLE) {
                this.viewModel.activity.binding.toggleOpacityButton.setColorFilter(this.viewModel.context.getResources().getColor(R.color.themeIconTextColor), PorterDuff.Mode.SRC_IN);
                this.viewModel.activity.binding.ratioList.setVisibility(View.GONE);
                return;
            }
            this.viewModel.activity.binding.toggleOpacityButton.setColorFilter(this.viewModel.context.getResources().getColor(R.color.themeSelectionColor), PorterDuff.Mode.SRC_IN);
            this.viewModel.activity.binding.toggleAspectButton.setColorFilter(this.viewModel.context.getResources().getColor(R.color.themeIconTextColor), PorterDuff.Mode.SRC_IN);
            this.viewModel.activity.binding.ratioList.setVisibility(View.VISIBLE);
            this.viewModel.activity.binding.auroraList.setVisibility(View.GONE);
        }
    }
}
