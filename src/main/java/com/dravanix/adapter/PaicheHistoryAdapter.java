/*
 * Shows HistoryTable records in item_paiche_history rows with four text fields, filled according
 * to the type passed to the constructor. Count, item and id return zero or null for a null or
 * empty list, and rows are inflated only when no recycled view is passed, their four TextViews
 * kept in a holder in the tag. Types 1 and 2 both show the record's mdd name, a date and the car
 * number; they differ only in the third field, which holds the staff name for type 1 and use_num
 * with 公里 for type 2. Any other type sets no text.
 */
package com.dravanix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanix.entity.paiche.HistoryTable;
import com.dravanix.paiche.R;

import java.util.List;

public class PaicheHistoryAdapter extends BaseAdapter {
    private List<HistoryTable> list;
    private LayoutInflater inflater;
    private Context context;
    private int type;

    public PaicheHistoryAdapter(Context context, List<HistoryTable> list,int type) {
        this.context=context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.type=type;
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
        SendCarHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_paiche_history, null);
            viewHolder = new SendCarHolder();
            viewHolder.tv1 = (TextView) convertView
                    .findViewById(R.id.tv1);
            viewHolder.tv2 = (TextView) convertView
                    .findViewById(R.id.tv2);
            viewHolder.tv3 = (TextView) convertView
                    .findViewById(R.id.tv3);
            viewHolder.tv4 = (TextView) convertView
                    .findViewById(R.id.tv4);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SendCarHolder) convertView.getTag();
        }
        // type is fixed at construction, so every row of one adapter uses the same field layout.
        if(1==type){
            viewHolder.tv1.setText(list.get(position).getRecord_mdd_name());
            // The cancel date wins when present; TextUtils.isEmpty is true for null or zero
            // length, and only then is end_date shown instead.
            if(TextUtils.isEmpty(list.get(position).getRecord_driver_canceldate())){
                viewHolder.tv2.setText(list.get(position).getEnd_date());
            }else{
                viewHolder.tv2.setText(list.get(position).getRecord_driver_canceldate());
            }

            // Prefixes the staff name with 司机:, so a staff name of Li shows as 司机:Li.
            viewHolder.tv3.setText("司机:"+list.get(position).getStaff_name());
            viewHolder.tv4.setText(list.get(position).getRecord_car_number());
        }else if(2==type){
            viewHolder.tv1.setText(list.get(position).getRecord_mdd_name());
            if(TextUtils.isEmpty(list.get(position).getRecord_driver_canceldate())){
                viewHolder.tv2.setText(list.get(position).getEnd_date());
            }else{
                viewHolder.tv2.setText(list.get(position).getRecord_driver_canceldate());
            }
            // Appends 公里 to use_num by string concatenation, so a use_num of 12 shows as 12公里.
            viewHolder.tv3.setText(list.get(position).getUse_num()+"公里");
            viewHolder.tv4.setText(list.get(position).getRecord_car_number());
        }
        return convertView;
    }

    /**
     * Holds the four TextViews found once per inflated row so recycled rows skip findViewById.
     */
    public class SendCarHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
    }

}
