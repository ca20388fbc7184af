// Stand-in for the ad service (info-flow ads and reward videos): not rebuilt, it only lets the app's ad code run.
package standin.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdService {
    /**
     * An info-flow ad: a plain labelled box of the asked width in dp (height 0 = 80 dp).
     */
    public static View infoFlowAd(Context context, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.rgb(255, 243, 196));
        view.setMinimumWidth((int) (widthDp * density));
        view.setMinimumHeight((int) ((heightDp > 0 ? heightDp : 80) * density));
        return view;
    }

    /**
     * A reward video: a dialog standing for the video; closing it counts as watched.
     */
    public static void rewardVideo(Activity activity, Runnable onWatched) {
        new AlertDialog.Builder(activity)
                .setTitle("奖励视频")
                .setMessage("视频播放中")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(dialog -> onWatched.run())
                .show();
    }
}
