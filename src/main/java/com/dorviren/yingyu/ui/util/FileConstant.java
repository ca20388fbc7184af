package com.dorviren.yingyu.ui.util;

import com.dorviren.yingyu.application.App;

import java.io.File;

public class FileConstant {
    /**
     * A folder of that name in the app's cache, made if absent.
     */
    public static File getCacheDir(String name) {
        File dir = new File(App.getContext().getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
