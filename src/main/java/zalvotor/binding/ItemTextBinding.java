/*
 * Abstract data-binding class for a layout with one text view, exposed as itemText.
 */
package zalvotor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {
  /**
   * The text view is supplied by the subclass from its mapped view array.
   */
  public ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }
  public final TextView itemText;

}
