package com.dorviren.yingyu.entity;

/**
 * A composition's text from the server.
 */
public class CompositionDetail extends Result<CompositionDetail.DataBean> {
    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
