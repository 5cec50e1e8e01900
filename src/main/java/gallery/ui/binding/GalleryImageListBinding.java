package gallery.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one photo cell in the gallery grid: the photo and its check mark.
 */
public abstract class GalleryImageListBinding extends ViewDataBinding {
  public GalleryImageListBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.image = image;
  }
  public final CheckBox checkBox;

  public final ImageView image;

}
