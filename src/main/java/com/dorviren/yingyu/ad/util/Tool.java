/*
 * Static display and package helpers: the screen width in pixels, a pixel-to-dp conversion and the
 * app's version name.
 */
package com.dorviren.yingyu.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tool {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int px2dip(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest dp: 1080 px at density 3.0 gives 360.
        return (int) (px / scale + 0.5f);
    }

    /**
     * The version name from the package info, as text for a TextView.
     */
    public static String getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string instead of an exception.
            return "";
        }
    }
}
