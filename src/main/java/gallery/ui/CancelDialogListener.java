/*
 * Dialog button listener with an empty body, so a click runs no code.
 */
package gallery.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
