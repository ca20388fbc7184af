/*
 * Shows the settings screen: a styled toolbar with a hidden back icon, the version text and an ad
 * in its slot. Four rows open the collection screen, the help screen, or WebActivity with a title
 * and an flg value. All row taps arrive at one handler that switches on the clicked view's id.
 */
package com.dorviren.yingyu.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.ad.helper.InformationFlowHelper;
import com.dorviren.yingyu.ad.util.Tool;
import com.dorviren.yingyu.ui.activity.CollectionActivity;
import com.dorviren.yingyu.ui.activity.IssueHelpActivity;
import com.dorviren.yingyu.ui.activity.WebActivity;
import com.dorviren.yingyu.ui.base.BaseFragment;

/**
 * 设置
 */

public class SettingFragment extends BaseFragment {
    @BindView(R.id.tool_title)
    TextView mToolbarTitle;
    @BindView(R.id.tool_back)
    ImageView mToolbarBack;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;
    private InformationFlowHelper mHelper;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameAdLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The screen width goes through Tool.px2dip, and that value is passed as the ad width,
        // with 0 as the next argument.
        int windowsWidth = Tool.getScreenWidth(getContext());
        int screenWidth = Tool.px2dip(getContext(), windowsWidth);
        InformationFlowHelper.create(getContext()).showInfoAd(mFrameAdLayout, screenWidth, 0, getActivity());
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mToolLayout.setBackgroundResource(R.color.color_tab);
        mToolbarTitle.setText(R.string.setting);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setVisibility(View.INVISIBLE);

        mTvVersionCode.setText(Tool.getVersionCode(getContext()));
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_setting;
    }

    @OnClick({R.id.ll_yinsi, R.id.ll_user, R.id.ll_issue, R.id.ll_collection})
    public void onViewClicked(View view) {
        Intent intent;
        // Only the four ids bound in @OnClick reach this switch; any other id would fall through
        // and do nothing.
        switch (view.getId()) {
            case R.id.ll_collection:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            case R.id.ll_yinsi:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "隐私声明");
                // This row and the user row open the same WebActivity and differ only in title and
                // flg, 1 here and 2 there.
                intent.putExtra("flg", 1);
                startActivity(intent);
                break;
            case R.id.ll_user:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2);
                startActivity(intent);
                break;
            case R.id.ll_issue:
                startActivity(new Intent(getContext(), IssueHelpActivity.class));
                break;
        }
    }
}
