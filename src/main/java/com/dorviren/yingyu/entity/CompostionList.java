/*
 * Holds one page of compositions: the server's total page count and that page's rows, each row
 * with an id, name, writer and time.
 */
package com.dorviren.yingyu.entity;

import java.util.List;

/**
 * One page of compositions from the server.
 */
public class CompostionList extends Result<CompostionList.DataBean> {
    public static class DataBean {
        /**
         * The total page count as the server reports it; list holds only the page that was
         * requested.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String writer;
            /**
             * The time is kept as the server's text and shown unchanged.
             */
            private String time;

            /**
             * Lets a row be built outside Gson, as CompositionDetailActivity does from its intent
             * extras.
             */
            public ListBean(int id, String name, String writer, String time) {
                this.id = id;
                this.name = name;
                this.writer = writer;
                this.time = time;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getWriter() {
                return writer;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
