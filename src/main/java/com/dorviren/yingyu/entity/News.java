/*
 * Holds one category's news as a list of items with title, source and date, which Result carries
 * directly as its data.
 */
package com.dorviren.yingyu.entity;

import java.util.List;

/**
 * The news of one category from the server.
 */
public class News extends Result<List<News.DataBean>> {
    public static class DataBean {
        private String title;
        private String source;
        private String date;

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getDate() {
            return date;
        }
    }
}
