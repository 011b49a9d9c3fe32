/*
 * Shows a summary of chosen car types, one row per SQCarTable with type name, seats and chosen
 * count. The constructor copies the map's values into a list once, in the map's iteration order,
 * and every getView call reads from that list. Entries added to or removed from the map later do
 * not change the rows until a new adapter is made. A row whose count is not positive hides its
 * content layout.
 */
package com.dravanix.adapter.paiche;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanix.entity.paiche.SQCarTable;
import com.dravanix.paiche.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class PaicheShenqingCarDataAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SQCarTable> list;
    /**
     * Only read in the constructor; rows come from list.
     */
    private Map<Integer, SQCarTable> map;

    public PaicheShenqingCarDataAdapter(Context context,
            Map<Integer, SQCarTable> map) {
        super();
        this.context = context;
        this.map = map;

        inflater = LayoutInflater.from(context);

        // list is never null: a null or empty map leaves it empty, giving 0 rows.
        list = new ArrayList<SQCarTable>();
        if (null != map && !map.isEmpty()) {
            // Row order follows the iteration order of whichever Map implementation the caller
            // passes.
            Collection<SQCarTable> collection = map.values();
            for (SQCarTable sqCarTable : collection) {
            	list.add(sqCarTable);
            }
        }
    }

    @Override
    public int getCount() {
        return (null != list && !list.isEmpty()) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (null != list && !list.isEmpty()) ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PaicheShenqingCarDataHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(
                    R.layout.item_paiche_shenqing_car_data, null);
            holder = new PaicheShenqingCarDataHolder();

            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.mLinearLayout);
            holder.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
            holder.tv_personNum = (TextView) convertView
                    .findViewById(R.id.tv_personNum);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(holder);
        } else {
            holder = (PaicheShenqingCarDataHolder) convertView.getTag();
        }
        
        // A count of 0 or less hides mLinearLayout; the row view itself stays in the list.
        int count = list.get(position).getCount();
        if(count>0){
        	holder.mLinearLayout.setVisibility(View.VISIBLE);
        }else{
        	holder.mLinearLayout.setVisibility(View.GONE);
        }

        holder.tv_car.setText(list.get(position).getType_name());
        // e.g. car_personnum 5 shows "核载5人".
        holder.tv_personNum.setText("核载" + list.get(position).getCar_personnum()
                + "人");
        // e.g. count 2 shows "x2".
        holder.tv_num.setText("x" + list.get(position).getCount());

        return convertView;
    }

    class PaicheShenqingCarDataHolder {
    	LinearLayout mLinearLayout;
        TextView tv_car;
        TextView tv_personNum;
        TextView tv_num;
    }
}
