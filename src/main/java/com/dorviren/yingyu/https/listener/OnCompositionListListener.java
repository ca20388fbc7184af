package com.dorviren.yingyu.https.listener;

import com.dorviren.yingyu.entity.CompostionList;

public interface OnCompositionListListener {
    void onCompositionListSuccess(int refresh, CompostionList compostionList);

    /**
     * code 0: the server has no matching composition; any other code: the request failed.
     */
    void onCompositionListFail(int code, String msg, int refresh);
}
