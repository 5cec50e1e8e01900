package lib.common.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Yes/no question shown as soon as it is created; the answer goes to onConfirm() or onCancel().
 */
public abstract class ConfirmDialog {

    public ConfirmDialog(Activity activity, String title, String message, String yes, String no) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, (dialog, which) -> onConfirm())
                .setNegativeButton(no, (dialog, which) -> onCancel())
                .show();
    }

    /** Called when the person answers yes. */
    public abstract void onConfirm();

    /** Called when the person answers no. */
    public abstract void onCancel();
}
