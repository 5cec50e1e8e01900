/*
 * Binds the free-crop layout by mapping its twenty views, nine tagged ones and eleven found by id,
 * into one array. Setting a ZalvoTorHost flags a rebind, and executeBindings then attaches five
 * listeners (back, crop, restore, erase and done) to the icons and their labels. Each listener
 * reads the host on click and drives the activity: it tints the chosen tool, shows or hides
 * panels, changes the PaintView paints, or hands the final bitmap on. The dirtyFlags field,
 * guarded by synchronized(this), decides when executeBindings has work to do.
 */
package zalvotor.binding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.example.freecrop.FreeCropActivity;

import lib.editor.crop.BitmapHolder;
import app.crop.ui.PaintView;
import app.crop.ui.R;
import app.crop.ui.ViewMaskTask;

/**
 * Concrete binding for the free-crop layout. Its only bound data are the click listeners, which
 * forward to the ZalvoTorHost set as the view model.
 */
public class ZalvoTorBindingImpl extends ZalvoTorBinding  {

    /**
     * Views found by resource id go to slots 9 to 19. Slots 0 to 8 are the tagged views: the root,
     * the icons and their labels.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.rl_vision, 11);
        sViewsWithIds.put(R.id.rl_parent, 12);
        sViewsWithIds.put(R.id.cl_rv, 13);
        sViewsWithIds.put(R.id.rvDetect, 14);
        sViewsWithIds.put(R.id.cl_seek_bar, 15);
        sViewsWithIds.put(R.id.seekBarSize, 16);
        sViewsWithIds.put(R.id.tv_size, 17);
        sViewsWithIds.put(R.id.cl_footer, 18);
        sViewsWithIds.put(R.id.cl_progress, 19);
    }
    // views
    public final ConstraintLayout rootLayout;
    /**
     * The done icon, the three labels and the root exist only in this subclass and are not exposed
     * by ZalvoTorBinding.
     */
    public final ImageView doneButton;
    public final TextView cropLabel;
    public final TextView restoreLabel;
    public final TextView eraseLabel;
    // click listeners, created on first bind and reused
    public BackClickListener backListener;
    public CropClickListener cropListener;
    public RestoreClickListener restoreListener;
    public DoneClickListener doneListener;
    public EraseClickListener eraseListener;

    // 0x1: view model changed, 0x2: everything needs rebinding
    public long dirtyFlags = -1L;
    public ZalvoTorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the size of the bindings array, covering slots 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private ZalvoTorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[12]
            , (View) bindings[11]
            , (RecyclerView) bindings[14]
            , (SeekBar) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            );
        // Each mapped view's tag is cleared once it has been placed in the array, leaving the tag
        // free for other use.
        this.ivBack.setTag(null);
        this.ivRestore.setTag(null);
        this.ivErase.setTag(null);
        this.ivCrop.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.doneButton = (ImageView) bindings[2];
        this.doneButton.setTag(null);
        this.cropLabel = (TextView) bindings[4];
        this.cropLabel.setTag(null);
        this.restoreLabel = (TextView) bindings[6];
        this.restoreLabel.setTag(null);
        this.eraseLabel = (TextView) bindings[8];
        this.eraseLabel.setTag(null);
        // The binding is stored on the root under the dataBinding tag, so it can be found again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 forces the first executeBindings to attach listeners even if no view model
                // is ever set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(FreeCropActivity.ZalvoTorHost viewModel) {
        // The field is written before the flag is set, so the scheduled bind sees the new host.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings instead of running it straight away.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a setViewModel call made while
            // bindings run sets a fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FreeCropActivity.ZalvoTorHost viewModel = this.viewModel;
        BackClickListener back = null;
        RestoreClickListener restore = null;
        CropClickListener crop = null;
        EraseClickListener erase = null;
        DoneClickListener done = null;

        // The mask 0x3 covers both the view-model bit and the initial full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null host every listener stays null, so the setOnClickListener calls
                // below remove the click handlers.
                if (viewModel != null) {
                    // Each listener is created once and kept; a later bind only swaps the host it
                    // points at.
                    back = ((backListener == null) ? (backListener = new BackClickListener()) : backListener);
                    back.value = viewModel;
                    crop = ((cropListener == null) ? (cropListener = new CropClickListener()) : cropListener);
                    crop.value = viewModel;
                    restore = ((restoreListener == null) ? (restoreListener = new RestoreClickListener()) : restoreListener);
                    restore.value = viewModel;
                    done = ((doneListener == null) ? (doneListener = new DoneClickListener()) : doneListener);
                    done.value = viewModel;
                    erase = ((eraseListener == null) ? (eraseListener = new EraseClickListener()) : eraseListener);
                    erase.value = viewModel;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(back);
            this.ivRestore.setOnClickListener(restore);
            this.ivErase.setOnClickListener(erase);
            this.ivCrop.setOnClickListener(crop);
            this.doneButton.setOnClickListener(done);
            // Each label shares its icon's listener, so tapping "crop" text or the crop icon does
            // the same thing.
            this.cropLabel.setOnClickListener(crop);
            this.restoreLabel.setOnClickListener(restore);
            this.eraseLabel.setOnClickListener(erase);
        }
    }
    public static class BackClickListener implements View.OnClickListener{
        public FreeCropActivity.ZalvoTorHost value;
        @Override
        public void onClick(View arg0) {
            // Back forwards straight to the activity's onBackPressed.
            this.value.activity.onBackPressed();
        }
    }
    public static class CropClickListener implements View.OnClickListener{
        public FreeCropActivity.ZalvoTorHost value;
        @Override
        public void onClick(View arg0) {
            FreeCropActivity.ZalvoTorHost host = this.value;
            // resetTools comes first, so only the tool chosen now keeps the selection tint and its
            // panel.
            host.resetTools();
            host.activity.binding.ivCrop.setColorFilter(host.context.getResources().getColor(R.color.themeSelectionColor),
                    PorterDuff.Mode.SRC_IN);
            // The progress panel is shown before either branch, covering the wait for a background
            // mask computation.
            host.activity.binding.clProgress.setVisibility(View.VISIBLE);
            FreeCropActivity activity = host.activity;
            Bitmap cachedMask = activity.maskBitmap;
            // With no cached mask, ViewMaskTask computes one from sourceBitmap in the background.
            if (cachedMask == null) {
                // no mask yet: compute it in the background
                new ViewMaskTask(host, host.activity, host.activity.sourceBitmap).execute(new Void[0]);
            } else {
                // A cached mask is applied through a mutable ARGB_8888 copy, so the cached bitmap
                // itself is not the object passed to applyMask.
                activity.applyMask(cachedMask.copy(Bitmap.Config.ARGB_8888, true));
            }
        }
    }
    public static class RestoreClickListener implements View.OnClickListener{
        public FreeCropActivity.ZalvoTorHost value;
        @Override
        public void onClick(View arg0) {
            FreeCropActivity.ZalvoTorHost host = this.value;
            // Restore and erase both show the seek bar after the reset and tint their own icon.
            host.resetTools();
            host.activity.binding.clSeekBar.setVisibility(View.VISIBLE);
            host.activity.binding.ivRestore.setColorFilter(host.context.getResources().getColor(R.color.themeSelectionColor),
                    PorterDuff.Mode.SRC_IN);
            PaintView paintView = host.activity.paintView;
            // Restore paints back through the saved shaders, so strokes reveal eraseShader and
            // maskShader content in the normal drawing mode.
            paintView.erasePaint.setShader(paintView.eraseShader);
            paintView.erasePaint.setXfermode(null);
            paintView.drawPaint.setShader(paintView.maskShader);
            paintView.drawPaint.setXfermode(null);
        }
    }
    public static class DoneClickListener implements View.OnClickListener{
        public FreeCropActivity.ZalvoTorHost value;
        @Override
        public void onClick(View arg0) {
            FreeCropActivity.ZalvoTorHost host = this.value;
            // The finished bitmap goes into the static BitmapHolder.previewBitmap, where the next
            // screen or the caller can pick it up.
            BitmapHolder.previewBitmap = host.activity.paintView.getFinalBitmap();
            // A configured nextActivity is started for a result with the activity's requestCode;
            // otherwise the activity returns RESULT_OK (-1) and finishes.
            if (FreeCropActivity.nextActivity != null) {
                host.activity.startActivityForResult(new Intent(host.context, FreeCropActivity.nextActivity),
                        host.activity.requestCode);
            } else {
                host.activity.setResult(-1);
                host.activity.finish();
            }
        }
    }
    public static class EraseClickListener implements View.OnClickListener{
        public FreeCropActivity.ZalvoTorHost value;
        @Override
        public void onClick(View arg0) {
            FreeCropActivity.ZalvoTorHost host = this.value;
            host.resetTools();
            host.activity.binding.clSeekBar.setVisibility(View.VISIBLE);
            host.activity.binding.ivErase.setColorFilter(host.context.getResources().getColor(R.color.themeSelectionColor),
                    PorterDuff.Mode.SRC_IN);
            PaintView paintView = host.activity.paintView;
            paintView.erasePaint.setShader(null);
            // CLEAR mode makes erase strokes wipe pixels to transparent, which is why the erase
            // paint's shader is set to null just before.
            paintView.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // The draw paint samples userBitmap, with CLAMP repeating its edge pixels beyond its
            // bounds.
            paintView.drawPaint.setShader(new BitmapShader(paintView.userBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paintView.drawPaint.setXfermode(null);
        }
    }

}
