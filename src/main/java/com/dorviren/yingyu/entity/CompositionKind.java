/*
 * Holds the server's composition kinds as three lists (grades, word counts and genres) whose items
 * all carry KindBean's id and name.
 */
package com.dorviren.yingyu.entity;

import java.util.List;

/**
 * The composition kinds from the server: grades, word counts and genres.
 */
public class CompositionKind extends Result<CompositionKind.DataBean> {
    public static class DataBean {
        private List<GradeBean> grade;
        private List<WordBean> word;
        private List<TypeBean> type;

        public List<GradeBean> getGrade() {
            return grade;
        }

        public List<WordBean> getWord() {
            return word;
        }

        public List<TypeBean> getType() {
            return type;
        }

        /**
         * The three subclasses add nothing; they give each list its own element type, so the typed
         * lists cannot be swapped by mistake.
         */
        public static class GradeBean extends KindBean {
        }

        public static class WordBean extends KindBean {
        }

        public static class TypeBean extends KindBean {
        }
    }

    /**
     * Gson fills id and name from reply fields of the same names; there are no setters.
     */
    public static class KindBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
