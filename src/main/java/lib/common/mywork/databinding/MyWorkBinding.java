package lib.common.mywork.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.mywork.MyWorkActivity;

/**
 * Binding for mywork_activity: the list of saved images and the ad container under it.
 */
public abstract class MyWorkBinding extends ViewDataBinding {
    public final RelativeLayout adContainer;
    public final RecyclerView imageList;
    /** Written by setViewModel before the binding is marked dirty. */
    public MyWorkActivity.WorkCallback viewModel;

    public MyWorkBinding(Object bindingComponent, View root, int localFieldCount,
                         RelativeLayout adContainer, RecyclerView imageList) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.imageList = imageList;
    }

    /** Stores the screen's callback and flags the binding for a rebind. */
    public abstract void setViewModel(MyWorkActivity.WorkCallback viewModel);
}
