/*
 * Shows the help layout under the title 问题帮助 and does nothing else.
 */
package com.dorviren.yingyu.ui.activity;

import android.os.Bundle;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.ui.base.BaseActivity;

/**
 * The help text.
 */
public class IssueHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_help, "问题帮助");
    }
}
