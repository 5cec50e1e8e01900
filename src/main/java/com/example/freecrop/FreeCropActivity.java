package com.example.freecrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.crop.ui.CropAdapter;
import app.crop.ui.PaintView;
import app.crop.ui.R;
import app.crop.ui.ZoomView;
import lib.editor.crop.BitmapHolder;
import zalvotor.binding.ZalvoTorBinding;

/**
 * Cuts the person out of the photo in BitmapHolder.editableBitmap: the mask task marks the
 * background in red, the erase and restore brushes correct it, and Done hands the cut-out on.
 */
public class FreeCropActivity extends AppCompatActivity implements PaintView.MatrixListener {

    /**
     * Static; MainActivity sets it to the screen Done opens.
     */
    public static Class<?> nextActivity;

    //Codes checked when a started screen returns
    public int requestCode = 100;
    /**
     * RESULT_FIRST_USER is 1, so this is 999, the code that closes the whole edit chain.
     */
    public int resultCode = RESULT_FIRST_USER + 998;

    public ZalvoTorBinding binding;
    public ZoomView zoomView;
    public PaintView paintView;
    /** The photo being cut out. */
    public Bitmap sourceBitmap;
    /** The mask the task made, kept so later crop clicks don't segment again. */
    public Bitmap maskBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.free_crop_activity);
        binding.setViewModel(new ZalvoTorHost(this));

        if (BitmapHolder.editableBitmap == null) {
            finish();
            return;
        }
        sourceBitmap = BitmapHolder.editableBitmap.copy(Bitmap.Config.ARGB_8888, true);
        showPhoto();

        binding.rvDetect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvDetect.setAdapter(new ZalvoTorOwner(this));

        binding.seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvSize.setText("" + progress);
                paintView.setEraseSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Puts a fresh ZoomView with the photo in rl_parent, fitted to it.
     */
    public void showPhoto() {
        binding.rlParent.removeAllViews();
        zoomView = new ZoomView(this);
        zoomView.setUserImage(sourceBitmap);
        binding.rlParent.addView(zoomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Lays a PaintView with the mask (tinted red by PaintView) over the photo, both fitted again,
     * and shows the tools that work on it.
     */
    public void applyMask(Bitmap mask) {
        showPhoto();
        paintView = new PaintView(this, sourceBitmap, mask);
        // Half see-through, so the photo shows under the red.
        paintView.setAlpha(0.6f);
        binding.rlParent.addView(paintView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fresh mask starts with a fresh brush.
        binding.seekBarSize.setProgress(paintView.eraseSize);
        findViewById(R.id.freecrop_brush_tools).setVisibility(View.VISIBLE);
        findViewById(R.id.freecrop_done_group).setVisibility(View.VISIBLE);
        binding.clProgress.setVisibility(View.GONE);
    }

    /**
     * The photo under the mask follows the mask's pinch and pan.
     */
    @Override
    public void onMatrixChanged(Matrix matrix) {
        zoomView.setUserMatrix(matrix);
    }

    //Closes this screen when the started one returns the result code
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == this.resultCode) {
            setResult(this.resultCode);
            finish();
        }
    }

    //Inner classes -------------------------------------------------------------------------------

    /**
     * The binding's view model: its click listeners reach the activity through it.
     */
    public class ZalvoTorHost {
        public Context context;
        public FreeCropActivity activity = FreeCropActivity.this;

        public ZalvoTorHost(Context c) {
            context = c;
        }

        /**
         * Clears the selection tint of the crop, erase and restore icons and hides the size bar.
         */
        public void resetTools() {
            binding.ivCrop.clearColorFilter();
            binding.ivErase.clearColorFilter();
            binding.ivRestore.clearColorFilter();
            binding.clSeekBar.setVisibility(View.GONE);
        }
    }

    /**
     * The "Background" list; CropClickListener reaches the activity through it.
     */
    public class ZalvoTorOwner extends CropAdapter {
        public FreeCropActivity activity = FreeCropActivity.this;

        public ZalvoTorOwner(Context context) {
            super(context);
        }
    }
}
