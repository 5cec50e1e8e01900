package com.zalmera.savepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.rate.RateDialog;

import com.zalmera.runawayaurora.R;

import lib.editor.crop.BitmapHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Save screen, opened by the aurora screen's share with the capture in BitmapHolder.bitmap. Saves
 * it into Pictures/&lt;app_folder_name&gt;/ (the folder My Work lists), shows it, shares the file
 * and leads home.
 */
public class SaveActivity extends AppCompatActivity {

    /** Returned by home; each screen of the edit chain passes it on and closes. */
    public static final int RESULT_HOME = 999;
    /** The FileProvider declared in the manifest for the saved images. */
    public static final String AUTHORITY_SUFFIX = ".fileprovider";

    /** The saved image, or null when saving failed. */
    public File savedFile;

    //Lifecycle events ----------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.save_activity);

        Bitmap capture = BitmapHolder.bitmap;
        if (capture == null) {
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.save_preview)).setImageBitmap(capture);

        savedFile = saveImage(capture);
        TextView pathText = findViewById(R.id.save_path);
        if (savedFile != null) {
            pathText.setText(getString(R.string.save_saved_to, "Pictures/"
                    + getString(R.string.app_folder_name) + "/" + savedFile.getName()));
        } else {
            pathText.setText(R.string.save_failed);
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }

        findViewById(R.id.save_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });
        findViewById(R.id.save_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_HOME);
                finish();
            }
        });

        RateDialog rateDialog = new RateDialog();
        rateDialog.message = getString(R.string.rate_message);
        rateDialog.setup(this, this).show();
    }

    //Functions -----------------------------------------------------------------------------------

    /**
     * Writes the bitmap as a PNG named after the time of saving, zero-padded, so the folder's
     * name order is the save order. Returns the file, or null when it can't be written.
     */
    public File saveImage(Bitmap bitmap) {
        File appFolder = new File(Environment.getExternalStorageDirectory().toString() +
                "/Pictures/" + getResources().getString(R.string.app_folder_name));
        if (!appFolder.isDirectory() && !appFolder.mkdirs()) {
            return null;
        }
        // Two saves within one millisecond get the next free number, which still sorts later.
        long stamp = System.currentTimeMillis();
        File file = new File(appFolder, String.format("Aurora_%015d.png", stamp));
        while (file.exists()) {
            file = new File(appFolder, String.format("Aurora_%015d.png", ++stamp));
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return file;
            }
        } catch (IOException e) {
            // Reported below like a failed compress.
        }
        file.delete();
        return null;
    }

    /** Hands the saved file to the app the user picks, through a content Uri. */
    public void shareImage() {
        if (savedFile == null) {
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + AUTHORITY_SUFFIX, savedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.save_share_with)));
    }
}
