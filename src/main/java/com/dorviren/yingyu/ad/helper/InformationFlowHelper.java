/*
 * Keeps one shared helper that puts an info-flow ad view from AdService into a given frame and
 * remembers each view it placed, so that destroy() can detach them all at once.
 */
package com.dorviren.yingyu.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import standin.ad.AdService;

/**
 * Loads info-flow ads into frames. One helper is shared, so destroy() releases every ad it showed.
 */
public class InformationFlowHelper {
    private static InformationFlowHelper helper;
    private final List<View> adViews = new ArrayList<>();

    public static synchronized InformationFlowHelper create(Context context) {
        if (helper == null) {
            helper = new InformationFlowHelper();
        }
        return helper;
    }

    /**
     * The frame is cleared first, so afterwards it holds only the new ad; the view stays in
     * adViews until destroy() runs.
     */
    public void showInfoAd(FrameLayout frameLayout, int widthDp, int heightDp, Activity activity) {
        View adView = AdService.infoFlowAd(activity, widthDp, heightDp);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adViews.add(adView);
    }

    public void destroy() {
        for (View adView : adViews) {
            // A view already detached, for example from a frame cleared by a later showInfoAd, has
            // no parent and is skipped.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        }
        adViews.clear();
    }
}
