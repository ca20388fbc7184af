package com.dorviren.yingyu.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dorviren.yingyu.R;

/**
 * The help text.
 */
public class IssueHelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_help);
        ((TextView) findViewById(R.id.tool_title)).setText("问题帮助");
        findViewById(R.id.tool_back).setOnClickListener(v -> finish());
    }
}
