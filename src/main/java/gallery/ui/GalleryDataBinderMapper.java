/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into a small local constant through layoutIdMap, and that constant picks which
 * binding to construct. Before a binding is built, the root view's tag must match the expected
 * layout tag. Layouts this mapper does not know are left to the mappers returned by
 * collectDependencies.
 */
package gallery.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.shared.binding.SharedBinderMapper;
import gallery.ui.binding.GalleryActivityBindingImpl;
import gallery.ui.binding.GalleryActivityPreviewBindingImpl;
import gallery.ui.binding.GalleryImageListBindingImpl;
import gallery.ui.binding.GalleryImagePickerListBindingImpl;
import gallery.ui.binding.GallerySelectedImageListBindingImpl;

public class GalleryDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_GALLERYACTIVITY = 1;
    private static final int LAYOUT_GALLERYACTIVITYPREVIEW = 2;
    private static final int LAYOUT_GALLERYIMAGELIST = 3;
    private static final int LAYOUT_GALLERYIMAGEPICKERLIST = 4;
    private static final int LAYOUT_GALLERYSELECTEDIMAGELIST = 5;
    /**
     * Keys are R.layout ids and values are the local constants 1 to 5; any id not listed reads
     * back as 0.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(5);
    static {
        layoutIdMap.put(R.layout.gallery_activity, LAYOUT_GALLERYACTIVITY);
        layoutIdMap.put(R.layout.gallery_activity_preview, LAYOUT_GALLERYACTIVITYPREVIEW);
        layoutIdMap.put(R.layout.gallery_image_list, LAYOUT_GALLERYIMAGELIST);
        layoutIdMap.put(R.layout.gallery_image_picker_list, LAYOUT_GALLERYIMAGEPICKERLIST);
        layoutIdMap.put(R.layout.gallery_selected_image_list, LAYOUT_GALLERYSELECTEDIMAGELIST);
    }
    public GalleryDataBinderMapper() {
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The AndroidX base-adapters mapper and SharedBinderMapper are listed as dependencies, so
        // their layouts can be bound alongside this module's layouts.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new SharedBinderMapper());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so the later check for a value above 0
        // means the layout belongs to this module.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A mapped layout whose root has no tag cannot be matched to a variant, so it fails
            // with a RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_GALLERYACTIVITY: {
                    // The root tag must be exactly this layout's string; for example, a
                    // gallery_activity root carrying any other tag ends in the
                    // IllegalArgumentException below.
                    if("layout/gallery_activity_0".equals(tag)) {
                        return new GalleryActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_GALLERYACTIVITYPREVIEW: {
                    if("layout/gallery_activity_preview_0".equals(tag)) {
                        return new GalleryActivityPreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_activity_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_GALLERYIMAGELIST: {
                    if("layout/gallery_image_list_0".equals(tag)) {
                        return new GalleryImageListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_image_list is invalid. Received: " + tag);
                }
                case  LAYOUT_GALLERYIMAGEPICKERLIST: {
                    if("layout/gallery_image_picker_list_0".equals(tag)) {
                        return new GalleryImagePickerListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_image_picker_list is invalid. Received: " + tag);
                }
                case  LAYOUT_GALLERYSELECTEDIMAGELIST: {
                    if("layout/gallery_selected_image_list_0".equals(tag)) {
                        return new GallerySelectedImageListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_selected_image_list is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts missing from layoutIdMap, since every mapped case either
        // returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null before the layout id is even looked up.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and a missing tag throws for a mapped layout;
            // every other path returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
