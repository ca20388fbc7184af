/*
 * Receives the outcome of a composition detail request: the parsed reply, or a code and message.
 */
package com.dorviren.yingyu.https.listener;

import com.dorviren.yingyu.entity.CompositionDetail;

public interface OnCompositionDetailListener {
    void onCompositionDetailSuccess(CompositionDetail compositionDetail);

    void onCompositionDetailFail(int code, String msg);
}
