/*
 * Counts calls to show in SharedPreferences and, once the count reaches openCountLimit, displays a
 * star-rating dialog. The stored key counts_for_dialog_open holds the counter, and is_job_finished
 * stops the whole flow. setup binds the preference store and builds the dialog. show bumps the
 * counter, may display the dialog and wires up its controls. A rating under 4 opens a feedback
 * dialog with EmailFeedbackListener and LaterClickListener. A rating of 4 or more opens, after 500
 * ms, a dialog with MarketClickListener and SkipClickListener.
 */
package app.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.common.RatePreferences;

/**
 * Rate prompt. Call setup before show, because show uses the views setup finds. The dialog is
 * held in a static field, so the latest setup applies to every instance.
 */
public class RateDialog {
    public Context context;
    /**
     * Prompt text that is read only inside setup, so assign it before calling setup.
     */
    public String message;

    public static RateDialog instance;
    public static Dialog dialog;

    /**
     * These style fields hold resource ids, not resolved colours or drawables. setup resolves all
     * of them except proceedBackground, which is read each time a follow-up dialog is built.
     */
    public int backgroundColor = R.color.rate_white;
    /**
     * Counter value at which the dialog appears. With 3, the first two show calls only count and
     * the third displays the dialog.
     */
    public int openCountLimit = 3;
    public int starDrawable = R.drawable.rate_star;
    public Activity activity;
    public int notNowColor = R.color.rate_grey500;
    public int messageColor = R.color.rate_black;
    public int notNowBackground = R.drawable.rate_star;
    public int proceedBackground = R.drawable.rate_bg_proceed;
    public TextView messageView;
    public TextView notNowButton;
    public TextView neverButton;
    public ImageView appIcon;
    public RatingBar ratingBar;
    public RelativeLayout backgroundLayout;
    /**
     * Reassigned to the positive button of whichever follow-up dialog was built most recently.
     */
    public TextView positiveButton;

    public RateDialog setup(Context context, Activity activityContext) {
        this.context = context;
        this.activity = activityContext;
        // Every RatePreferences call in this class and in the listeners depends on this
        // assignment. The store is named after the package plus "_preferences".
        RatePreferences.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
        // Runs once per preference store. The first setup zeroes the counter and sets the flag,
        // and later setups leave the stored counter as it is.
        if (!RatePreferences.getPreferences().getBoolean("is_dialog_initialized", false)) {
            RatePreferences.putInt("counts_for_dialog_open", 0);
            RatePreferences.putBoolean("is_dialog_initialized", true);
        }
        // Each setup builds a new Dialog that replaces the static one, and the view fields below
        // point into the new dialog.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.rate_dialog);

        messageView = (TextView) dialog.findViewById(R.id.default_rating_msg);
        notNowButton = (TextView) dialog.findViewById(R.id.default_not_now);
        neverButton = (TextView) dialog.findViewById(R.id.default_never);
        ratingBar = (RatingBar) dialog.findViewById(R.id.default_rate_bar);
        appIcon = (ImageView) dialog.findViewById(R.id.default_app_icon);
        backgroundLayout = (RelativeLayout) dialog.findViewById(R.id.rate_dialog_bg);

        backgroundLayout.setBackgroundColor(context.getResources().getColor(backgroundColor));
        appIcon.setImageDrawable(context.getResources().getDrawable(starDrawable));
        notNowButton.setTextColor(context.getResources().getColor(notNowColor));
        messageView.setTextColor(context.getResources().getColor(messageColor));
        notNowButton.setBackground(context.getResources().getDrawable(notNowBackground));

        messageView.setText(message);
        return this;

    }

    public void show() {

        // The rating dialog only appears once the open counter reaches the limit
        if (!RatePreferences.getPreferences().getBoolean("is_job_finished", false)) {
            // The counter is read from preferences, incremented and written back, so it survives
            // restarts. Once is_job_finished is true it stays frozen.
            RatePreferences.putInt("counts_for_dialog_open", RatePreferences.getPreferences().getInt("counts_for_dialog_open", 0) + 1);
            // The dialog is shown once the counter reaches the limit, and again on every call while
            // it stays there (a prompt left without an answer). Every close path below resets the
            // counter to 0, so counting starts over.
            if (RatePreferences.getPreferences().getInt("counts_for_dialog_open", 0) >= openCountLimit) {
                dialog.show();
            }
        }

        // Listeners are attached on every call, even when the dialog stayed hidden, and each
        // attachment replaces the previous one on the same view.
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(RateDialog.this);
            }
        });
        // Besides closing the dialog, this sets is_job_finished, so later show calls neither count
        // nor display.
        neverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(RateDialog.this);
                RatePreferences.putBoolean("is_job_finished", true);
            }
        });

        // Cancelling, for example with a back press, resets the counter the same way "not now"
        // does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dismissDialog(RateDialog.this);
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // For example, 3.5 stars takes this branch at once, while 4.0 or 5.0 takes the
                // delayed branch. fromUser is not checked, so a programmatic rating change also
                // triggers it.
                if (rating < 4.0) {
                    RateDialog.dismissDialog(RateDialog.this);
                    String ratingText = rating + " Star";
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // context is cast to Activity, so this branch requires setup to have received
                    // an Activity as its first argument. The other branch uses the activity field
                    // instead.
                    LayoutInflater li = ((Activity) context).getLayoutInflater();
                    View view = li.inflate(R.layout.rate_custom_proceed_dialog, null);
                    builder.setView(view);

                    TextView messageTxt = (TextView) view.findViewById(R.id.textMessage);
                    messageTxt.setText("Dear User, can you take 1 minute to leave a review about your experience with us? Thanks for your help!");

                    positiveButton = (TextView) view.findViewById(R.id.proceed_positive_btn);
                    TextView neutralButton = (TextView) view.findViewById(R.id.proceed_neutral_btn);

                    positiveButton.setBackground(context.getResources().getDrawable(proceedBackground));

                    AlertDialog alertDialog = builder.create();
                    positiveButton.setOnClickListener(new EmailFeedbackListener(RateDialog.this, alertDialog, ratingText));
                    neutralButton.setOnClickListener(new LaterClickListener(RateDialog.this, alertDialog));
                    alertDialog.show();
                    // The toast appears together with the follow-up dialog, before the user picks
                    // either button.
                    Toast.makeText(RateDialog.this.context, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
                } else {
                    // The Handler binds to the thread running this callback, the UI thread. The
                    // rating dialog stays visible with the chosen stars for 500 ms before it is
                    // closed and replaced.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RateDialog.dismissDialog(RateDialog.this);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            LayoutInflater li = activity.getLayoutInflater();
                            View view = li.inflate(R.layout.rate_custom_proceed_dialog, null);
                            builder.setView(view);

                            TextView messageTxt = (TextView) view.findViewById(R.id.textMessage);
                            messageTxt.setText("Hi User, would you take 1 minute to leave a review about your experience? Thanks for your help!");

                            positiveButton = (TextView) view.findViewById(R.id.proceed_positive_btn);
                            TextView neutralButton = (TextView) view.findViewById(R.id.proceed_neutral_btn);

                            positiveButton.setBackground(context.getResources().getDrawable(proceedBackground));

                            AlertDialog alertDialog = builder.create();
                            // The store path sets is_job_finished, while the skip path only zeroes
                            // the counter.
                            positiveButton.setOnClickListener(new MarketClickListener(RateDialog.this, alertDialog, context));
                            neutralButton.setOnClickListener(new SkipClickListener(RateDialog.this, alertDialog));
                            alertDialog.show();
                        }
                    }, 500L);
                }
            }
        });
    }

    /**
     * Closes the shared static dialog, whichever instance is passed in, and zeroes the counter.
     */
    public static void dismissDialog(RateDialog rateDialog) {
        dialog.dismiss();
        RatePreferences.putInt("counts_for_dialog_open", 0);
    }

}
