/*
 * A news page whose request names the category "tiyu".
 */
package com.dorviren.yingyu.ui.fragment.news.fragment;

public class TiyuFragment extends NewsListFragment {
    @Override
    protected String getCategory() {
        return "tiyu";
    }
}
