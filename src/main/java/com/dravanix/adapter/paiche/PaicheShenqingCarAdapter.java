/*
 * Lists car types with their idle count and seats per vehicle, plus add and minus buttons for
 * choosing how many of each type to use. Text color and whether the add button looks enabled come
 * from the row's cnt. The chosen count comes from the static PaicheShenqingCarActivity.sqCarMap,
 * keyed by car type id, so it appears only when rows are bound again. Taps are passed to the
 * OnSelectCar listener with tag 1 for add and 2 for minus, so setOnSelectCar must be called before
 * any button is tapped.
 */
package com.dravanix.adapter.paiche;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanix.entity.paiche.SQCarTable;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.shenqing.PaicheShenqingCarActivity;

import java.util.List;

/**
 * 
 * 派车申请界面添加车型的adapter
 */
public class PaicheShenqingCarAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SQCarTable> list;
    /**
     * Shared by all rows: each getView call overwrites it with the holder of the row being bound,
     * so it only refers to that row during the call.
     */
    private PaicheShenqingCarHolder holder = null;
    private OnSelectCar onSelectCar;

    public PaicheShenqingCarAdapter(Context context, List<SQCarTable> list) {
        super();
        this.context = context;
        this.list = list;

        inflater = LayoutInflater.from(context);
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

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

    	
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_paiche_shenqing_car, null);
            holder = new PaicheShenqingCarHolder();

            holder.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
            holder.tv_cnt = (TextView) convertView.findViewById(R.id.tv_cnt);
            holder.tv_personNum = (TextView) convertView.findViewById(R.id.tv_personNum);
            holder.tv_carNum = (TextView) convertView.findViewById(R.id.tv_carNum);
            holder.img_minus = (ImageView) convertView.findViewById(R.id.img_minus);
            holder.img_add = (ImageView) convertView.findViewById(R.id.img_add);

            convertView.setTag(holder);
        } else {
            holder = (PaicheShenqingCarHolder) convertView.getTag();
        }

        // Kept final so the add listener below can read it; it is also shown as the idle count.
        final int cnt = list.get(position).getCnt();
        // With no idle vehicles the texts turn gray, the minus button and chosen count are hidden
        // and the add icon switches to add_no. A negative cnt matches neither branch and leaves
        // the reused view's styling unchanged.
        if(cnt==0){
        	holder.tv_car.setTextColor(context.getResources().getColor(R.color.color_font_gray));
			holder.tv_cnt.setTextColor(context.getResources().getColor(R.color.color_font_gray));
			holder.tv_personNum.setTextColor(context.getResources().getColor(R.color.color_font_gray));
        	holder.tv_carNum.setVisibility(View.GONE);
        	holder.img_minus.setVisibility(View.GONE);
        	holder.img_add.setClickable(false);
			holder.img_add.setImageResource(R.drawable.add_no);
        }else if(cnt>0){
        	holder.tv_car.setTextColor(context.getResources().getColor(R.color.black));
			holder.tv_cnt.setTextColor(context.getResources().getColor(R.color.black));
			holder.tv_personNum.setTextColor(context.getResources().getColor(R.color.black));
			holder.img_add.setClickable(true);
			holder.img_add.setImageResource(R.drawable.add_yes);
			// Selected counts are read from the activity's static map, keyed by car type id; a
			// type missing from the map shows no minus and no count.
			holder.img_minus.setVisibility(View.GONE);
			holder.tv_carNum.setVisibility(View.GONE);
			if(null != PaicheShenqingCarActivity.sqCarMap && !PaicheShenqingCarActivity.sqCarMap.isEmpty()){
		        	
				int carTypeId = list.get(position).getCar_type_id();
				// Scans the keys for this row's car type id and stops at the first match. Example:
				// carTypeId 5 with map entry 5 holding count 2 shows the minus button and "2". A
				// negative count changes nothing, so both stay hidden from the reset above.
				for (int key : PaicheShenqingCarActivity.sqCarMap.keySet()) {
					if(carTypeId==key){
		        		SQCarTable sqCarTable = PaicheShenqingCarActivity.sqCarMap.get(key);
		        		int count = sqCarTable.getCount();
		        		if(count>0){
		        			holder.img_minus.setVisibility(View.VISIBLE);
		        			holder.tv_carNum.setVisibility(View.VISIBLE);
				        	holder.tv_carNum.setText(count+"");
		        		}else if(count==0){
		        			holder.img_minus.setVisibility(View.GONE);
		        			holder.tv_carNum.setVisibility(View.GONE);
				        	holder.tv_carNum.setText(count+"");
		        		}
		        		break;
		        	}
		        }
		         
			}
        }
        
        holder.tv_car.setText(list.get(position).getType_name());
        // e.g. cnt 3 shows "3辆空闲" and car_personnum 7 shows "核载7人/辆".
        holder.tv_cnt.setText(list.get(position).getCnt() + "辆空闲");
        holder.tv_personNum.setText("核载" + list.get(position).getCar_personnum() + "人/辆");
        
        // Listeners are set again on every binding so a recycled row's buttons carry this row's
        // position and cnt. setOnClickListener makes the view clickable again, so the cnt > 0
        // check in onClick is what stops adds for a type with no idle vehicles.
        holder.img_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(cnt>0){
					onSelectCar.selectcar(list.get(position),1);
				}
			}
		});
        holder.img_minus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends tag 2 with no count check; the button is only visible when the map count
				// for this type is above 0.
				onSelectCar.selectcar(list.get(position),2);
			}
		});


        return convertView;
    }

    class PaicheShenqingCarHolder {
        TextView tv_car;
        TextView tv_cnt;
        TextView tv_personNum;
        TextView tv_carNum;
        ImageView img_add;
        ImageView img_minus;
    }
    
    /**
     * Must be called before the user taps add or minus, since both handlers call the listener
     * directly.
     */
    public void setOnSelectCar(OnSelectCar onSelectCar) {
		this.onSelectCar = onSelectCar;
	}

	/**
	 * Receives the row's SQCarTable from this adapter's list, not the map entry, with tag 1 for
	 * add and 2 for minus.
	 */
	public interface OnSelectCar{
    	void selectcar(SQCarTable sqCarTable,int tag);
    }
}
