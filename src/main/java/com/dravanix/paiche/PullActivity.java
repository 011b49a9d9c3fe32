/*
 * Shows a list inside a pull-to-refresh layout, filled with ten copies of the string 13, and
 * registers itself with App when created.
 */
package com.dravanix.paiche;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.dravanix.adapter.ListViewAdapter;
import com.dravanix.widget.pulltorefresh.MyListener;
import com.dravanix.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PullActivity extends FragmentActivity implements View.OnClickListener {
	private PullToRefreshLayout refresh_view;
	private ListView mListView;
    private ListViewAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pull);
		App.addActivity(this);
		// The list must be filled before initView, which passes it to the adapter.
		list = new ArrayList<String>();
		for(int i=0;i<10;i++){
			list.add("13");
		}
		initView();
	}
	private List<String> list;
	private void initView(){
		//下拉刷新控件
		refresh_view = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		// Refresh gestures go to MyListener; this activity does not handle them itself.
		refresh_view.setOnRefreshListener(new MyListener());
		//中间的listview
		mListView =(ListView)findViewById(R.id.mListView);
		adapter = new ListViewAdapter(this,list);
		mListView.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		
	}
}
