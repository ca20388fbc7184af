/*
 * Receives the outcome of a news request: the parsed news, or a code and message.
 */
package com.dorviren.yingyu.https.listener;

import com.dorviren.yingyu.entity.News;

public interface OnNewsListener {
    void onNewsSuccess(News news);

    void onNewsFail(int code, String msg);
}
