package com.example.gallery;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import gallery.ui.DismissDialogListener;
import gallery.ui.GalleryImageAdapter;
import gallery.ui.ImageItem;
import gallery.ui.R;
import gallery.ui.SelectedImageAdapter;
import gallery.ui.binding.GalleryActivityBindingImpl;

/**
 * Lets the user pick photos: a grid of the photos under DCIM and Pictures, newest first, after a
 * camera tile and a tile for the system's picker. Answers with result 302 and the selected paths
 * as the String[] extra "Image".
 */
public class GalleryActivity extends AppCompatActivity {

    /** When false, a tap on a photo answers with that photo at once instead of selecting it. */
    public static boolean selectionEnabled = true;
    /** How many photos can be selected at once. */
    public static int selectionLimit = 1;
    /** Paths that start selected, or null for none. */
    public static String[] preselectedImages;

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICKER = 2;
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp");

    public GalleryActivityBindingImpl binding;
    public ArrayList<ImageItem> items = new ArrayList<>();
    public ArrayList<String> selected = new ArrayList<>();
    public GalleryImageAdapter imageAdapter;
    public SelectedImageAdapter selectedAdapter;
    /** Where the camera app writes the photo being taken. */
    public Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (GalleryActivityBindingImpl) DataBindingUtil.setContentView(this, R.layout.gallery_activity);

        items.add(tile(R.string.galleryCamera, R.drawable.gallery_camera));
        items.add(tile(R.string.galleryPhotos, R.drawable.gallery_photos));
        for (File file : findImages()) {
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        if (preselectedImages != null) {
            selected.addAll(Arrays.asList(preselectedImages));
        }

        imageAdapter = new GalleryImageAdapter(items, this) {
            @Override
            public void onItemClick(int position, View view) {
                if (position == 0) {
                    takePhoto();
                } else if (position == 1) {
                    startPicker(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICKER);
                } else if (position > 1) {
                    toggle(items.get(position).path);
                }
            }
        };
        binding.imageList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.imageList.setAdapter(imageAdapter);
        selectedAdapter = new SelectedImageAdapter(this, selected);
        binding.selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.selectedList.setAdapter(selectedAdapter);
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWith(selected);
            }
        });
        selectionChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            if (resultCode != RESULT_OK) {
                // The camera app took no photo: drop the empty entry made for it.
                getContentResolver().delete(cameraUri, null, null);
                return;
            }
            ImageItem item = new ImageItem();
            item.path = pathOf(cameraUri);
            items.add(2, item);
            imageAdapter.notifyItemInserted(2);
            pick(item.path);
        } else if (requestCode == REQUEST_PICKER && resultCode == RESULT_OK && data != null && data.getData() != null) {
            pick(pathOf(data.getData()));
        }
    }

    /** Has the camera app take a photo into a new media store entry. */
    public void takePhoto() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        startPicker(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
    }

    private void startPicker(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.galleryNoApp, Toast.LENGTH_SHORT).show();
        }
    }

    /** Selects a photo the camera or the picker gave, unless it is already selected. */
    public void pick(String path) {
        if (!selected.contains(path)) {
            toggle(path);
        }
    }

    /**
     * Selects or unselects a photo. Selecting one more than selectionLimit shows a dialog
     * instead.
     */
    public void toggle(String path) {
        if (!selectionEnabled) {
            finishWith(Collections.singletonList(path));
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= selectionLimit) {
            new AlertDialog.Builder(this)
                    .setMessage(getResources().getQuantityString(R.plurals.galleryLimit, selectionLimit, selectionLimit))
                    .setPositiveButton(R.string.galleryOk, new DismissDialogListener())
                    .show();
            return;
        } else {
            selected.add(path);
        }
        selectionChanged();
    }

    /** Brings the grid's check marks, the strip and its label in line with the selection. */
    private void selectionChanged() {
        for (int i = 0; i < items.size(); i++) {
            ImageItem item = items.get(i);
            boolean isSelected = item.path != null && selected.contains(item.path);
            if (item.selected != isSelected) {
                item.selected = isSelected;
                imageAdapter.notifyItemChanged(i);
            }
        }
        selectedAdapter.notifyDataSetChanged();
        binding.selectedLabel.setText(getString(R.string.gallerySelected, selected.size(), selectionLimit));
    }

    private void finishWith(List<String> paths) {
        setResult(302, new Intent().putExtra("Image", paths.toArray(new String[0])));
        finish();
    }

    /** The file path of a media store entry, or the uri itself when it has none. */
    private String pathOf(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // not a media store entry
        }
        return uri.toString();
    }

    private ImageItem tile(int title, int icon) {
        ImageItem item = new ImageItem();
        item.title = getString(title);
        item.iconResId = icon;
        return item;
    }

    /** The image files under external storage's DCIM and Pictures folders, newest first. */
    public static List<File> findImages() {
        List<File> files = new ArrayList<>();
        File storage = Environment.getExternalStorageDirectory();
        collect(new File(storage, Environment.DIRECTORY_DCIM), files);
        collect(new File(storage, Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            if (child.isDirectory()) {
                // hidden folders such as .thumbnails hold copies, not photos
                if (!name.startsWith(".")) {
                    collect(child, files);
                }
            } else if (IMAGE_EXTENSIONS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                files.add(child);
            }
        }
    }
}
