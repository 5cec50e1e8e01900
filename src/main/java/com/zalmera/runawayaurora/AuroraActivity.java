/*
 * An edit screen for the photo left in BitmapHolder's static fields by the crop screens. onCreate
 * closes at once when there is none; otherwise it copies the photo, sizes both containers to its
 * width:height ratio, shows the preview in two image views and wires the opacity slider, the
 * aurora list and the ratio list. A ratio pick only reshapes the outer container. Leaving by back
 * asks for confirmation and may show one interstitial, tracked by a static flag; a matching result
 * from a started screen closes this one and passes the code upward.
 */
package com.zalmera.runawayaurora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import lib.common.ads.AdBanner;
import lib.common.ads.InterstitialAd;
import app.aurora.adapter.AuroraAdapter;
import com.zalmera.runawayaurora.binding.AuroraBindingBase;
import lib.common.aurora.touch.AuroraTouchListener;
import lib.common.dialog.ConfirmDialog;
import lib.editor.crop.BitmapHolder;
import lib.editor.crop.RatioAdapter;

public class AuroraActivity extends AppCompatActivity {

    public AuroraBindingBase binding;
    public Bitmap photo;

    /**
     * Static, so it lasts for the process: once show reports true, later instances neither create
     * nor show another interstitial.
     */
    public static boolean interstitialShown;
    public InterstitialAd interstitialAd;

    //Codes checked when a started screen returns
    public int requestCode = 100;
    /**
     * RESULT_FIRST_USER is 1, so this is 999; it is both the result awaited from a started screen
     * and the one sent back.
     */
    public int resultCode = Activity.RESULT_FIRST_USER + 998;

    /**
     * MainActivity sets this to SaveActivity before starting the crop screens.
     */
    public static Class<?> saveClass;



    //Lifecycle events ----------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_aurora);
        binding.setViewModel(new ContextHolder(this));

        // Without a bitmap from the earlier screens there is nothing to edit; the return keeps the
        // rest of onCreate from using a null photo.
        if (BitmapHolder.editableBitmap == null){
            finish();
            return;
        }else {
            // A mutable ARGB_8888 copy, so changes made here leave the shared bitmap as it was.
            photo = BitmapHolder.editableBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        ConstraintLayout.LayoutParams mainLayoutParams = (ConstraintLayout.LayoutParams) binding.mainContainer.getLayoutParams();
        // The ratio string is the photo's size, e.g. a 1200x1600 photo gives "1200:1600", so the
        // container keeps the photo's shape at any screen size.
        mainLayoutParams.dimensionRatio = "" + photo.getWidth() + ":" + photo.getHeight();
        binding.mainContainer.setLayoutParams(mainLayoutParams);

        ConstraintLayout.LayoutParams userLayoutParams = (ConstraintLayout.LayoutParams) binding.userContainer.getLayoutParams();
        userLayoutParams.dimensionRatio = "" + photo.getWidth() + ":" + photo.getHeight();
        binding.userContainer.setLayoutParams(userLayoutParams);

        binding.userContainer.setOnTouchListener(new AuroraTouchListener());

        binding.userImage.setImageBitmap(BitmapHolder.previewBitmap);
        binding.userOriginalImage.setImageBitmap(BitmapHolder.previewBitmap);

        binding.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The empty-string concatenation matters: passing the int alone to setText would
                // be taken as a string resource id.
                binding.opacityText.setText(progress + "");
                // Progress maps to alpha as progress/100, e.g. 40 gives 0.4 and 100 gives fully opaque;
                // the label shows the raw value.
                binding.userOriginalImage.setAlpha(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        AuroraAdapter auroraAdapter = new SkyAdapter(this);
        binding.auroraList.setAdapter(auroraAdapter);

        binding.ratioList.setAdapter(new RatioAdapter(this) {
            @Override
            public void onRatioSelected(int position, int width, int height) {
                ConstraintLayout.LayoutParams mainLayoutParams;
                // Position 0 restores the photo's own ratio and ignores width and height; any
                // other entry uses them, e.g. 16 and 9 give "16:9".
                if (position == 0) {
                    mainLayoutParams = (ConstraintLayout.LayoutParams) binding.mainContainer.getLayoutParams();
                    mainLayoutParams.dimensionRatio = "" + photo.getWidth() + ":" + photo.getHeight();
                } else {
                    mainLayoutParams = (ConstraintLayout.LayoutParams) binding.mainContainer.getLayoutParams();
                    mainLayoutParams.dimensionRatio = "" + width + ":" + height;
                }
                binding.mainContainer.setLayoutParams(mainLayoutParams);
            }
        });



        new AdBanner(this, binding.adLayout, AdBanner.AdSize.BANNER);

        if (!interstitialShown) {
            // Created only when no interstitial has been shown yet, the same check onConfirm makes
            // before calling show.
            interstitialAd = new InterstitialAd(this, false) {
                @Override
                public void onAdClosed() {

                }
            };
        }
    }





    //Inner class ---------------------------------------------------------------------------------
    /**
     * The thumbnail strip; AuroraClickListener reaches this screen through it.
     */
    public class SkyAdapter extends AuroraAdapter {
        public AuroraActivity activity = AuroraActivity.this;

        public SkyAdapter(Context context) {
            super(context);
        }
    }

    /**
     * Bound as the layout's view model, giving the layout both the context and this activity.
     */
    public class ContextHolder {
        public Context context;
        public AuroraActivity activity = AuroraActivity.this;

        public ContextHolder(Context c) {
            context = c;
        }

    }

    //Closes this screen when the started one returns the result code
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; setResult then passes 999 on to the screen that started this one,
        // so a caller waiting for it can close in turn.
        if (requestCode == this.requestCode){
            if (resultCode == this.resultCode){
                setResult(this.resultCode);
                finish();
            }
        }
    }

    //DiscardChanges.
    @Override
    public void onBackPressed() {
        new ConfirmDialog(AuroraActivity.this, "",
                getResources().getString(R.string.discardChanges) + "?",
                getResources().getString(R.string.yes),
                getResources().getString(R.string.no)){

            @Override
            public void onConfirm() {
                if (!interstitialShown){
                    // The result of show goes into the static flag, and the screen finishes
                    // whether or not the ad appeared.
                    interstitialShown  = interstitialAd.show();
                }
                AuroraActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        };
    }


}
