/*
 * Checks SplashActivity against a local ConfigServer that Config.CONFIG_URL points to. A complete
 * config must fill Utils, set dataIsFulled and open MainActivity; a config lacking a key must
 * toast the parse error and offer an exit dialog without moving on; an unreachable server must
 * show a no-internet dialog that back presses leave open and whose neutral button finishes the
 * activity. Each test writes its own app.json into a temporary folder, so changes to the sample
 * config stay within that test.
 */
package com.lannoria.scaneasura.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.lannoria.scaneasura.Config;
import com.lannoria.scaneasura.util.Utils;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept in a field so stopServer can shut it even when an assertion fails midway; it stays null
     * in the no-server test.
     */
    private ConfigServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private SplashActivity launchServing(JSONObject config) throws Exception {
        File dir = folder.getRoot();
        // Written as UTF-8 into the rule's fresh folder, which the server then serves as app.json
        // on a free port.
        Files.write(new File(dir, "app.json").toPath(), config.toString().getBytes("UTF-8"));
        server = new ConfigServer(dir, 0);
        Config.CONFIG_URL = server.url("app.json");
        return Robolectric.setupActivity(SplashActivity.class);
    }

    @Test
    public void goodConfigFillsUtilsAndOpensMain() throws Exception {
        Utils.dataIsFulled = false;
        SplashActivity splash = launchServing(Host.sampleConfig());

        // The response arrives on the paused main looper; finishing marks the hand-off to
        // MainActivity.
        Host.idleUntil(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Utils.dataIsFulled);
        assertEquals(0, Utils.whichAds);
        assertTrue(Utils.popAppIsActive);
        assertEquals("Start", Utils.BUTTON1);
        // An empty button name is stored as the empty string while its URL is still read, so both
        // keys must be present.
        assertEquals("", Utils.BUTTON_NAME_4);
        assertEquals("https://example.com/more", Utils.BUTTON_URL_4);
    }

    @Test
    public void missingKeyShowsToastAndExitDialog() throws Exception {
        JSONObject config = Host.sampleConfig();
        config.remove("BUTTON_URL_4");
        SplashActivity splash = launchServing(config);

        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);

        // The toast carries the message org.json gives for a missing key, and the activity neither
        // finishes nor starts another.
        assertEquals("No value for BUTTON_URL_4", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button is the exit; it finishes the activity, possibly after a posted step,
        // so the test waits again.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.idleUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noServerShowsNoInternetAndExitFinishes() throws Exception {
        // Starting and at once stopping a server yields a URL on a port nothing listens on, which
        // stands in for no network.
        ConfigServer stopped = new ConfigServer(folder.getRoot(), 0);
        stopped.stop();
        Config.CONFIG_URL = stopped.url("app.json");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("There is no Internet,Please Try Again!", shadowOf(dialog).getMessage());

        // Back on the activity and on the dialog must change nothing: the dialog stays open and
        // the activity keeps running.
        splash.onBackPressed();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.idleUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
        // Exiting from the no-internet dialog starts no further screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
