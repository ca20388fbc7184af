package com.dorviren.yingyu.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorviren.yingyu.R;

/**
 * A document shipped in assets: flg 1 the privacy statement, flg 2 the user agreement.
 */
public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tool_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tool_back).setOnClickListener(v -> finish());
        String document = getIntent().getIntExtra("flg", 1) == 1 ? "privacy.html" : "agreement.html";
        ((WebView) findViewById(R.id.web_view)).loadUrl("file:///android_asset/" + document);
    }
}
