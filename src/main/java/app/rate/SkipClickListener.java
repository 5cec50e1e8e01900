/*
 * Neutral button of the high-rating dialog. It closes the dialog and zeroes the open counter
 * without setting is_job_finished, so the prompt returns after openCountLimit more show calls.
 */
package app.rate;

import android.app.AlertDialog;
import android.view.View;

import app.editor.common.RatePreferences;

public class SkipClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public SkipClickListener(RateDialog rateDialog, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        RatePreferences.putInt("counts_for_dialog_open", 0);
    }
}
