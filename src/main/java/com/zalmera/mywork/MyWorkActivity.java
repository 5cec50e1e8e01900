/*
 * Lists the images saved in the app's folder under the shared Pictures directory. onCreate makes
 * the window full screen, binds the layout, adds a banner ad and attaches a WorkAdapter, then
 * calls loadImages. loadImages sorts the folder's files by name, decodes each one, halves its
 * size, reverses the list and hands it to that adapter, showing a short notice when nothing was
 * found.
 */
package com.zalmera.mywork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import lib.common.ads.AdBanner;
import lib.common.mywork.ImageItem;
import lib.common.mywork.R;
import lib.common.mywork.WorkAdapter;
import lib.common.mywork.databinding.MyWorkBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyWorkActivity extends AppCompatActivity {

    public MyWorkBinding binding;
    /**
     * Holds the same list object that loadImages gives the adapter, so both see the same items; it
     * is replaced as a whole on each load.
     */
    public ArrayList<ImageItem> images;

    //Lifecycle events ----------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the layout is set below, because requesting a window feature after
        // content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.mywork_activity);
        binding.setViewModel(new WorkCallback(this));

        new AdBanner(this, binding.adContainer, AdBanner.AdSize.BANNER);

        // Has to be attached before loadImages, which reads the adapter back with getAdapter and
        // casts it to WorkAdapter to fill it.
        binding.imageList.setAdapter(new WorkAdapter(this));

        loadImages();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //Functions -----------------------------------------------------------------------------------
    public void loadImages(){
        ArrayList<ImageItem> loadedImages = new ArrayList<>();

        File appFolder = new File(Environment.getExternalStorageDirectory().toString() +
                "/Pictures/" + getResources().getString(R.string.app_folder_name));
        if (appFolder.isDirectory()){
            // listFiles gives null when the folder can't be read, so the null check guards the
            // loop as well as the empty case.
            File[] workFiles = appFolder.listFiles();
            if (workFiles != null && workFiles.length > 0){
                // listFiles has no set order; names sort in save order (SaveActivity names them).
                java.util.Arrays.sort(workFiles);
                for (File workFile : workFiles){
                    ImageItem newImageItem = new ImageItem();
                    newImageItem.path = workFile.getAbsolutePath();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    newImageItem.bitmap = BitmapFactory.decodeFile(workFile.getAbsolutePath(), options);
                    // A subfolder or a file that isn't an image decodes to null and is left out.
                    if (newImageItem.bitmap == null) continue;

                    // Halves each side with integer division, e.g. 1081x1920 becomes 540x960, so
                    // each thumbnail holds about a quarter of the pixels.
                    newImageItem.bitmap = Bitmap.createScaledBitmap(
                            newImageItem.bitmap,
                            newImageItem.bitmap.getWidth() / 2,
                            newImageItem.bitmap.getHeight() / 2,
                            true);

                    loadedImages.add(newImageItem);
                }
            }
        }


        //Newest files first
        Collections.reverse(loadedImages);

        images = loadedImages;

        WorkAdapter workAdapter = (WorkAdapter) binding.imageList.getAdapter();
        workAdapter.items = images;
        // The adapter's list is swapped in place, so notifyDataSetChanged is what makes the list
        // view redraw with the new items.
        workAdapter.notifyDataSetChanged();

        // Also reached when the folder doesn't exist, since the list is then empty.
        if (images.size() <= 0){
            Toast.makeText(this,
                    getResources().getString(R.string.noImageSavedYet) + "!",
                    Toast.LENGTH_SHORT).show();
        }

    }


    //Inner class ---------------------------------------------------------------------------------
    public class WorkCallback {

        public WorkCallback(Context c) {
        }
    }

}
