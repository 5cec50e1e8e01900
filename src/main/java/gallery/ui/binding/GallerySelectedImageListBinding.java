package gallery.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the thumbnail of one selected photo in the gallery's strip.
 */
public abstract class GallerySelectedImageListBinding extends ViewDataBinding {
  public GallerySelectedImageListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
  public final ImageView image;

}
