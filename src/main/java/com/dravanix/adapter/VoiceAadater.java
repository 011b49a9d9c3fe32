/*
 * Lists the files returned by FileUtil.getListFile for FileUtil.getSDVoicePath() as numbered
 * recording rows. The file list is read once in the constructor, so files added later appear only
 * in a newly built adapter. Count, item and id fall back to zero or null when the list is null or
 * empty. getView inflates item_voice only when no recycled view is passed, keeping its TextView in
 * a holder set as the tag.
 */
package com.dravanix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanix.paiche.R;
import com.dravanix.util.FileUtil;

import java.io.File;
import java.util.List;

public class VoiceAadater extends BaseAdapter {
    private List<File> list;
    private LayoutInflater inflater;
    private Context context;

    public VoiceAadater(Context context) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        list= FileUtil.getListFile(FileUtil.getSDVoicePath());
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
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        VoiceHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new VoiceHolder();
            convertView = inflater.inflate(R.layout.item_voice, null);
            viewHolder.tv_voice = (TextView) convertView.findViewById(R.id.tv_voice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VoiceHolder) convertView.getTag();
        }
        // Only the position sets the label and file names are not shown; the third file, at
        // position 2, reads 录音3.
        viewHolder.tv_voice.setText("录音"+(position+1));
        return convertView;
    }

    class VoiceHolder {
        TextView tv_voice;
    }

}
