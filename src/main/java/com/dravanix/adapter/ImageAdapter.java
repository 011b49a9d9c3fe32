/*
 * Shows ImageWrap entries as an image from a drawable resource id with an optional caption under
 * it. setImages stores a read-only view of the list, or an empty list for null, and getView fills
 * a new or recycled image_item row through an ImageTextView holder kept in the row's tag.
 * showDescription and hideDescription flip one flag that getView reads on each bind, so rows
 * already drawn follow the change only after the list is refreshed. Each entry's tag object is
 * copied onto the image and caption views, where code holding either view can read it back with
 * getTag.
 */
package com.dravanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanix.paiche.R;

import java.util.Collections;
import java.util.List;

/**
 * 用于显示图片与图片说明的适配器
 * 
 */
public class ImageAdapter extends BaseAdapter {
    private List<ImageWrap> imageResource = Collections.emptyList();
    private boolean isShowDesc = false;
    private LayoutInflater inflater = null;

    public ImageAdapter(Context c) {
        inflater = LayoutInflater.from(c);
    }

    /**
     * Collections.unmodifiableList wraps rather than copies, so later changes the caller makes to
     * its own list still show through, while getImages callers cannot add or remove entries.
     */
    public void setImages(List<ImageWrap> images) {
        if (null == images)
            imageResource = Collections.emptyList();
        else
            imageResource = Collections.unmodifiableList(images);
    }

    /**
     * 返回图像
     * 
     * @return
     */
    public List<ImageWrap> getImages() {
        return imageResource;
    }

    @Override
    public int getCount() {
        return imageResource.size();
    }

    @Override
    public Object getItem(int position) {
        return imageResource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isShowDescription() {
        return isShowDesc;
    }

    public void showDescription() {
        this.isShowDesc = true;
    }

    public void hideDescription() {
        this.isShowDesc = false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextView holder = null;
        /* 需要重新创建视图 */
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.image_item, null);// 获得布局文件

            holder = new ImageTextView();
            holder.setImage((ImageView) convertView
                    .findViewById(R.id.image_src));
            holder.setDesc((TextView) convertView.findViewById(R.id.image_desc));
            // The holder rides in the row's tag so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else
            holder = (ImageTextView) convertView.getTag();

        ImageWrap imageWrap = (ImageWrap) getItem(position);
        // Image and its tag are reset on every bind, so a recycled row never keeps the previous
        // entry's picture.
        holder.getImage().setImageResource(imageWrap.getResourceId());
        holder.getImage().setTag(imageWrap.getTag());

        if (isShowDesc) {
            holder.getDesc().setVisibility(View.VISIBLE);
            // descResId stays null until setDescResourceId is called, so a set string resource
            // wins over descText, and the text is used only when no resource id was ever set.
            Integer descResId = imageWrap.getDescResourceId();
            if (null != descResId) {
                holder.getDesc().setText(descResId);
            } else {
                holder.getDesc().setText(imageWrap.getDescription());
            }
            holder.getDesc().setTag(imageWrap.getTag());
        } else
            holder.getDesc().setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Plain holder for one entry: a drawable id, a caption given as either a string resource id or
     * text, and any tag object.
     */
    static public class ImageWrap {
        private int resId;
        private String descText;
        private Integer descResId;
        private Object tag;

        public void setResourceId(int id) {
            resId = id;
        }

        public int getResourceId() {
            return resId;
        }

        public void setDescription(String desc) {
            descText = desc;
        }

        public String getDescription() {
            return descText;
        }

        public void setDescResourceId(int resId) {
            descResId = resId;
        }

        public Integer getDescResourceId() {
            return descResId;
        }

        /**
         * 返回附加的TAG，可以作为用户对此图片的附加标识
         */
        public Object getTag() {
            return tag;
        }

        public void setTag(Object o) {
            tag = o;
        }
    }
}
