package com.dorviren.yingyu.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with confirm, which runs the listener and closes, and cancel, which only closes.
 */
public class CommonDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final AlertDialog.Builder builder;

    public CommonDialog(Context context, Activity activity, String message, OnConfirmListener listener) {
        builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> listener.onConfirm())
                .setNegativeButton("取消", null);
    }

    public void show() {
        builder.show();
    }
}
