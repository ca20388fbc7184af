package com.dorviren.yingyu.ad.helper;

import android.app.Activity;
import android.content.Context;

import com.dorviren.yingyu.event.LookEvent;

import org.greenrobot.eventbus.EventBus;

import standin.ad.AdService;

/**
 * Plays a reward video; when it was watched, posts a LookEvent with the asking list's pos.
 */
public class RewardVideoHelper {
    public static RewardVideoHelper create(Context context) {
        return new RewardVideoHelper();
    }

    public void showVideo(Activity activity, int pos) {
        AdService.rewardVideo(activity, () -> EventBus.getDefault().post(new LookEvent(pos)));
    }
}
