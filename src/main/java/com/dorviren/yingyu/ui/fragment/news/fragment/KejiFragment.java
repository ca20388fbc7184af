/*
 * A news page whose request names the category "keji".
 */
package com.dorviren.yingyu.ui.fragment.news.fragment;

public class KejiFragment extends NewsListFragment {
    @Override
    protected String getCategory() {
        return "keji";
    }
}
