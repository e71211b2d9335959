/*
 * Checks that SecondActivity hides each link button whose name in Utils is empty and that clicking
 * a shown one stores its URL in Utils.mainUrl, runs the ad step behind a loading dialog and then
 * opens HomeActivity, which loads that URL in its WebView.
 */
package com.lannoria.scaneasura.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lannoria.scaneasura.R;
import com.lannoria.scaneasura.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Test
    public void emptyNameHidesItsButtonAndALinkOpensInTheWebScreen() throws Exception {
        Utils.whichAds = 0;
        Utils.BUTTON_NAME_1 = "Guide";
        Utils.BUTTON_NAME_2 = "Tips";
        // An empty third name must give buttonMail_3 GONE while the named first button stays
        // VISIBLE.
        Utils.BUTTON_NAME_3 = "";
        Utils.BUTTON_NAME_4 = "More";
        Utils.BUTTON_URL_2 = "https://example.com/tips";
        SecondActivity second = Robolectric.setupActivity(SecondActivity.class);
        assertEquals(View.VISIBLE, second.findViewById(R.id.buttonMail_1).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.buttonMail_3).getVisibility());

        second.findViewById(R.id.buttonMail_2).performClick();
        // mainUrl is set at once on the click, before the ad step ends, since HomeActivity reads
        // it later.
        assertEquals("https://example.com/tips", Utils.mainUrl);
        Dialog loading = ShadowDialog.getLatestDialog();
        Host.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());

        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Building HomeActivity from the started intent confirms the whole hand-off: a
        // WebViewClient is set and the last loaded URL is the clicked one.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        WebView web = home.findViewById(R.id.web_view);
        assertNotNull(shadowOf(web).getWebViewClient());
        assertEquals("https://example.com/tips", shadowOf(web).getLastLoadedUrl());
    }
}
