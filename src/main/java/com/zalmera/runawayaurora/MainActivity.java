/*
 * The app's start screen and the entry to the editing flow. Five seconds after creation it hides
 * the content, checks gallery permission and, if granted, may show an interstitial. openGallery
 * asks the gallery screen for one image; its result is loaded with Glide, fitted to the screen,
 * stored in BitmapHolder's static fields and, once the static next-screen links are set, the ratio
 * crop screen is started. Permission results under code 123 lead back to openGallery when
 * pendingGallery is set. Back hides the content first and needs a second press within two seconds
 * to exit; feedback mail and the developer page are also reached from here.
 */
package com.zalmera.runawayaurora;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.freecrop.FreeCropActivity;
import com.example.gallery.GalleryActivity;
import com.example.ratiocrop.RatioCropActivity;
import com.zalmera.savepage.SaveActivity;
import lib.common.ads.InterstitialAd;
import com.zalmera.runawayaurora.binding.MainBindingBase;
import gallery.ui.GalleryPermission;
import lib.editor.crop.BitmapHolder;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    public MainBindingBase binding;
    /**
     * When true, a permission grant under code 123 opens the gallery straight away.
     */
    public boolean pendingGallery = false;
    /**
     * Instance field, set from interstitialAd.show(); once true, the ad is neither created nor
     * shown again by this instance.
     */
    public boolean interstitialShown = false;

    public InterstitialAd interstitialAd;
    /**
     * Becomes true only in the ad's onAdClosed callback; the delayed task shows the ad only while
     * it is false, so an ad already closed isn't shown again.
     */
    public boolean adClosed = false;

    /**
     * True for two seconds after the first back press; a second press in that window exits.
     */
    public boolean exitPending = false;


    //Lifecycle events ----------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setViewModel(new DeveloperLink(this));

        // Always true for a fresh instance, since the flag starts false, so the ad object is
        // always created here.
        if (!interstitialShown) {
            interstitialAd = new InterstitialAd(this, false) {
                @Override
                public void onAdClosed() {
                    MainActivity.this.adClosed = true;
                }
            };
        }

        // A Handler made without a looper argument uses this thread's, so the task runs on the
        // main thread after 5000 ms; it hides the content and shows the ad only when permission is
        // held and the ad hasn't been shown or closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.contentLayout.setVisibility(View.INVISIBLE);

                if (GalleryPermission.check(MainActivity.this, MainActivity.this,true)){
                    if (!interstitialShown && !adClosed) {
                        interstitialShown = interstitialAd.show();
                    }
                }

            }
        }, 5000);
    }



    //Functions -----------------------------------------------------------------------------------
    public final void openGallery(){
        // The gallery reads these static fields when it starts, so they must be set before the
        // intent; request code 301 routes its result to the matching case below.
        GalleryActivity.selectionEnabled = true;
        GalleryActivity.selectionLimit = 1;
        GalleryActivity.preselectedImages = null;
        startActivityForResult(new Intent(MainActivity.this, GalleryActivity.class),301);

    }

    //Send feedback
    public static void sendFeedbackEmail(MainActivity context) {
        final Resources res = context.getResources();
        final String body = "\n App mode : " + context.getResources().getString(R.string.app_name);
        final Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_EMAIL, res.getStringArray(R.array.receipients));
        send.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + String.format(res.getString(R.string.app_name)));
        send.putExtra(Intent.EXTRA_TEXT, "" + body);
        send.setType("message/rfc822");
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo best = null;
        final List<ResolveInfo> infos = context.getApplicationContext().getPackageManager().queryIntentActivities(send, 0);
        //Prefer the Gmail app when it is installed
        for (final ResolveInfo info : infos) {
            // The loop never breaks, so if several handlers match, the last one listed wins.
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }

        if (best != null) {
            send.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }

        try {
            context.getApplicationContext().startActivity(send);
        } catch (ActivityNotFoundException e) {
            // Reached only when no app accepts the intent, whether a Gmail handler was chosen or
            // not.
            Toast.makeText(context.getApplicationContext(), "You do not have Gmail installed", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When GalleryPermission.check returns false, case 123 falls through to 301, whose own
        // requestCode check then stops anything from running.
        switch (requestCode) {
            case 123:
                // On a grant the break stops here, whether or not the gallery was opened.
                if (GalleryPermission.check(MainActivity.this, MainActivity.this, true)){
                    if (pendingGallery) {
                        openGallery();
                    }
                    break;
                }
            case 301:
                if (requestCode == 301 && resultCode == 302){
                    // Paths come back under the "Image" extra; only the first is used, matching
                    // the selection limit of one.
                    String[] path = data.getStringArrayExtra("Image");
                    if (path != null && path.length > 0){
                        String photo = path[0];
                        Log.e("MainActivity", "onActivityResult: " + photo);

                        final Activity context = this;

                        //Load the picked image as a bitmap
                        Glide.with(this).asBitmap().load(photo).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Bitmap editableBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);

                                //Scale the image down to fit the screen
                                DisplayMetrics displaymetrics = new DisplayMetrics();
                                context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                                float h1 = displaymetrics.heightPixels;
                                float w1 = displaymetrics.widthPixels;
                                float w2 = editableBitmap.getWidth();
                                float h2 = editableBitmap.getHeight();

                                // Each scale is the fraction by which that side exceeds the
                                // screen, and the larger one is kept, so the factor 1 - scale
                                // equals the smaller of screenWidth/width and screenHeight/height.
                                // On a 1080x1920 screen a 2160x3000 image gives 0.5 and 0.36,
                                // keeps 0.5 and becomes 1080x1500; a 540x960 image gives -1 for
                                // both and is enlarged to 1080x1920.
                                float scaleW = (w2 - w1) / w2;
                                float scaleH = (h2 - h1) / h2;
                                float scale = scaleW > scaleH ? scaleW : scaleH;
                                int w = (int) (w2 * ((-(1.f * scale)) + 1));
                                int h = (int) (h2 * ((-(1.f * scale)) + 1));

                                // Both static fields get separate bitmaps; AuroraActivity later
                                // reads editableBitmap and closes itself if it is null.
                                BitmapHolder.scaledBitmap = Bitmap.createScaledBitmap(editableBitmap, w, h, true);
                                BitmapHolder.editableBitmap = BitmapHolder.scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);

                                // The crop screens pick their successor from these static fields,
                                // so they are set before starting: ratio crop, then free crop,
                                // then AuroraActivity.
                                RatioCropActivity.nextActivity = FreeCropActivity.class;
                                FreeCropActivity.nextActivity = AuroraActivity.class;
                                AuroraActivity.saveClass = SaveActivity.class;
                                MainActivity.this.startActivityForResult(new Intent(MainActivity.this, RatioCropActivity.class), 100);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
                    }
                }
                break;
        }
    }

    //Press back twice to exit.
    @Override
    public void onBackPressed() {

        // A visible content panel takes the first back press; it is hidden instead of counting
        // toward exit.
        if (binding.contentBinding.getRoot().getVisibility() == View.VISIBLE){
            binding.contentBinding.getRoot().setVisibility(View.INVISIBLE);
        }else {
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(this, getResources().getString(R.string.pressBack), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            } else {
                // finishAffinity closes this activity and every activity below it in the task with
                // the same affinity.
                finishAffinity();
            }
        }
    }


    //RuntimePermission.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // All of the first three results must be granted; otherwise the check is made
                // again with false as its last argument.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingGallery) {
                        openGallery();
                    }
                }else {
                    GalleryPermission.check(MainActivity.this, MainActivity.this,false);
                }

                break;
        }
    }




    //Inner class -----------------------------------------------------------------------------------
    public class DeveloperLink {
        public Context context;
        public MainActivity activity = MainActivity.this;

        public DeveloperLink(Context c) {
            context = c;
        }

        /**
         * Opens the developer's store page with ACTION_VIEW and shows a notice when no installed
         * app can handle it.
         */
        public void openDeveloperPage() {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
            } catch (android.content.ActivityNotFoundException anfe) {
                Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

    }
}
