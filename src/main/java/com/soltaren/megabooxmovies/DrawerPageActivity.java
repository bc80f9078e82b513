package com.soltaren.megabooxmovies;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** The privacy policy page of the drawer: the configuration's, else the one the app ships. */
public class DrawerPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String policy = getString(R.string.gdpr_privacy_policy);
        if (!AppConfig.configItems.isEmpty()) {
            policy = AppConfig.configItems.get(0).getPrivacyPolicy();
        }
        webView.loadDataWithBaseURL(null, policy, "text/html;charset=UTF-8", "utf-8", null);
    }
}
