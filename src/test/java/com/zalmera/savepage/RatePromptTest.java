/*
 * Drives the rate prompt through real save-screen launches under Robolectric, reading the outcome
 * from RateDialog.dialog, the latest recorded AlertDialog, the next started activity and the
 * is_job_finished preference. The prompt shows on the third launch, shows again three launches
 * after "not now", stops after "never", and leads to one of two follow-ups chosen by star count: a
 * feedback mail at three stars, or the store page 500 ms later at five.
 */
package com.zalmera.savepage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.RatingBar;
import app.rate.R;
import app.rate.RateDialog;
import java.time.Duration;
import lib.editor.crop.BitmapHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rate prompt as the save screen runs it: each opening counts once. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /**
     * Each call puts a fresh 8x8 capture into BitmapHolder, which the save screen reads, then sets
     * up a new SaveActivity; the result is whether the shared RateDialog.dialog is showing after
     * that launch.
     */
    private boolean openSaveScreen() {
        BitmapHolder.bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Robolectric.buildActivity(SaveActivity.class).setup();
        return RateDialog.dialog.isShowing();
    }

    /**
     * True once an answer ends the prompt for good; false while the key is still absent.
     */
    private boolean finished() {
        return app.editor.common.RatePreferences.getPreferences().getBoolean("is_job_finished", false);
    }

    @Test
    public void showsOnEveryThirdCountUntilNever() {
        // Launches one and two stay quiet; the third shows the prompt.
        assertFalse(openSaveScreen());
        assertFalse(openSaveScreen());
        assertTrue(openSaveScreen());
        // "Not now" closes the prompt but counting goes on, so launches four and five stay quiet
        // and six shows it again.
        RateDialog.dialog.findViewById(R.id.default_not_now).performClick();
        assertFalse(RateDialog.dialog.isShowing());
        assertFalse(openSaveScreen());
        assertFalse(openSaveScreen());
        assertTrue(openSaveScreen());
        // "Never" ends it: three more launches, enough to reach the next showing, stay quiet, and
        // the job is marked finished.
        RateDialog.dialog.findViewById(R.id.default_never).performClick();
        for (int i = 0; i < 3; i++) assertFalse(openSaveScreen());
        assertTrue(finished());
    }

    /**
     * Setting the rating acts by itself, with no submit click; the result is the latest
     * AlertDialog Robolectric recorded, or null if none has been shown yet.
     */
    private AlertDialog rate(float stars) {
        openSaveScreen();
        openSaveScreen();
        assertTrue(openSaveScreen());
        ((RatingBar) RateDialog.dialog.findViewById(R.id.default_rate_bar)).setRating(stars);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void threeStarsLeadToTheFeedbackMail() {
        // Three stars replace the rate prompt with a follow-up dialog at once.
        AlertDialog prompt = rate(3f);
        assertFalse(RateDialog.dialog.isShowing());
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.proceed_positive_btn).performClick();
        // The positive button starts a mail intent whose body gives the rating as a float, so 3f
        // reads "3.0 Star".
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Rating: 3.0 Star"));
        assertTrue(finished());
    }

    @Test
    public void fiveStarsLeadToTheStorePageAfterHalfASecond() {
        // At five stars no follow-up exists yet; it is posted to the main looper, so 500 ms of
        // looper time must pass before it shows.
        AlertDialog prompt = rate(5f);
        assertNull(prompt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(RateDialog.dialog.isShowing());
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.findViewById(R.id.proceed_positive_btn).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.zalmera.runawayaurora", store.getDataString());
        assertTrue(finished());
    }

    @Test
    public void promptLeftWithoutAnAnswerShowsAgainNextTime() {
        // Leaving without an answer brings the prompt back on the very next launch, unlike "not
        // now", which waits three launches.
        openSaveScreen();
        openSaveScreen();
        assertTrue(openSaveScreen());
        // The screen goes away with the prompt still open: no button, no cancel.
        assertTrue(openSaveScreen());
    }
}
