// Stand-in for the TakePhoto library (com.jph.takephoto): only the members this app calls.
package com.jph.takephoto.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import com.jph.takephoto.model.TContextWrap;
import java.lang.reflect.Method;

public class PermissionManager {
    public static final int REQUEST_CAMERA_PERMISSION = 2000;
    public enum TPermissionType { GRANTED, WAIT, NOT_NEED }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!"onPickFromCapture".equals(method.getName())) return TPermissionType.NOT_NEED;
        if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        contextWrap.getFragment().requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        return TPermissionType.WAIT;
    }
}
