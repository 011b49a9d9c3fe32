/*
 * Shows a timeline list for one record whose id comes from the intent. Type 1 loads that timeline
 * directly. Other types first load the record's cars through getTab, show their plate numbers as
 * horizontal tabs, load the first car's timeline and reload it when another tab is tapped. getData
 * swaps between the list and the no-data text. When the "state" extra is 1, a dispatch button
 * opens PaicheCheduiActivity with request code 0, and a result of 1 carrying a "paiche" extra of 1
 * closes this screen.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.XHorizontalTabAdapter;
import com.dravanix.adapter.paiche.PaicheTimelineAdapter;
import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.TimelineTable;
import com.dravanix.entity.paiche.CarTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.chedui.PaicheCheduiActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetCarsByRecord;
import com.dravanix.webservice.service.WSOGetPaiCheTimeLineTable;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.widget.XHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class PaicheTimelineActivity extends Activity implements OnClickListener{
	private ImageView img_back;
	private TextView tv_title;
	private TextView tv_paiche;
	private TextView tv_nodata;
	private ListView mListView;
	private XHorizontalScrollView xHorizontalScrollView;

	private Intent intent;
	private List<TimelineTable> list;
	private PaicheTimelineAdapter adapter;

	/**
	 * Record id from the intent; it is used for the first request and passed on to the dispatch
	 * screen.
	 */
	private int id;
	
	/**
	 * Index of the selected tab; it starts at 0 to match getTab loading the first car's timeline.
	 */
	private int index = 0;
	private XHorizontalTabAdapter tabAdapter;
	private List<String> list_tab;
	private List<CarTable> list_car;
	private int type = 0;
	private int state;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_timeline);
		App.addActivity(this);
		// Reset on every creation, so only a result from the dispatch screen opened here can set
		// it to 1.
		App.paiche = 0;
		// Views must be bound before the intent handling below sets the title and the button and
		// tab visibility.
		initView();
		if(getIntent() != null){
			type = getIntent().getIntExtra("type", 0);
			state = getIntent().getIntExtra("state", 0);
			if(1 == type){
				tv_title.setText("派车详情");
			}else if(2 == type){
				tv_title.setText("申请详情");
			}
			if(1 == state){
				tv_paiche.setVisibility(View.VISIBLE);
			}else{
				tv_paiche.setVisibility(View.GONE);
			}
			id = getIntent().getIntExtra("id", 0);
			if(1 == type){
				xHorizontalScrollView.setVisibility(View.GONE);
				getData(id);
			}else{
				getTab(id);
			}
		}
	}
	
	private void initView(){
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_paiche = (TextView) findViewById(R.id.tv_paiche);
		tv_paiche.setOnClickListener(this);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		mListView = (ListView) findViewById(R.id.mListView);
		xHorizontalScrollView = (XHorizontalScrollView) findViewById(R.id.xHorizontalScrollView);
		
		xHorizontalScrollView.setCurrentViewChangeListener(new XHorizontalScrollView.CurrentViewChangeListener() {
			@Override
			public void onCurrentViewChanged(int position, View viewIndicator) {
			}
        });
        xHorizontalScrollView.setOnItemClickListener(new XHorizontalScrollView.OnItemClickListener() {
			@Override
			public void onClick(View view, int position) {
				// Taps on the selected tab are ignored. Otherwise the tab strip is rebuilt with
				// the new highlight and that car's timeline is loaded; list_car and list_tab share
				// indexes because getTab builds them in the same order.
				if(index != position){
					tabAdapter = new XHorizontalTabAdapter(PaicheTimelineActivity.this, list_tab, position);
					xHorizontalScrollView.initDatas(tabAdapter);
					getData(list_car.get(position).getId());
					index = position;
				}
			}
        });
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			this.finish();
			break;
		case R.id.tv_paiche:
			intent = new Intent(PaicheTimelineActivity.this, PaicheCheduiActivity.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Loads timeline entries for the given id. With data, it shows the list through a new adapter;
	 * with a null or empty list, it shows tv_nodata. If the response or its data part is missing,
	 * it shows the data_fail toast.
	 */
	private void getData(int id){
		WSOGetPaiCheTimeLineTable wsoTable = new WSOGetPaiCheTimeLineTable();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(PaicheTimelineActivity.this, wsoTable){
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				if(wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null){
					list = wsoTable.getResponse().getDataBase().getTimeline_table();
					if(list != null && !list.isEmpty()){
						tv_nodata.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
						adapter = new PaicheTimelineAdapter(PaicheTimelineActivity.this, list);
						mListView.setAdapter(adapter);
					}else{
						mListView.setVisibility(View.GONE);
						tv_nodata.setVisibility(View.VISIBLE);
					}
				}else{
					UIUtil.doToast(R.string.data_fail);
				}
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id);
	}
	
	private void getTab(int id){
		WSOGetCarsByRecord wsoTable = new WSOGetCarsByRecord();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(PaicheTimelineActivity.this, wsoTable){
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				if(wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null){
					list_car = wsoTable.getResponse().getDataBase().getCar_table();
					if(list_car != null && !list_car.isEmpty()){
						// The first car's timeline loads right away, matching index 0 used for the
						// tab highlight.
						getData(list_car.get(0).getId());
						list_tab = new ArrayList<String>();
						for(CarTable carTable : list_car){
							list_tab.add(carTable.getRecord_car_number());
						}
						xHorizontalScrollView.setVisibility(View.VISIBLE);
						tabAdapter = new XHorizontalTabAdapter(PaicheTimelineActivity.this, list_tab, index);
						// With a null or empty car list, no tabs are built and no timeline request
						// is made.
						xHorizontalScrollView.initDatas(tabAdapter);
					}
				}else{
					UIUtil.doToast(R.string.data_fail);
				}
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the dispatch screen's result (request code 0) with result code 1 is handled; a null
		// data intent leaves App.paiche unchanged.
		if (requestCode == 0 && 1 == resultCode) {
			if (data != null) {
				App.paiche = data.getIntExtra("paiche", 0);
				if(1 == App.paiche){
					this.finish();
				}
			}
		}
	}
}
