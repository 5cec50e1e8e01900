/*
 * Maps this module's four layout resource ids to their generated binding classes. A static table
 * turns an R.layout id into a small local constant. getDataBinder then checks the tag on the
 * inflated root view and builds the matching binding. collectDependencies lists the mappers of
 * other modules, so the data binding library can ask them about layouts this table lacks. A null
 * result means the layout is not handled here, not that something failed.
 */
package app.aurora.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.runawayaurora.binding.AuroraBinding;
import com.zalmera.runawayaurora.binding.ItemBinding;
import com.zalmera.runawayaurora.binding.MainContentBinding;
import com.zalmera.runawayaurora.binding.SplashBinding;
import app.common.binding.CommonDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class AuroraDataBinderMapper extends DataBinderMapper {

    /**
     * Constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
     * layout that belongs elsewhere.
     */
    private static final int LAYOUT_ACTIVITYAURORA = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_ADAPTERSKY = 3;

    private static final int LAYOUT_LAYOUTHELP = 4;

    /**
     * Keys are R.layout ids and values are the constants above. The capacity of 4 matches the four
     * entries put in the static block.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(com.zalmera.runawayaurora.R.layout.activity_aurora, LAYOUT_ACTIVITYAURORA);
        layoutIds.put(com.zalmera.runawayaurora.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(com.zalmera.runawayaurora.R.layout.adapter_sky, LAYOUT_ADAPTERSKY);
        layoutIds.put(com.zalmera.runawayaurora.R.layout.layout_help, LAYOUT_LAYOUTHELP);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 8 matches the eight mappers added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.base.binding.BaseDataBinderMapper());
        result.add(new app.crop.ui.CropDataBinderMapper());
        result.add(new gallery.ui.GalleryDataBinderMapper());
        result.add(new CommonDataBinderMapper());
        result.add(new app.aurora.core.CoreDataBinderMapper());
        result.add(new app.aurora.ui.UiDataBinderMapper());
        result.add(new app.aurora.widget.WidgetDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id gives 0, skips the switch and ends in the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every layout listed here is expected to carry a tag on its root view. A missing tag
            // throws instead of returning null, so a view inflated without data binding is
            // reported at once.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIVITYAURORA: {
                    // Only this exact tag string is accepted. Any other tag on an activity_aurora
                    // view throws, with the received tag in the message.
                    if ("layout/activity_aurora_0".equals(tag)) {
                        return new AuroraBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_aurora is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // The class names do not follow the layout names (activity_main gives
                        // SplashBinding, layout_help gives MainContentBinding), so change the
                        // table and the switch together.
                        return new SplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERSKY: {
                    if ("layout/adapter_sky_0".equals(tag)) {
                        return new ItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_sky is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHELP: {
                    if ("layout/layout_help_0".equals(tag)) {
                        return new MainContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_help is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids that are not in layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Handles a binding made from several root views. Null or empty input returns null before
        // the table is consulted.
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root's tag is checked. After that check the method returns null for
            // all four layouts, so none of them gets a binding through this overload.
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
