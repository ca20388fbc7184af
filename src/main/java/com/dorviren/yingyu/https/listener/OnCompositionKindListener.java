/*
 * Receives the outcome of the composition kinds request: the parsed kinds, or a code and message.
 */
package com.dorviren.yingyu.https.listener;

import com.dorviren.yingyu.entity.CompositionKind;

public interface OnCompositionKindListener {
    void onCompositionKindSuccess(CompositionKind compositionKind);

    void onCompositionKindFail(int code, String msg);
}
