package com.dorviren.yingyu.ui.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dorviren.yingyu.R;

/**
 * A screen under the tool bar: its title, and the back arrow that closes it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected void setContentView(int layoutId, CharSequence title) {
        setContentView(layoutId);
        ((TextView) findViewById(R.id.tool_title)).setText(title);
        findViewById(R.id.tool_back).setOnClickListener(v -> finish());
    }
}
