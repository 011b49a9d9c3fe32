/*
 * Backs an AdapterView with a list of items of any type, showing at most maxSize of them (8 unless
 * changed) and leaving each row's content to a subclass. getView inflates the layout id given to
 * the constructor only when no recycled view is passed, then hands the position, item and view to
 * updateView. setImages must run before the adapter is queried, because images starts out null.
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
 * 相册使用的适配器基类
 * 
 * @param <T>
 */
public abstract class BaseAlbumAdapter<T> extends BaseAdapter {
    /**
     * 存储项目
     */
    protected List<T> images;
    /**
     * 显示图片的资源id
     */
    private int resId;
    /**
     * 填充视图layout
     */
    private LayoutInflater inflater = null;
    /**
     * 最大显示个数
     */
    private int maxSize = 8;

    public BaseAlbumAdapter(Context ctx, int resourceId) {
        inflater = LayoutInflater.from(ctx);
        resId = resourceId;
    }

    /**
     * Keeps the caller's list by reference; null becomes a new empty list, so getCount and getItem
     * see no items instead of a null field.
     */
    public void setImages(List<T> list) {
        if (null != list)
            images = list;
        else
            images = new ArrayList<T>();
    }

    public void setMaxSize(int count) {
        maxSize = count;
    }

    public List<T> getImages() {
        return images;
    }

    @Override
    public int getCount() {
        // Caps the count at maxSize: with 12 images and maxSize 8 only positions 0 to 7 are
        // requested.
        return images.size() > maxSize ? maxSize : images.size();
    }

    @Override
    public T getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView)
            convertView = inflater.inflate(resId, null);
        final T item = getItem(position);
        updateView(position, item, convertView);
        return convertView;
    }

    /**
     * 更新view的状态与显示
     * 
     * @param position
     *            位于列表中的位置
     * @param item
     *            数据项
     * @param view
     *            需要更新的view
     */
    protected abstract void updateView(int position, T item, View view);
}
