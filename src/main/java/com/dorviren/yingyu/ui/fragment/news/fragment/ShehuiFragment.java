/*
 * A news page whose request names the category "shehui".
 */
package com.dorviren.yingyu.ui.fragment.news.fragment;

public class ShehuiFragment extends NewsListFragment {
    @Override
    protected String getCategory() {
        return "shehui";
    }
}
