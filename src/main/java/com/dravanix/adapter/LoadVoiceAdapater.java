/*
 * Lists the entries of a string list as numbered recording rows built from item_voice. Count, item
 * and id fall back to zero or null when the list is null or empty. getView inflates a row only
 * when no recycled view is given, keeping the label TextView and the play ImageView in a holder
 * set as the tag, then labels the row. The strings themselves are never displayed; only the
 * position decides the text.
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

import java.util.List;

public class LoadVoiceAdapater extends BaseAdapter {
    private List<String> list;
    private LayoutInflater inflater;
    private Context context;

    public LoadVoiceAdapater(Context context, List<String> list) {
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
        LoadVoiceHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new LoadVoiceHolder();
            convertView = inflater.inflate(R.layout.item_voice, null);
            viewHolder.tv_voice = (TextView) convertView.findViewById(R.id.tv_voice);
            viewHolder.img_voice_play=(ImageView) convertView.findViewById(R.id.img_voice_play);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LoadVoiceHolder) convertView.getTag();
        }
        // Label is 录音 followed by the one-based position, so position 0 reads 录音1 and position 4
        // reads 录音5.
        viewHolder.tv_voice.setText("录音"+(position+1));
        return convertView;
    }

    class LoadVoiceHolder {
        public TextView tv_voice;
        public ImageView img_voice_play;
    }

}
