/*
 * getDataBinder turns a layout id into a binding in two checks: the id must map, through
 * layoutIds, to LAYOUT_MYWORKACTIVITY, and the inflated root view's tag must name the one accepted
 * variant. Only then is MyWorkBindingImpl built. Any other id yields null.
 */
package app.common.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lib.common.mywork.R;
import lib.common.mywork.databinding.MyWorkBindingImpl;

/**
 * Maps the common module's one layout, mywork_activity, to its binding.
 */
public class CommonDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_MYWORKACTIVITY = 1;
    /**
     * SparseIntArray.get returns 0 for an unknown id, so the constants start at 1.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.mywork_activity, LAYOUT_MYWORKACTIVITY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id missing from layoutIds reads as 0, which equals no constant, so it falls through
        // to null.
        if (layoutIds.get(layoutId) == LAYOUT_MYWORKACTIVITY) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the tag layout/mywork_activity_0 is accepted; a view with another tag is an
            // error, not a null result.
            if ("layout/mywork_activity_0".equals(tag)) {
                return new MyWorkBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for mywork_activity is invalid. Received: " + tag);
        }
        return null;
    }
}
