/*
 * A news page whose request names the category "caijing".
 */
package com.dorviren.yingyu.ui.fragment.news.fragment;

public class CaijingFragment extends NewsListFragment {
    @Override
    protected String getCategory() {
        return "caijing";
    }
}
