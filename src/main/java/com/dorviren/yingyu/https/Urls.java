package com.dorviren.yingyu.https;

import com.dorviren.yingyu.entity.CompositionKind;

import java.util.ArrayList;
import java.util.List;

public class Urls {
    /**
     * The server address: the stand-in server on this machine (see README).
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static final String COMPOSITION_KINDS = "composition/kinds";
    public static final String COMPOSITION_LIST = "composition/list";
    public static final String COMPOSITION_DETAIL = "composition/detail";
    public static final String NEWS = "news";

    /**
     * The composition kinds, filled by MainActivity at the start.
     */
    public static List<CompositionKind.DataBean.GradeBean> Grade = new ArrayList<>();
    public static List<CompositionKind.DataBean.WordBean> Word = new ArrayList<>();
    public static List<CompositionKind.DataBean.TypeBean> Type = new ArrayList<>();
}
