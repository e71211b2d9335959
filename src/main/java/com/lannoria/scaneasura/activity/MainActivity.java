/*
 * Drives the screen shown after the splash, working only from the static Utils values that
 * SplashActivity fills from the remote config. onCreate builds the non-cancelable loading dialog
 * first, then may add an AdMob banner and a pop-up for another app, and always shows the rating
 * dialog. The single button starts an interstitial from AdMob when whichAds is 0 or from
 * IronSource when it is 1. Every end of either ad flow (dismissed, failed to load, failed to show)
 * calls launchActivity, which closes the loading dialog and opens HomeActivity or SecondActivity
 * depending on the configured button names.
 */
package com.lannoria.scaneasura.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.lannoria.scaneasura.R;
import com.lannoria.scaneasura.util.Utils;
import com.squareup.picasso.Picasso;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate before any ad path can run, because launchActivity calls isShowing on
     * it; it can't be cancelled by the user and is dismissed only in launchActivity.
     */
    private Dialog dialog_loading;
    /**
     * Holds the AdMob interstitial once loaded; set to null when a load fails.
     */
    private InterstitialAd interstitialAdmob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dialog_loading = new Dialog(this);
        dialog_loading.setCancelable(false);
        dialog_loading.setContentView(R.layout.dialog_loading);

        // Only the AdMob setting (0) gets a banner on this screen; with IronSource (1) the banner
        // layout is left empty.
        if(Utils.whichAds == 0){
            showBannerAdmob();
        }

        // The pop-up appears only when the config marks it active and the promoted package is not
        // found on the device; for example, if popAppPackage names an app already installed,
        // getPackageInfo succeeds and no dialog is built.
        if(Utils.popAppIsActive){
            if(!isPackageInstalled(Utils.popAppPackage))
                showPopAds();
        }

        // Runs on every onCreate, after the pop-up, so both dialogs can be on screen at once.
        showRateApp();

        Button button = findViewById(R.id.button_1);
        // Text comes from the remote key "button1".
        button.setText(Utils.BUTTON1);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any whichAds value other than 0 or 1 the click does nothing: no loading
                // dialog and no navigation.
                if(Utils.whichAds == 0){
                    showInterstitialAdMob();
                }else if(Utils.whichAds == 1){
                    showInterstitialIronSource();
                }

            }
        });
    }

    private void showDialogLoading() {
        dialog_loading.show();
    }

    /**
     * Shows the loading dialog, initialises IronSource for interstitials with APP_KEY, sets the
     * listener and only then requests a load, so the ready and failure callbacks reach this
     * listener. Closed, load failure and show failure all lead to launchActivity; opened, show
     * succeeded and clicked are ignored.
     */
    private void showInterstitialIronSource() {

        showDialogLoading();

        IronSource.init(MainActivity.this, Utils.APP_KEY, IronSource.AD_UNIT.INTERSTITIAL);

        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // Shows with INTERSTITIAL_PLACEMENT only when the SDK still reports an ad ready.
                if(IronSource.isInterstitialReady()){
                    IronSource.showInterstitial(Utils.INTERSTITIAL_PLACEMENT);
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                launchActivity();
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                launchActivity();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                launchActivity();
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });

        IronSource.loadInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume to IronSource; paired with onPause below.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Shows the loading dialog and loads an AdMob interstitial for the admob_inter unit. On load
     * it is shown right away and given a full-screen callback whose dismiss and show-failure both
     * go to launchActivity; a load failure clears the field and goes there directly.
     */
    private void showInterstitialAdMob() {
        showDialogLoading();

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(MainActivity.this,Utils.admob_inter, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAdmob = interstitialAd;
                        interstitialAdmob.show(MainActivity.this);
                        interstitialAdmob.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                launchActivity();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                launchActivity();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAdmob = null;
                        launchActivity();
                    }
                });
    }

    /**
     * Reached from the ad callbacks, so the loading dialog is closed first if still up. The
     * destination is HomeActivity only when all four button names are empty; any non-empty one
     * sends the user to SecondActivity. For example BUTTON_NAME_2 = "Docs" with the rest "" opens
     * SecondActivity. This activity is not finished, so back returns here.
     */
    private void launchActivity() {
        if(dialog_loading.isShowing())
            dialog_loading.dismiss();

        Intent intent;

        if(Utils.BUTTON_NAME_1.equals("")
                && Utils.BUTTON_NAME_2.equals("")
                && Utils.BUTTON_NAME_3.equals("")
                && Utils.BUTTON_NAME_4.equals("")){
            intent = new Intent(MainActivity.this,HomeActivity.class);
        }else {
            intent = new Intent(MainActivity.this,SecondActivity.class);
        }

        startActivity(intent);
    }

    /**
     * Builds a BANNER-size AdView in code for the admob_banner unit and adds it to banner_layout,
     * filling the container. An exception from loading or adding is printed and the screen simply
     * has no banner.
     */
    private void showBannerAdmob() {
        LinearLayout layout = findViewById(R.id.banner_layout);

        AdView adView = new AdView(MainActivity.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Utils.admob_banner);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.

        try {

            adView.loadAd(adRequest);
            layout.addView(adView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showRateApp() {

        final Dialog dialog_rate = new Dialog(MainActivity.this);
        dialog_rate.setCancelable(true);
        // getWindow can be null, hence the check; the transparent background lets the layout's own
        // shape show.
        if(dialog_rate.getWindow() != null) {
            dialog_rate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog_rate.setContentView(R.layout.dialog_rate);

        View image_view_close = dialog_rate.findViewById(R.id.image_view_close);
        image_view_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog_rate.isShowing())dialog_rate.dismiss();
            }
        });

        ScaleRatingBar rating_bar = dialog_rate.findViewById(R.id.simpleRatingBar);
        // Any rating change closes the dialog and acts at once, whether or not it came from the
        // user.
        rating_bar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {

                if(dialog_rate.isShowing())dialog_rate.dismiss();

                // Ratings of 3 or more open the store page built from this app's package name with
                // ACTION_VIEW; e.g. 3.0 opens the page, 2.5 only shows the thanks toast.
                if(rating >=3){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                }else {
                    Toast.makeText(MainActivity.this, "Thanks for your Rating.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog_rate.show();
    }

    /**
     * Builds the pop-up for another app from the popApp* config values: Picasso loads popAppImage
     * into the image view in the background, the name is set as text, close dismisses, and "get
     * now" dismisses and opens popAppLink with ACTION_VIEW.
     */
    private void showPopAds() {
        if(!Utils.popAppIsActive) return;

        final Dialog dialog = new Dialog(MainActivity.this);
        if(dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.layout_pop_ads);

        ImageView image_view_pop_ads = dialog.findViewById(R.id.image_view_pop_ads);
        TextView text_view_pop_ads_name = dialog.findViewById(R.id.text_view_pop_ads_name);

        Picasso.get().load(Utils.popAppImage).into(image_view_pop_ads);
        text_view_pop_ads_name.setText(Utils.popAppName);

        View image_view_pop_ads_close = dialog.findViewById(R.id.image_view_pop_ads_close);
        image_view_pop_ads_close.setOnClickListener(v ->{
            if(dialog.isShowing())dialog.dismiss();
        });

        View button_pop_ads_get_now = dialog.findViewById(R.id.button_pop_ads_get_now);
        button_pop_ads_get_now.setOnClickListener(v->{
            if(dialog.isShowing())dialog.dismiss();

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.popAppLink)));
        });

        dialog.show();
    }

    /**
     * Returns true when getPackageInfo finds the package (flags 0, no extra info requested) and
     * false when it throws NameNotFoundException.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }
}
