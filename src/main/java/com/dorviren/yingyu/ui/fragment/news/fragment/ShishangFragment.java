/*
 * A news page whose request names the category "shishang".
 */
package com.dorviren.yingyu.ui.fragment.news.fragment;

public class ShishangFragment extends NewsListFragment {
    @Override
    protected String getCategory() {
        return "shishang";
    }
}
