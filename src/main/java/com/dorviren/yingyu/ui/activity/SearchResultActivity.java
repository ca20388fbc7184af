/*
 * Decodes the photo at the path extra in two passes: first only its size, then its pixels,
 * subsampled so that its width comes close to the screen's.
 */
package com.dorviren.yingyu.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.ad.util.Tool;
import com.dorviren.yingyu.ui.base.BaseActivity;

/**
 * Shows the photo at the extra path, scaled to the screen.
 */
public class SearchResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result, "搜索结果");
        String path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Integer division picks the factor: a 4000 px wide photo on a 1080 px screen gives 3, and
        // a narrower photo gives 0, which is raised to 1. The decoder may round the factor down to
        // a power of two.
        options.inSampleSize = Math.max(1, options.outWidth / Tool.getScreenWidth(this));
        options.inJustDecodeBounds = false;
        ((ImageView) findViewById(R.id.iv_photo)).setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
