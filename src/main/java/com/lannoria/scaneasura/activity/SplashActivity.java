/*
 * Starts the app by fetching a JSON object from Config.CONFIG_URL with a Volley GET and copying
 * its values into the static Utils fields that MainActivity and SecondActivity read. Only a fully
 * parsed response sets dataIsFulled and moves on to MainActivity, finishing this screen. A network
 * error or a parse error instead leads to a blocking dialog whose only button exits. Back presses
 * are ignored while waiting.
 */
package com.lannoria.scaneasura.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lannoria.scaneasura.Config;
import com.lannoria.scaneasura.R;
import com.lannoria.scaneasura.util.Utils;

import org.json.JSONException;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A new request queue is made for each onCreate; the callbacks below run on the main
        // thread, so they can start activities and show UI.
        RequestQueue queue = Volley.newRequestQueue(this);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Config.CONFIG_URL, null,
                response -> {
                    try {
                        // Every key is required. A missing or mistyped key throws JSONException,
                        // which skips all later assignments and the launch; the user gets a toast
                        // and the exit dialog.
                        Utils.whichAds = response.getInt("whichAds");
                        Utils.admob_banner = response.getString("admob_banner");
                        Utils.admob_inter = response.getString("admob_inter");
                        Utils.APP_KEY = response.getString("APP_KEY");
                        Utils.BANNER_PLACEMENT = response.getString("BANNER_PLACEMENT");
                        Utils.INTERSTITIAL_PLACEMENT = response.getString("INTERSTITIAL_PLACEMENT");

                        Utils.popAppLink = response.getString("popAppLink");
                        Utils.popAppName = response.getString("popAppName");
                        Utils.popAppImage = response.getString("popAppImage");
                        Utils.popAppPackage = response.getString("popAppPackage");
                        Utils.popAppIsActive = response.getBoolean("popAppIsActive");

                        Utils.PrivacyPolicy = response.getString("PrivacyPolicy");
                        Utils.MoreApps = response.getString("MoreApps");
                        Utils.BUTTON1 = response.getString("button1");
                        Utils.BUTTON_NAME_1 = response.getString("BUTTON_NAME_1");
                        Utils.BUTTON_NAME_2 = response.getString("BUTTON_NAME_2");
                        Utils.BUTTON_NAME_3 = response.getString("BUTTON_NAME_3");
                        Utils.BUTTON_NAME_4 = response.getString("BUTTON_NAME_4");

                        Utils.BUTTON_URL_1 = response.getString("BUTTON_URL_1");
                        Utils.BUTTON_URL_2 = response.getString("BUTTON_URL_2");
                        Utils.BUTTON_URL_3 = response.getString("BUTTON_URL_3");
                        Utils.BUTTON_URL_4 = response.getString("BUTTON_URL_4");

                        // Set only after every key above has parsed, so true means all fields came
                        // from this one response.
                        Utils.dataIsFulled = true;

                        launchActivity();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The parse error's message is shown briefly before the exit dialog
                        // appears.
                        Toast.makeText(SplashActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        noInternet();
                    }
                }, error -> noInternet());

        // Add the request to the RequestQueue.
        queue.add(jsonObjectRequest);
    }

    /**
     * Finishing here keeps back from MainActivity from returning to the splash.
     */
    private void launchActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Any Volley error or config parse error lands here, not only loss of connectivity. The dialog
     * can't be cancelled: Exit is the only way out.
     */
    private void noInternet() {
        // build alert dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        // set message of alert dialog
        dialogBuilder.setTitle("Message")
                .setMessage("There is no Internet,Please Try Again!")
                // neutral button text and action
                .setNeutralButton("Exit", (dialog, id) -> {
                    dialog.dismiss();
                    // Exit closes the dialog and finishes this activity.
                    SplashActivity.this.finish();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Left empty so back can't leave the splash while the request is pending or the dialog is up.
     */
    @Override
    public void onBackPressed() {

    }
}
