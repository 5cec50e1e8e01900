/*
 * Creates generated bindings for the two crop layouts once a view's layout id and root tag agree,
 * and names two further mappers that data binding consults for other layouts. For a mapped layout
 * id, a root view that lacks a tag, or whose tag does not match that layout, throws instead of
 * returning a binding.
 */
package app.crop.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import zalvotor.binding.ZalvoTorBindingImpl;
import zalvotor.binding.ItemTextBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the two crop layouts to their generated bindings. Layout ids not in layoutIds fall through
 * to null, so the mappers from collectDependencies can handle them.
 */
public class CropDataBinderMapper extends DataBinderMapper{
    private static final int LAYOUT_ZALVOTOR_ACTIVITY = 1;
    private static final int LAYOUT_ZALVOTOR_ADAPTER = 2;
    /**
     * SparseIntArray.get returns 0 for an absent key, so the local ids start at 1 and any value
     * above 0 means the layout is one of these two.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.free_crop_activity, LAYOUT_ZALVOTOR_ACTIVITY);
        layoutIds.put(R.layout.free_crop_adapter, LAYOUT_ZALVOTOR_ADAPTER);
    }


    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new app.common.binding.CommonDataBinderMapper());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ZALVOTOR_ACTIVITY: {
                    // The root view's tag must equal this exact string; a tag from the other crop
                    // layout, or any other value, reaches the throw below.
                    if("layout/free_crop_activity_0".equals(tag)) {
                        return new ZalvoTorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for free_crop_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_ZALVOTOR_ADAPTER: {
                    if("layout/free_crop_adapter_0".equals(tag)) {
                        return new ItemTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for free_crop_adapter is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This overload never returns a binding: a null or empty array returns null at once, and
        // for a mapped id it only checks that the first view has a tag before returning null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
