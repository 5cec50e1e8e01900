/*
 * Positive button of the low-rating follow-up dialog. It closes that dialog and opens a mail
 * composer with the rating in the body, addressed to the recipient array resource. It prefers a
 * mail activity whose package ends in ".gm" or whose class name contains "gmail". It then sets
 * is_job_finished and zeroes the open counter, so RateDialog.show stops counting.
 */
package app.rate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import app.editor.common.RatePreferences;

import java.util.List;

public class EmailFeedbackListener implements View.OnClickListener {
    public final RateDialog owner;
    public final AlertDialog dialog;
    /**
     * Text built by RateDialog, such as "3.5 Star", which appears in the body as "\n Rating: 3.5
     * Star".
     */
    public final String rating;

    public EmailFeedbackListener(RateDialog rateDialog, AlertDialog dialog, String rating) {
        this.owner = rateDialog;
        this.dialog = dialog;
        this.rating = rating;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        final Resources resources = owner.context.getResources();
        String body = "\n Rating: " + rating;
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, resources.getStringArray(R.array.receipients));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + String.format(resources.getString(R.string.app_name)));
        emailIntent.putExtra(Intent.EXTRA_TEXT, body + "\n Feedback : ");
        // The message/rfc822 type limits the matching activities to mail handlers.
        emailIntent.setType("message/rfc822");
        // This flag is needed because the activity is started from the application context, which
        // is not an Activity.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Prefer the Gmail app when it is installed
        List<ResolveInfo> matches = owner.context.getApplicationContext().getPackageManager().queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        // The loop has no break, so when several activities match, the last one in the list wins.
        // If none matches, the intent stays implicit and the system resolves it.
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }
        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }
        try {
            owner.context.getApplicationContext().startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.context.getApplicationContext(), "You do not have Gmail installed", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
        RatePreferences.putBoolean("is_job_finished", true);
        RatePreferences.putInt("counts_for_dialog_open", 0);
    }
}
