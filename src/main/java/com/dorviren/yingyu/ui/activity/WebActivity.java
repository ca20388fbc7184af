/*
 * Opens one of two bundled HTML files from the app's assets in a WebView, under the title extra. A
 * missing flg counts as 1, and any value other than 1 opens agreement.html.
 */
package com.dorviren.yingyu.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.ui.base.BaseActivity;

/**
 * A document shipped in assets: flg 1 the privacy statement, flg 2 the user agreement.
 */
public class WebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web, getIntent().getStringExtra("title"));
        String document = getIntent().getIntExtra("flg", 1) == 1 ? "privacy.html" : "agreement.html";
        ((WebView) findViewById(R.id.web_view)).loadUrl("file:///android_asset/" + document);
    }
}
