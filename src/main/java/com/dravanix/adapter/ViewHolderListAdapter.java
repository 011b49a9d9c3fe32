/*
 * Base for list adapters that collect items of type T and bind them through a holder of type H
 * supplied by a subclass. setListData appends to the items list rather than replacing it and
 * ignores null or empty input, while clearListData swaps in a new empty list. getView drives the
 * subclass callbacks in a fixed order: for a fresh row it calls getHolder, getConvertView and
 * findView, then stores the holder in the tag; for a recycled row it reads the holder back; in
 * both cases refreshView then fills in the data.
 */
package com.dravanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 内嵌ViewHolder的列表适配器
 * 
 * 
 * @param T
 *            EntityBean
 * 
 */
public abstract class ViewHolderListAdapter<T, H> extends BaseAdapter {
    private LayoutInflater mInflater;
    protected List<T> items;

    public ViewHolderListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        items = new ArrayList<T>();
    }

    /**
     * 设置显示项目列
     * 
     * @param list
     *            包含要显示项目的列表
     */
    public void setListData(List<T> list) {
        // Appends: calling with [a, b] and then [c] leaves items as [a, b, c]; call clearListData
        // first to replace the contents.
        if (null == list || list.size() == 0)
            return;
        items.addAll(list);
    }

    /**
     * 获取显示数据列表
     * 
     * @return 该适配器对应的显示数据
     */
    public List<T> getListData() {
        return items;
    }

    /**
     * 清空列表数据
     */
    public void clearListData() {
        // Assigns a new list instead of clearing the old one, so a list obtained earlier from
        // getListData keeps its items.
        items = new ArrayList<T>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder = null;
        // Fetched before inflation because getConvertView and findView receive the item as well as
        // refreshView; the cast to T is unchecked.
        T bean = (T) getItem(position);
        if (convertView == null) {
            holder = getHolder();
            convertView = getConvertView(bean, mInflater);
            findView(convertView, holder, bean);
            // Recycled rows get their holder back only through getTag, so it must be stored here
            // before refreshView runs.
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }

        refreshView(position, bean, convertView, holder);

        return convertView;
    }

    /**
     * 获取内部Holder，用于封装必要的View组件
     * 
     * @return 内嵌Holder
     */
    protected abstract H getHolder();

    /**
     * 获取每条记录对应的View
     * 
     * @param t
     *            该行数据对应的数据Model
     * @param mInflater
     *            VIew加载器
     * @return 加载xml新生成的View
     */
    protected abstract View getConvertView(T t, LayoutInflater mInflater);

    /**
     * 组件查找,将该行中需要用到的组件初始化(该函数只在除次加载时调用)
     * 
     * @param convertView
     *            新加载入当前Listview的view
     * @param holder
     *            内部Holder
     * @param t
     *            该项关联的数据Model
     */
    protected abstract void findView(View convertView, H holder, T t);

    /**
     * 当View 再次利用时需要行刷新内部显示内容时，调用该函数
     * 
     * @param position
     *            该行在列表中的索引
     * @param t
     *            该行数据对应的数据Model
     * @param convertView
     *            新加载入当前Listview的view
     * @param holder
     *            内部holder
     */
    protected abstract void refreshView(int position, T t, View convertView,
            H holder);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
