/*
 * Draws a vertical timeline of TimelineTable steps. Each row gets a dot, with a different drawable
 * for the first row, and a connecting line that is hidden on the last row. A phone icon, shown
 * when line_call is 1, opens the dialer with the step's staff mobile number. The step's memo text
 * is split on a "Z" marker into separate TextViews added to ll_content on every binding.
 */
package com.dravanix.adapter.paiche;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanix.entity.TimelineTable;
import com.dravanix.paiche.R;
import com.dravanix.util.UIUtil;

import java.util.List;

/**
 * 
 * 派车流程时间线的adapter
 */
public class PaicheTimelineAdapter extends BaseAdapter {
    private List<TimelineTable> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Reused by every phone tap; only set inside onClick.
     */
    private Intent intent;

    public PaicheTimelineAdapter(Context context, List<TimelineTable> list) {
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
        // 0 for a null or empty list, otherwise the position itself.
        return (null == list || list.isEmpty()) ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PaicheDriverTimeLineHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_paiche_driver_timeline,
                    null);
            holder = new PaicheDriverTimeLineHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            
            holder.img_phone = (ImageView) convertView.findViewById(R.id.img_phone);
            holder.dian = (ImageView) convertView.findViewById(R.id.dian);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (PaicheDriverTimeLineHolder) convertView.getTag();
        }
        
        // Row 0 gets the jinfu_dian dot and every later row gets repairs_dian.
        if(position == 0){
        	holder.dian.setImageResource(R.drawable.jinfu_dian);
        }else{
        	holder.dian.setImageResource(R.drawable.repairs_dian);
        }
        
        // Only the last row hides its line, e.g. with 3 steps only position 2 does.
        if(position+1 == list.size()){
        	holder.line.setVisibility(View.GONE);
        }else{
        	holder.line.setVisibility(View.VISIBLE);
        }
        
        int line_call = list.get(position).getLine_call();
        // 0 hides and 1 shows the icon; any other value keeps the visibility the recycled view
        // already had.
        if(0==line_call){
        	holder.img_phone.setVisibility(View.GONE);
        }else if(1==line_call){
        	holder.img_phone.setVisibility(View.VISIBLE);
        }
        // Set again on every binding so the tap reads this row's position, not the one a recycled
        // view was first bound to.
        holder.img_phone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String moblie = list.get(position).getLine_staff_mobile();
				// A null or empty number shows a toast instead of dialing.
				if(TextUtils.isEmpty(moblie)){
					UIUtil.doToast("暂无可拨打电话");
				}else{
					// ACTION_DIAL only opens the dialer with the number filled in and does not
					// place the call. NEW_TASK lets startActivity work when context is not an
					// Activity.
					intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + moblie));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		});

        holder.tv_name.setText(list.get(position).getLine_name());
        holder.tv_date.setText(list.get(position).getRecord_date());
        String line_memo_jinfu = list.get(position).getLine_memo_jinfu();
        // Old rows are removed first so a recycled view does not keep lines from earlier
        // bindings, also when this memo is empty.
        holder.ll_content.removeAllViews();
        if(!TextUtils.isEmpty(line_memo_jinfu)){
        	// "^Z" is turned into a plain "Z" so both forms split alike, e.g. "a^Zb" becomes "aZb"
        	// and then ["a","b"]. String.split drops trailing empty pieces ("aZ" gives ["a"]) but
        	// keeps a leading one ("Za" gives ["", "a"], an empty first line).
        	line_memo_jinfu = line_memo_jinfu.replace("^Z", "Z");
        	String[] lines = line_memo_jinfu.split("Z");
        	if(null != lines && lines.length>0){
        		for (int i = 0; i < lines.length; i++) {
        			// Each piece gets a new 16sp black TextView with top padding from
        			// the_new_margintop. These are created on every binding, which is why
        			// ll_content is cleared first.
        			TextView tvLine = new TextView(context);
    				tvLine.setText(lines[i]);				
    				tvLine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    				tvLine.setTextColor(Color.BLACK);
    				tvLine.setPadding(0, (int) context.getResources().getDimension(R.dimen.the_new_margintop), 0, 0);
    				holder.ll_content.addView(tvLine);
				}
        	}
        	
        }
        
        return convertView;
    }

    class PaicheDriverTimeLineHolder {
        public TextView tv_name;
        public TextView tv_date;
        public LinearLayout ll_content;
        public ImageView img_phone;
        public ImageView dian;
        public View line;
    }
}
