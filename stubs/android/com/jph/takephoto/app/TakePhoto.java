// Stand-in for the TakePhoto library (com.jph.takephoto): only the members this app calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    void onPickFromCapture(Uri outPutUri);
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);
        void takeFail(TResult result, String msg);
        void takeCancel();
    }
}
