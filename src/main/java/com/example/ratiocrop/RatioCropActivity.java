package com.example.ratiocrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.runawayaurora.R;

import lib.editor.crop.BitmapHolder;
import lib.editor.crop.RatioAdapter;

/**
 * Crops the picked photo (BitmapHolder.scaledBitmap) to the largest centred area of a chosen ratio
 * and hands the crop on to nextActivity in BitmapHolder.editableBitmap.
 */
public class RatioCropActivity extends AppCompatActivity {

    /**
     * Static; MainActivity sets it before the edit chain starts.
     */
    public static Class<?> nextActivity;

    public Bitmap photo;
    /** The photo cropped to the chosen ratio; the whole photo for Original. */
    public Bitmap croppedBitmap;
    public ImageView photoView;

    //Codes checked when a started screen returns
    public int requestCode = 100;
    /**
     * RESULT_FIRST_USER is 1, so this is 999; onActivityResult compares against it.
     */
    public int resultCode = Activity.RESULT_FIRST_USER + 998;


    //Lifecycle events ----------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ratio_crop_activity);

        if (BitmapHolder.scaledBitmap == null) {
            finish();
            return;
        }
        photo = BitmapHolder.scaledBitmap;
        photoView = findViewById(R.id.ratioPhoto);
        crop(photo.getWidth(), photo.getHeight());

        RecyclerView ratioList = findViewById(R.id.ratioCropList);
        ratioList.setAdapter(new RatioAdapter(this) {
            @Override
            public void onRatioSelected(int position, int width, int height) {
                // Position 0 keeps the photo's own ratio, i.e. the whole photo.
                if (position == 0) {
                    crop(photo.getWidth(), photo.getHeight());
                } else {
                    crop(width, height);
                }
            }
        });

        findViewById(R.id.ratioNextButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A mutable copy, so the next screen's edits never reach scaledBitmap.
                BitmapHolder.editableBitmap = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                startActivityForResult(new Intent(RatioCropActivity.this, nextActivity), requestCode);
            }
        });
    }

    /**
     * Cuts the largest centred width:height area out of the photo and shows it; e.g. a 300x200
     * photo gives 200x200 for 1:1 and 160x200 for 4:5.
     */
    public void crop(int width, int height) {
        int w = photo.getWidth();
        int h = photo.getHeight();
        // Wider than the ratio: keep the full height, else keep the full width.
        if ((long) w * height > (long) h * width) {
            w = (int) ((long) h * width / height);
        } else {
            h = (int) ((long) w * height / width);
        }
        croppedBitmap = Bitmap.createBitmap(photo, (photo.getWidth() - w) / 2, (photo.getHeight() - h) / 2, w, h);
        photoView.setImageBitmap(croppedBitmap);
    }

    //Closes this screen when the started one returns the result code
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returning 999 closes this screen and passes the code on, so the screen
        // below closes as well.
        if (requestCode == this.requestCode) {
            if (resultCode == this.resultCode) {
                setResult(this.resultCode);
                finish();
            }
        }
    }
}
