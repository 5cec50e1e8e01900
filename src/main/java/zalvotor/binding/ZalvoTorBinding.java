/*
 * Abstract data-binding class for the free-crop screen. It holds final references to the header,
 * footer, progress, seek-bar and recycler containers, the tool icons and the text views, all
 * assigned once in the constructor. It also holds a viewModel field of type
 * FreeCropActivity.ZalvoTorHost. setViewModel is left to the concrete binding, which uses the host
 * to wire the click handlers.
 */
package zalvotor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.freecrop.FreeCropActivity;

public abstract class ZalvoTorBinding extends ViewDataBinding {
  /**
   * The argument order must match the casts made by the concrete subclass; swapping two views of
   * the same type would compile but bind the wrong view.
   */
  public ZalvoTorBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clFooter, ConstraintLayout clHeader, ConstraintLayout clProgress, ConstraintLayout clRecyclerView, ConstraintLayout clSeekBar, ImageView ivBack, ImageView ivRestore, ImageView ivErase, ImageView ivCrop, RelativeLayout rlParent, View rlVision, RecyclerView rvDetect, SeekBar seekBarSize, TextView title, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFooter = clFooter;
    this.clHeader = clHeader;
    this.clProgress = clProgress;
    this.clRecyclerView = clRecyclerView;
    this.clSeekBar = clSeekBar;
    this.ivBack = ivBack;
    this.ivRestore = ivRestore;
    this.ivErase = ivErase;
    this.ivCrop = ivCrop;
    this.rlParent = rlParent;
    this.rlVision = rlVision;
    this.rvDetect = rvDetect;
    this.seekBarSize = seekBarSize;
    this.title = title;
    this.tvSize = tvSize;
  }
  public final ConstraintLayout clFooter;

  public final ConstraintLayout clHeader;

  public final ConstraintLayout clProgress;

  public final ConstraintLayout clRecyclerView;

  public final ConstraintLayout clSeekBar;

  public final ImageView ivBack;

  public final ImageView ivRestore;

  public final ImageView ivErase;

  public final ImageView ivCrop;

  public final RelativeLayout rlParent;

  /**
   * rlVision is typed as a plain View despite its name.
   */
  public final View rlVision;

  public final RecyclerView rvDetect;

  public final SeekBar seekBarSize;

  public final TextView title;

  public final TextView tvSize;

  /**
   * This is set through setViewModel, and the click listeners read the host's activity and context
   * from it.
   */
  public FreeCropActivity.ZalvoTorHost viewModel;

  /**
   * Implementations store the host and schedule a rebind so the click listeners pick up the new
   * host.
   */
  public abstract void setViewModel(FreeCropActivity.ZalvoTorHost viewModel);
}
