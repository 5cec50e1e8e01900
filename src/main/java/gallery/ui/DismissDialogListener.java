/*
 * Dialog button listener that does nothing when a button is clicked.
 */
package gallery.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  @Override public void onClick(DialogInterface dialog, int which) {
    // do nothing
  }
}
