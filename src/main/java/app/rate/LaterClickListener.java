/*
 * Neutral button of the low-rating dialog. It closes the dialog and zeroes the open counter but
 * leaves is_job_finished unset, so RateDialog.show starts counting toward the limit again.
 */
package app.rate;

import android.app.AlertDialog;
import android.view.View;

import app.editor.common.RatePreferences;

public class LaterClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public LaterClickListener(RateDialog owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        RatePreferences.putInt("counts_for_dialog_open", 0);
    }
}
