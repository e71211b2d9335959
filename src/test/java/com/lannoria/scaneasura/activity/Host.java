package com.lannoria.scaneasura.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

/** What the tests share: the sample config, and the main looper run until a thing holds. */
class Host {

    static JSONObject sampleConfig() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config/app.json"))));
    }

    /** Volley and Picasso answer on the main looper, which Robolectric keeps paused. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
