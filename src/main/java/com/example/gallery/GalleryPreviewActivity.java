/*
 * onCreate inflates the layout through data binding, has Glide load the extra's path into the
 * binding's image view, and makes the back button finish the screen.
 */
package com.example.gallery;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import gallery.ui.R;
import gallery.ui.binding.GalleryActivityPreviewBindingImpl;

/**
 * Shows one photo, whose path comes in the extra "image", on the whole screen.
 */
public class GalleryPreviewActivity extends AppCompatActivity {

    public GalleryActivityPreviewBindingImpl binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (GalleryActivityPreviewBindingImpl) DataBindingUtil.setContentView(this, R.layout.gallery_activity_preview);
        // Glide loads the image off the main thread and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(binding.image);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
