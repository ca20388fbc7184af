// Stand-in for the TakePhoto library (com.jph.takephoto): only the members this app calls.
package com.jph.takephoto.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class TContextWrap {
    private final Fragment fragment;
    private TContextWrap(Fragment fragment) { this.fragment = fragment; }
    public static TContextWrap of(Fragment fragment) { return new TContextWrap(fragment); }
    public Activity getActivity() { return fragment.getActivity(); }
    public Fragment getFragment() { return fragment; }
}
