/*
 * Tests the main screen by advancing Robolectric's main-looper clock. The covered timings are the
 * 5 s splash, the 2 s window for a second back press, and the interstitial once the splash ends.
 * The help panel, the more-apps link and the feedback mail are covered as well. setUp builds a
 * fresh activity for each test, so every clock starts at launch.
 */
package com.zalmera.runawayaurora;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import lib.common.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's jobs, run through MainActivity as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * idleFor moves the paused clock forward by ms and runs every task that falls due along the
     * way.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashHidesAfterFiveSeconds() {
        View splash = activity.findViewById(R.id.cl_splash);
        // Still visible at 4900 ms but hidden at 5100 ms, so the splash hides between those two
        // times.
        idle(4900);
        assertEquals(View.VISIBLE, splash.getVisibility());
        idle(200);
        assertEquals(View.INVISIBLE, splash.getVisibility());
    }

    @Test
    public void helpIconShowsHelpAndBackHidesIt() {
        // Waits past the splash before using the icons.
        idle(5100);
        View help = activity.binding.contentBinding.getRoot();
        assertEquals(View.INVISIBLE, help.getVisibility());
        activity.binding.helpIcon.performClick();
        assertEquals(View.VISIBLE, help.getVisibility());
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, help.getVisibility());
        // Closing the help is all that back did: no exit prompt.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        // The first back press only shows the pressBack toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.pressBack), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The 2100 ms pause passes the window, so the next press counts as a first press again and
        // shows a second toast.
        idle(2100);
        // The window has passed: back asks again instead of closing.
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // This press comes 1000 ms after the previous one, inside the window, so it finishes the
        // activity.
        idle(1000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsIconOpensDeveloperPage() {
        idle(5100);
        activity.binding.moreAppsIcon.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("play.google.com", intent.getData().getHost());
    }

    @Test
    public void feedbackMailCarriesRecipientsAndAppName() {
        // The mail is started through the application context, so it is read from the application
        // shadow rather than the activity's.
        MainActivity.sendFeedbackEmail(activity);
        Application app = RuntimeEnvironment.getApplication();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // Recipients come from the receipients array, and the subject is "Feedback: " followed by
        // the app name.
        assertArrayEquals(app.getResources().getStringArray(R.array.receipients),
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String appName = app.getString(R.string.app_name);
        assertEquals("Feedback: " + appName, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(appName));
    }

    @Test
    public void feedbackMailGoesToGmailWhenInstalled() throws Exception {
        // Once an activity with a matching ACTION_SEND filter for message/rfc822 is registered
        // under this component name, the mail intent targets it explicitly.
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("message/rfc822");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gmail);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gmail, filter);
        MainActivity.sendFeedbackEmail(activity);
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(gmail, mail.getComponent());
    }

    @Test
    public void interstitialShowsOnceTheSplashEnds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The stub's show() does nothing but return true, so the test checks only that the
        // activity called it after the splash and recorded the result.
        activity.interstitialAd = new InterstitialAd(activity, false) {
            @Override
            public boolean show() {
                return true;
            }
        };
        idle(5100);
        assertTrue(activity.interstitialShown);
    }
}
