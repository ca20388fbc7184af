/*
 * A news page whose request names the category "top".
 */
package com.dorviren.yingyu.ui.fragment.news.fragment;

public class ToutiaoFragment extends NewsListFragment {
    @Override
    protected String getCategory() {
        return "top";
    }
}
