/*
 * Positive button of the high-rating dialog. It closes the dialog, opens this app's store listing
 * through a market: URI, sets is_job_finished and zeroes the open counter.
 */
package app.rate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.editor.common.RatePreferences;

public class MarketClickListener implements View.OnClickListener {

    public final Context context;
    public final AlertDialog dialog;

    public MarketClickListener(RateDialog owner, AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Uri marketUri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
        RatePreferences.putBoolean("is_job_finished", true);
        RatePreferences.putInt("counts_for_dialog_open", 0);

    }
}
