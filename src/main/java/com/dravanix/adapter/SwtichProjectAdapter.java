/*
 * Shows Project entries in item_switch_project rows with the project name and a current marker
 * that appears only for the project whose id equals that of SystemEnv.getPrj(). A null or empty
 * list gives a count of zero, a null item and an id of zero. New rows are inflated only when no
 * recycled view is supplied, and both TextViews live in a holder stored as the tag.
 */
package com.dravanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanix.entity.Project;
import com.dravanix.paiche.R;
import com.dravanix.paiche.SystemEnv;

import java.util.List;

public class SwtichProjectAdapter extends BaseAdapter {
    private List<Project> list;
    private LayoutInflater inflater;
    private Context context;

    public SwtichProjectAdapter(Context context, List<Project> list) {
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
        SwtichProjectHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_switch_project, null);
            viewHolder = new SwtichProjectHolder();
            viewHolder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_name);
            viewHolder.tv_current = (TextView) convertView
                    .findViewById(R.id.tv_current);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SwtichProjectHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(list.get(position).getProjectname());
        // equals is called on the row's project id, which therefore must not be null;
        // SystemEnv.getPrj() is consulted on each bind, so redrawing after the current project
        // changes moves the marker.
        if(list.get(position).getProjectid().equals(SystemEnv.getPrj().getProjectid())){
            viewHolder.tv_current.setVisibility(View.VISIBLE);
        }else{
            // Hiding explicitly matters for recycled rows, which may still carry a visible marker
            // from an earlier project.
            viewHolder.tv_current.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class SwtichProjectHolder {
        public TextView tv_name;
        public TextView tv_current;
    }

}
