package com.dravanix.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表显示类的适配器基类
 * 
 * @param <T>
 *            存储对象
 */
abstract public class ListPageAdapter<T, H> extends ViewHolderListAdapter<T, H> {
    /**
     * 最大只显示的个数
     */
    final private static int THRESHOLD = 1000;

    public ListPageAdapter(Context ctx, int resouceId) {
        super(ctx);
    }

    /**
     * 设置显示项目列
     * 
     * @param list
     *            包含要显示项目的列表
     */
    @Override
    public void setListData(List<T> list) {
        if (null == list || list.size() == 0)
            return;
        // New data is appended, not swapped in; call clearListData first to replace the list.
        items.addAll(list);
        int items_size = items.size();
        // Keeps only the newest THRESHOLD items: with 1200 items, start is 200 and items 200 to
        // 1199 remain.
        if (items_size > THRESHOLD) {
            int start = items_size - THRESHOLD;
            int end = items_size;

            // A copy, so the dropped items and the old list are let go.
            items = new ArrayList<T>(items.subList(start, end));
        }
    }

    /**
     * 获取显示数据列表
     * 
     * @return 该适配器对应的显示数据
     */
    @Override
    public List<T> getListData() {
        return items;
    }

    /**
     * 清空列表数据
     */
    public void clearListData() {
        items = new ArrayList<T>();
    }
}
