/*
 * Shows a list of image location strings, one item_image2 row per string. Count, item and id
 * return zero or null for a null or empty list, and the id is otherwise the position. A row is
 * inflated only when no recycled view is passed; its ImageView is kept in a holder stored as the
 * tag, and every bind asks x.image() to load the string at that position into it. The adapter
 * holds the caller's list itself, so changes to it need a notify call to appear.
 */
package com.dravanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravanix.paiche.R;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class LoadImageAadater2 extends BaseAdapter {
    private List<String> list;
    private LayoutInflater inflater;
    String path = null;
    private Context context;
    public LoadImageAadater2(Context context, List<String> list) {
        this.context=context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (list == null || list.isEmpty()) ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return (list == null || list.isEmpty()) ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (list == null || list.isEmpty()) ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoadImageHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_image2, null);
            viewHolder = new LoadImageHolder();

            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.imageView);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LoadImageHolder) convertView.getTag();
        }
        // Built anew per bind: photo_image is the placeholder both during loading and after a
        // failure, scaling is CENTER_CROP, and the memory cache is off.
        ImageOptions imageOptions = new ImageOptions.Builder().setCrop(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.photo_image)
                .setFailureDrawableId(R.drawable.photo_image).setUseMemCache(false)
                .setIgnoreGif(false).setCircular(false).build();
        // Executed for recycled rows as well, so each row is rebound to the string for its current
        // position.
        x.image().bind(viewHolder.imageView, list.get(position),imageOptions);
        return convertView;
    }

    class LoadImageHolder {
       ImageView imageView;
    }

}
