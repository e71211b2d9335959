/*
 * Checks MainActivity under Robolectric with Utils filled by hand rather than by SplashActivity:
 * the button text and banner, the promotion dialog, the rating dialog and the ad step behind
 * button_1. Utils fields are static, so fillUtils resets them before every test and each test
 * starts from the same values whatever an earlier one set. The ad SDKs here load nothing and
 * report failure through a task posted to the paused main looper, so tests that wait on an ad step
 * run that looper through Host.idleUntil.
 */
package com.lannoria.scaneasura.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lannoria.scaneasura.R;
import com.lannoria.scaneasura.util.Utils;
import com.squareup.picasso.PicassoProvider;
import com.willy.ratingbar.BaseRatingBar;

import configserver.ConfigServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * whichAds 0, an empty BUTTON_NAME_2 to 4 and an inactive promotion are the baseline; tests
     * change single fields after this.
     */
    @Before
    public void fillUtils() {
        Utils.whichAds = 0;
        Utils.BUTTON1 = "Start";
        Utils.popAppIsActive = false;
        Utils.BUTTON_NAME_1 = "Guide";
        Utils.BUTTON_NAME_2 = "";
        Utils.BUTTON_NAME_3 = "";
        Utils.BUTTON_NAME_4 = "";
    }

    /**
     * ShadowDialog lists every dialog shown so far, including closed ones, so this picks the open
     * one holding a view that only the wanted dialog has.
     */
    private static Dialog shownWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    @Test
    public void buttonTextAndBannerInAdMobModeOnly() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Start", ((Button) main.findViewById(R.id.button_1)).getText().toString());
        LinearLayout banner = main.findViewById(R.id.banner_layout);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // A second activity built with whichAds 1 must leave banner_layout empty, so the AdView is
        // added for 0 and not for 1.
        Utils.whichAds = 1;
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.banner_layout)).getChildCount());
    }

    @Test
    public void promotionShowsWhenItsPackageIsMissing() throws Exception {
        // Port 0 takes a free port; the folder serves the promotion picture, so Picasso fetches a
        // real image over local HTTP.
        ConfigServer server = new ConfigServer(new File("stubs/config"), 0);
        // Picasso sets itself up through this provider, which Android would install from the
        // manifest and Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Utils.popAppIsActive = true;
        Utils.popAppName = "Promoted App";
        Utils.popAppImage = server.url("pop.png");
        Utils.popAppPackage = "com.example.promoted";
        Utils.popAppLink = "https://example.com/promoted";
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        Dialog promotion = shownWith(R.id.text_view_pop_ads_name);
        TextView name = promotion.findViewById(R.id.text_view_pop_ads_name);
        assertEquals("Promoted App", name.getText().toString());
        ImageView picture = promotion.findViewById(R.id.image_view_pop_ads);
        // Picasso delivers the bitmap on the main looper, so the drawable appears only once
        // idleUntil runs it.
        Host.idleUntil(() -> picture.getDrawable() != null);
        server.stop();
        assertNotNull(picture.getDrawable());

        // Get Now must both dismiss the dialog and open popAppLink in an ACTION_VIEW intent.
        promotion.findViewById(R.id.button_pop_ads_get_now).performClick();
        assertFalse(promotion.isShowing());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/promoted", opened.getDataString());

        // Once a package named popAppPackage is installed, a new MainActivity must show no
        // promotion; reset clears the earlier dialog so shownWith cannot find it.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.promoted";
        shadowOf(main.getPackageManager()).installPackage(installed);
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(shownWith(R.id.text_view_pop_ads_name));
    }

    @Test
    public void ratingOpensStoreFromThreeAndThanksBelow() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog rate = shownWith(R.id.simpleRatingBar);
        ((BaseRatingBar) rate.findViewById(R.id.simpleRatingBar)).setRating(3f);
        // A rating of 3 closes the dialog and opens the store page for the app's own package.
        assertFalse(rate.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lannoria.scaneasura",
                store.getDataString());

        main = Robolectric.setupActivity(MainActivity.class);
        rate = shownWith(R.id.simpleRatingBar);
        ((BaseRatingBar) rate.findViewById(R.id.simpleRatingBar)).setRating(2.5f);
        // With 2.5 only a toast appears and nothing starts, so the store cut lies between 2.5 and
        // 3.
        assertEquals("Thanks for your Rating.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        Robolectric.setupActivity(MainActivity.class);
        rate = shownWith(R.id.simpleRatingBar);
        // The close image dismisses the dialog without any rating.
        rate.findViewById(R.id.image_view_close).performClick();
        assertFalse(rate.isShowing());
    }

    /** Clicks button_1 and lets the ad step run; returns the screen it opened, or null. */
    private static String clickMainButton() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.button_1).performClick();
        // The latest dialog right after the click is the loading dialog the ad step shows while it
        // waits.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The stubbed ad failure arrives on the main looper; the step is done once the loading
        // dialog closes.
        Host.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        // The short class name is relative to the app package, such as .activity.SecondActivity.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void mainButtonRunsTheAdStepThenOpensTheNextScreen() throws Exception {
        assertEquals(".activity.SecondActivity", clickMainButton());
        Utils.whichAds = 1;
        assertEquals(".activity.SecondActivity", clickMainButton());
        // whichAds is still 1 here; an empty first button name makes button_1 skip SecondActivity
        // and open HomeActivity.
        Utils.BUTTON_NAME_1 = "";
        assertEquals(".activity.HomeActivity", clickMainButton());

        // With whichAds 2 the click shows the rating dialog and starts nothing; one idle() pass
        // runs its posted work.
        Utils.whichAds = 2;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.button_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.simpleRatingBar));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
