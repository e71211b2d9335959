/*
 * Lists up to four remote-configured buttons, hiding any whose configured name is empty. A click
 * stores that button's URL in the shared static Utils.mainUrl and then runs the same AdMob
 * (whichAds 0) or IronSource (whichAds 1) interstitial flow as MainActivity. Every end of the ad
 * flow calls launchActivity, which always opens HomeActivity, so mainUrl is already set when that
 * screen starts.
 */
package com.lannoria.scaneasura.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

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

public class SecondActivity extends AppCompatActivity {
    /**
     * Non-cancelable; built in onCreate before any click can show it, and closed only by
     * launchActivity.
     */
    private Dialog dialog_loading;
    private InterstitialAd interstitialAdmob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        dialog_loading = new Dialog(this);
        dialog_loading.setCancelable(false);
        dialog_loading.setContentView(R.layout.dialog_loading);

        // Banner only for the AdMob setting (0).
        if(Utils.whichAds == 0){
            showBannerAdmob();
        }

        Button buttonMail_1 = findViewById(R.id.buttonMail_1);
        Button buttonMail_2 = findViewById(R.id.buttonMail_2);
        Button buttonMail_3 = findViewById(R.id.buttonMail_3);
        Button buttonMail_4 = findViewById(R.id.buttonMail_4);

        // Text is set on all four buttons; those with an empty name are then set to GONE so they
        // take no space. For example names "A", "", "C", "" leave two visible buttons.
        buttonMail_1.setText(Utils.BUTTON_NAME_1);
        buttonMail_2.setText(Utils.BUTTON_NAME_2);
        buttonMail_3.setText(Utils.BUTTON_NAME_3);
        buttonMail_4.setText(Utils.BUTTON_NAME_4);

        if(Utils.BUTTON_NAME_1.equals(""))
            buttonMail_1.setVisibility(View.GONE);

        if(Utils.BUTTON_NAME_2.equals(""))
            buttonMail_2.setVisibility(View.GONE);

        if(Utils.BUTTON_NAME_3.equals(""))
            buttonMail_3.setVisibility(View.GONE);

        if(Utils.BUTTON_NAME_4.equals(""))
            buttonMail_4.setVisibility(View.GONE);

        buttonMail_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigned before the ad starts so HomeActivity sees this button's URL whatever
                // the ad outcome; being static, the last click made wins. With whichAds outside 0
                // and 1 only this assignment happens.
                Utils.mainUrl = Utils.BUTTON_URL_1;
                if(Utils.whichAds == 0){
                    showInterstitialAdMob();
                }else if(Utils.whichAds == 1){
                    showInterstitialIronSource();
                }
            }
        });

        buttonMail_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.mainUrl = Utils.BUTTON_URL_2;
                if(Utils.whichAds == 0){
                    showInterstitialAdMob();
                }else if(Utils.whichAds == 1){
                    showInterstitialIronSource();
                }
            }
        });

        buttonMail_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.mainUrl = Utils.BUTTON_URL_3;
                if(Utils.whichAds == 0){
                    showInterstitialAdMob();
                }else if(Utils.whichAds == 1){
                    showInterstitialIronSource();
                }
            }
        });

        buttonMail_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.mainUrl = Utils.BUTTON_URL_4;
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
     * Same flow as in MainActivity: loading dialog, init with APP_KEY, listener set before
     * loadInterstitial, and closed, load failure or show failure lead to launchActivity. A new
     * listener is set on every click.
     */
    private void showInterstitialIronSource() {

        showDialogLoading();

        IronSource.init(SecondActivity.this, Utils.APP_KEY, IronSource.AD_UNIT.INTERSTITIAL);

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
        // Forwards resume to IronSource; paired with the pause call below.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Loads an AdMob interstitial for admob_inter and shows it as soon as it arrives; dismissal or
     * show failure go to launchActivity through the full-screen callback, and a load failure
     * clears the field and goes there directly.
     */
    private void showInterstitialAdMob() {
        showDialogLoading();

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(SecondActivity.this,Utils.admob_inter, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAdmob = interstitialAd;
                        interstitialAdmob.show(SecondActivity.this);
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
     * Closes the loading dialog if it is up, then always opens HomeActivity; this activity stays
     * on the back stack.
     */
    private void launchActivity() {
        if(dialog_loading.isShowing())
            dialog_loading.dismiss();

        startActivity(new Intent(SecondActivity.this,HomeActivity.class));
    }

    /**
     * Adds a BANNER-size AdView for admob_banner to banner_layout; any exception from loading or
     * adding is printed and no banner is shown.
     */
    private void showBannerAdmob() {
        LinearLayout layout = findViewById(R.id.banner_layout);

        AdView adView = new AdView(SecondActivity.this);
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
}
