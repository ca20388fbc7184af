package com.dorviren.yingyu.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.ad.util.Tool;

/**
 * Shows the photo at the extra path, scaled to the screen.
 */
public class SearchResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ((TextView) findViewById(R.id.tool_title)).setText("搜索结果");
        findViewById(R.id.tool_back).setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, options.outWidth / Tool.getScreenWidth(this));
        options.inJustDecodeBounds = false;
        ((ImageView) findViewById(R.id.iv_photo)).setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
