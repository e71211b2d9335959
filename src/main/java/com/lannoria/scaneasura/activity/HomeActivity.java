package com.lannoria.scaneasura.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lannoria.scaneasura.R;
import com.lannoria.scaneasura.util.Utils;

/**
 * Shows the link that MainActivity or SecondActivity left in Utils.mainUrl. The WebViewClient keeps
 * the pages it opens inside the app.
 */
public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        WebView web_view = findViewById(R.id.web_view);
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(Utils.mainUrl);
    }
}
