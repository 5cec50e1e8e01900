package gallery.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one picker tile in the gallery grid: its icon and the title under it.
 */
public abstract class GalleryImagePickerListBinding extends ViewDataBinding {
  public GalleryImagePickerListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
  public final ImageView icon;

  public final TextView title;

}
