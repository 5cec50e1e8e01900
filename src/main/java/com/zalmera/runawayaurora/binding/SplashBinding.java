/*
 * Binds the main screen layout to a MainActivity.DeveloperLink and drives an included help layout.
 * mapBindings fills seven slots: slot 6 by id, slot 5 with the included layout's binding, and the
 * rest by tags. dirtyFlags uses bit 1 for changes reported by the included binding, bit 2 for
 * setViewModel and bit 4 for the initial pass. executeBindings attaches four lazily created
 * listeners and forwards the link to the included binding. It then runs that binding's pending
 * work on every pass. hasPendingBindings reports work if either binding has any.
 */
package com.zalmera.runawayaurora.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import gallery.ui.GalleryPermission;

import com.zalmera.mywork.MyWorkActivity;
import com.zalmera.runawayaurora.MainActivity;
import com.zalmera.runawayaurora.R;

public class SplashBinding extends MainBindingBase {
    /**
     * Holds one entry per slot. The static block fills only entry 0, naming layout_help for slot
     * 5.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray viewIdMap;
    /**
     * Each listener field is created lazily in executeBindings() and then reused, with only its
     * viewModel retargeted.
     */
    public ShowHelpListener showHelpListener;
    public long dirtyFlags = -1L;
    public MyWorkClickListener myWorkListener;
    public final ConstraintLayout splashLayout;
    public ActionClickListener actionListener;
    public PermissionClickListener permissionListener;

    public static class ActionClickListener implements View.OnClickListener {

        public MainActivity.DeveloperLink viewModel;

        @Override
        public void onClick(View view) {
            // Opening the page is delegated to the link's openDeveloperPage().
            this.viewModel.openDeveloperPage();
        }
    }

    public static class MyWorkClickListener implements View.OnClickListener {

        public MainActivity.DeveloperLink viewModel;

        @Override
        public void onClick(View view) {
            // Starts MyWorkActivity from the link's activity, using the link's context for the
            // Intent.
            this.viewModel.activity.startActivity(new Intent(this.viewModel.context, MyWorkActivity.class));
        }
    }

    public static class PermissionClickListener implements View.OnClickListener {

        public MainActivity.DeveloperLink viewModel;

        @Override
        public void onClick(View view) {
            MainActivity activity = this.viewModel.activity;
            // The flag is set before the check, so it stays true when check() returns false and
            // openGallery() is not called here.
            activity.pendingGallery = true;
            if (GalleryPermission.check(activity, activity, true)) {
                this.viewModel.activity.openGallery();
            }
            // The ad attempt runs whether or not the permission check passed.
            if (!activity.interstitialShown) {
                // interstitialShown keeps the result of show(), so interstitialAd is retried on
                // later clicks until it reports shown.
                activity.interstitialShown = activity.interstitialAd.show();
            }
        }
    }

    public static class ShowHelpListener implements View.OnClickListener {

        public MainActivity.DeveloperLink viewModel;

        @Override
        public void onClick(View view) {
            // This listener only shows the view and never hides it.
            this.viewModel.activity.binding.contentBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    static {
        String[] layoutNames = {"layout_help"};
        // 5 is the bindings slot that receives the included binding; the constructor casts that
        // slot to MainContentBindingBase.
        int[] indexes = {5};
        int[] layoutIds = {R.layout.layout_help};
        includeBindings.layouts[0] = layoutNames;
        includeBindings.indexes[0] = indexes;
        includeBindings.layoutIds[0] = layoutIds;
        viewIdMap = new SparseIntArray();
        // cl_splash goes to slot 6, which the constructor passes on as contentLayout.
        viewIdMap.put(R.id.cl_splash, 6);
    }

    public SplashBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Seven slots, 0 to 6: 0 is the root, 1 to 4 the icons, 5 the included binding and 6 the
        // content layout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includeBindings, viewIdMap));
    }

    // The views are looked up once and then handed to the base constructor.
    private SplashBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount is 1: the included binding is the single observed field, and it reports
        // to onFieldChange() with localFieldId 0. Slots 4, 2, 3 and 1 become moreAppsIcon,
        // myWorkIcon, photoIcon and helpIcon.
        super(component, view, 1, (ConstraintLayout) bindings[6], (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[1], (MainContentBindingBase) bindings[5]);
        this.moreAppsIcon.setTag(null);
        this.myWorkIcon.setTag(null);
        this.photoIcon.setTag(null);
        this.helpIcon.setTag(null);
        this.splashLayout = (ConstraintLayout) bindings[0];
        this.splashLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // initialize() replaces the -1 from the field initializer and also invalidates the
        // included binding.
        initialize();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainActivity.DeveloperLink link = this.viewModel;
        // Mask 6 covers bit 2 from setViewModel and bit 4 from the initial pass. Bit 1, set by a
        // change in the included binding, is left out, so such a change only reaches
        // contentBinding.executePendingBindings() below.
        long changed = flags & 6L;
        // Only action starts as null here; the else branch nulls the other three, so with no link
        // every listener is removed.
        ActionClickListener action = null;
        PermissionClickListener permission;
        ShowHelpListener showHelp;
        MyWorkClickListener myWork;
        if (changed != 0L && link != null) {
            action = this.actionListener;
            if (action == null) {
                action = new ActionClickListener();
                this.actionListener = action;
            }
            action.viewModel = link;
            permission = this.permissionListener;
            if (permission == null) {
                permission = new PermissionClickListener();
                this.permissionListener = permission;
            }
            permission.viewModel = link;
            showHelp = this.showHelpListener;
            if (showHelp == null) {
                showHelp = new ShowHelpListener();
                this.showHelpListener = showHelp;
            }
            showHelp.viewModel = link;
            myWork = this.myWorkListener;
            if (myWork == null) {
                myWork = new MyWorkClickListener();
                this.myWorkListener = myWork;
            }
            myWork.viewModel = link;
        } else {
            permission = null;
            showHelp = null;
            myWork = null;
        }
        if (changed != 0L) {
            this.moreAppsIcon.setOnClickListener(action);
            this.myWorkIcon.setOnClickListener(myWork);
            this.photoIcon.setOnClickListener(permission);
            this.helpIcon.setOnClickListener(showHelp);
            // The link is forwarded even when null, so the help layout follows the same link as
            // this binding.
            this.contentBinding.setViewModel(link);
        }
        // Runs on every pass, even when changed is 0, so pending work in the help layout is
        // applied through this binding's pass.
        this.contentBinding.executePendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The included binding is the only observed field, at localFieldId 0.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeContentBinding((MainContentBindingBase) object, fieldId);
    }

    private boolean onChangeContentBinding(MainContentBindingBase contentBinding, int fieldId) {
        // fieldId 0 is data binding's id for a change to the whole object; other ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true tells the library that this binding became dirty, so a rebind is
            // requested.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void initialize() {
        synchronized (this) {
            // 4 is the initial-pass bit and falls inside mask 6, so the first pass sets the
            // listeners even with no link.
            this.dirtyFlags = 4;
        }
        // The included help layout is invalidated as well.
        MainContentBinding included = (MainContentBinding) this.contentBinding;
        // The cast just above requires contentBinding to be a MainContentBinding. Its flags are
        // set to 2 under that binding's own monitor.
        synchronized (included) {
            included.dirtyFlags = 2L;
        }
        // The included binding is asked to rebind before this binding.
        included.requestRebind();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding is checked after this binding's lock is released.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MainActivity.DeveloperLink developerLink) {
        // The field is written before the flag, so the next executeBindings() reads the new link.
        this.viewModel = developerLink;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Notifies property listeners of id 1. requestRebind() then schedules executeBindings(),
        // which finds bit 2 set.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
