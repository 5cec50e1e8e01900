package gallery.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The gallery's runtime permissions: storage read, camera and storage write.
 */
public final class GalleryPermission {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private GalleryPermission() {
    }

    /**
     * Returns true when all three permissions are granted. Otherwise returns false and, with ask,
     * requests them under code 123; without ask, shows a dialog that explains why they are needed
     * and whose positive button requests them.
     */
    public static boolean check(Context context, Activity activity, boolean ask) {
        boolean granted = true;
        for (String permission : PERMISSIONS) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return true;
        }
        if (ask) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 123);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.galleryPermissionTitle)
                    .setMessage(R.string.galleryPermissionMessage)
                    .setPositiveButton(R.string.galleryPermissionAllow, new PermissionDialogListener(activity))
                    .setNegativeButton(R.string.galleryPermissionCancel, new CancelDialogListener())
                    .show();
        }
        return false;
    }
}
