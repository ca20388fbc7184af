/*
 * Keeps collected compositions as one JSON array under a single key in private preferences. Each
 * call reads and parses the whole array again, toggle writes it back, and compositions match by
 * getId alone.
 */
package com.dorviren.yingyu.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorviren.yingyu.entity.CompostionList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The collected compositions, kept on the device as JSON in SharedPreferences.
 */
public class CollectionStore {
    private static final String KEY = "list";
    private static final Gson gson = new Gson();

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("collection", Context.MODE_PRIVATE);
    }

    public static List<CompostionList.DataBean.ListBean> getAll(Context context) {
        // A missing key reads as "[]", so before anything is saved the result is an empty list.
        return gson.fromJson(preferences(context).getString(KEY, "[]"),
                new TypeToken<List<CompostionList.DataBean.ListBean>>() {
                }.getType());
    }

    public static boolean contains(Context context, int id) {
        return indexOf(getAll(context), id) >= 0;
    }

    /**
     * Adds the composition or, when it is collected already, takes it out; true when it is now in.
     */
    public static boolean toggle(Context context, CompostionList.DataBean.ListBean bean) {
        List<CompostionList.DataBean.ListBean> list = getAll(context);
        int index = indexOf(list, bean.getId());
        if (index >= 0) {
            list.remove(index);
        } else {
            list.add(bean);
        }
        // apply() writes to disk later, but the preferences already hold the new string, so the
        // next getAll sees it.
        preferences(context).edit().putString(KEY, gson.toJson(list)).apply();
        // Example: with ids [1, 5] saved, toggling 5 finds index 1, removes it and returns false.
        return index < 0;
    }

    private static int indexOf(List<CompostionList.DataBean.ListBean> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
