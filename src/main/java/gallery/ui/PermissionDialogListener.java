/*
 * Dialog button listener that asks for storage-read, camera and storage-write permissions for the
 * given activity. The same request is made whichever button is clicked. The answer arrives in the
 * activity's onRequestPermissionsResult under request code 123, so the activity must check for
 * that same code.
 */
package gallery.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

  public final Activity activity;

  public PermissionDialogListener(Activity activity) {
    this.activity = activity;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public void onClick(DialogInterface dialog, int which) {
    ActivityCompat.requestPermissions(activity,
        new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
        123);
  }
}
