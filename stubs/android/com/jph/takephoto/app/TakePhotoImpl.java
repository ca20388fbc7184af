// Stand-in for the TakePhoto library (com.jph.takephoto): only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_CAPTURE = 1003;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) { this.fragment = fragment; this.listener = listener; }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        fragment.startActivityForResult(intent, PICK_FROM_CAPTURE);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) { this.compressConfig = config; }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) { listener.takeCancel(); return; }
        String path = outPutUri == null ? null : outPutUri.getPath();
        try {
            if (path == null || !new File(path).isFile()) throw new IOException("photo file not found: " + path);
            if (compressConfig != null) compress(path, compressConfig);
            // The result holds only the original path, even when a compressed copy is written; in
            // the library, TImage also carries the compressed path.
            listener.takeSuccess(TResult.of(TImage.of(path)));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(TImage.of(path)), e.getMessage());
        }
    }

    private static void compress(String path, CompressConfig config) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        if (side <= 0) throw new IOException("cannot decode image: " + path);
        int maxPixel = config.getMaxPixel() > 0 ? config.getMaxPixel() : side;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (side / (opts.inSampleSize * 2) >= maxPixel) opts.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) throw new IOException("cannot decode image: " + path);
        int w = bitmap.getWidth(), h = bitmap.getHeight(), big = Math.max(w, h);
        if (big > maxPixel) {
            float scale = (float) maxPixel / big;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (config.getMaxSize() > 0 && bytes.size() > config.getMaxSize() && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File src = new File(path), dst = src;
        if (config.isEnableReserveRaw()) {
            String name = src.getName();
            int dot = name.lastIndexOf('.');
            dst = new File(src.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compress.jpg");
        }
        try (FileOutputStream out = new FileOutputStream(dst)) { bytes.writeTo(out); }
    }
}
