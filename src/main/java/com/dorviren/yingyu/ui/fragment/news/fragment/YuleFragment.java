/*
 * A news page whose request names the category "yule".
 */
package com.dorviren.yingyu.ui.fragment.news.fragment;

public class YuleFragment extends NewsListFragment {
    @Override
    protected String getCategory() {
        return "yule";
    }
}
