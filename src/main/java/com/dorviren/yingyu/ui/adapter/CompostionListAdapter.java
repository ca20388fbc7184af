/*
 * Adds a second view type to the composition rows: each AdType item gets an empty FrameLayout row,
 * and binding that row asks the shared InformationFlowHelper to put into it an ad as wide as the
 * screen. All other items go to the parent, which expects ListBeans.
 */
package com.dorviren.yingyu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorviren.yingyu.ad.entity.AdType;
import com.dorviren.yingyu.ad.helper.InformationFlowHelper;
import com.dorviren.yingyu.ad.util.Tool;

import java.util.ArrayList;

/**
 * Composition rows with info-flow ad rows wherever the list holds an AdType.
 */
public class CompostionListAdapter extends CompostionAdapter {
    /**
     * Composition rows use type 0.
     */
    private static final int TYPE_AD = 1;

    public CompostionListAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) instanceof AdType ? TYPE_AD : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) {
            return super.onCreateViewHolder(parent, viewType);
        }
        FrameLayout frameLayout = new FrameLayout(context);
        // RecyclerView.LayoutParams let the frame fill the row's width while taking the ad's
        // height.
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(frameLayout) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_AD) {
            super.onBindViewHolder(holder, position);
            return;
        }
        // Screen width in dp: 1080 px at density 3.0 gives 360; the height 0 is passed unchanged
        // to the ad call.
        int widthDp = Tool.px2dip(context, Tool.getScreenWidth(context));
        // The cast requires the adapter's context to be an Activity; a recycled frame is cleared
        // by showInfoAd before the new ad goes in.
        InformationFlowHelper.create(context).showInfoAd((FrameLayout) holder.itemView, widthDp, 0, (Activity) context);
    }
}
