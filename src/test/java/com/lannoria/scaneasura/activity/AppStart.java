package com.lannoria.scaneasura.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoria.scaneasura.Config;
import com.squareup.picasso.PicassoProvider;

import configserver.ConfigServer;

import java.io.File;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start in its host, Robolectric; the README's start command runs it, the plain test run
 * does not. Serves a config folder (-Dconfig=FOLDER, stubs/config by default) on 127.0.0.1:8089,
 * points Config.CONFIG_URL at it, installs the manifest's content provider as Android would, launches
 * the launcher activity and prints the screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer(new File(System.getProperty("config", "stubs/config")), 8089);
        Config.CONFIG_URL = server.url("app.json");
        Robolectric.setupContentProvider(PicassoProvider.class);

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        Host.idleUntil(() -> splash.isFinishing() || ShadowToast.getLatestToast() != null
                || ShadowDialog.getLatestDialog() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity activity = splash;
        if (next != null) {
            activity = start(next);
            Host.idleUntil(() -> false);
        }
        server.stop();

        System.out.println("screen: " + activity.getClass().getSimpleName());
        print("  ", activity.getWindow().getDecorView());
        for (Dialog dialog : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                System.out.println("dialog:");
                print("  ", dialog.getWindow().getDecorView());
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts the activity that the intent names, as Android would on startActivity. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> kind =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(kind, intent).setup().get();
    }

    /** Prints the visible views that have an id, with the text of those that show one. */
    private static void print(String indent, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() > 0 && !(view instanceof ViewGroup)) {
            String name = view.getResources().getResourceEntryName(view.getId());
            String kind = view instanceof Button ? "button " : "";
            String text = view instanceof TextView ? ": " + ((TextView) view).getText()
                    : view instanceof ImageView && ((ImageView) view).getDrawable() != null ? " (picture)" : "";
            System.out.println(indent + kind + name + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(indent, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
