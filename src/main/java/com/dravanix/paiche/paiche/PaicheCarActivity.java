/*
 * Lists the cars available for an id taken from the launching intent, reloads them from the server
 * whenever the search text changes, and returns the tapped car to the caller. Each load replaces
 * both list and adapter when a non-empty reply is accepted, and the item click reads from that
 * same list, so a click acts on whatever the most recent accepted reply contained.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.paiche.PaicheCheduiCarAdapter;
import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.PaicheCarTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetPaicheCarTable;
import com.dravanix.webservice.service.WSOResponse;

import java.util.List;

/**
 * 备选车辆
 */
public class PaicheCarActivity extends Activity implements View.OnClickListener{

	private ImageView img_back;
	private TextView tv_title;
	private EditText et_search;
	private ListView mListView;
	private PaicheCheduiCarAdapter adapter;
	private TextView tv_nodata;
	/**
	 * Cars from the latest accepted reply; the adapter is rebuilt around it on each such reply.
	 */
	private List<PaicheCarTable> list;
	private int id;
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_listview);
		App.addActivity(this);
		initView();
		tv_title.setText("选择车号");
		if (getIntent() != null) {
			id = getIntent().getIntExtra("id", 0);
			loadDown(id, "");
		}
	}
	
	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_search = (EditText) findViewById(R.id.et_search);
		// 搜索文字变化时重新加载车辆
		et_search.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			// Every text change sends a new request; only the reply to the current text is shown.
			public void afterTextChanged(Editable s) {
				loadDown(id,s.toString());
			}
		});
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		mListView = (ListView) findViewById(R.id.mListView);
		adapter=new PaicheCheduiCarAdapter(PaicheCarActivity.this, list);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// A car whose record_state is 100 is refused with a toast; any other car is
				// returned under the extra "car" with result code 1, and the screen closes.
				if(list.get(position).getRecord_state() != 100){					
					intent=new Intent(PaicheCarActivity.this, PaicheCarTypeActivity.class);
					intent.putExtra("car", list.get(position));
					setResult(1, intent);
					finish();
				}else{
					UIUtil.doToast("出车中不能选择");
				}					
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
		}
	}
	
	/**
	 * 加载车辆数据
	 * @param id
	 * @param txt
	 */
	private void loadDown(int id,String txt) {
		WSOGetPaicheCarTable wsoTable=new WSOGetPaicheCarTable();
		SimpleHandler handler=new SimpleHandler(new DummyMessageHandler(this, wsoTable){
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// The reply's search text is compared with the box's current text: typing "A" then
				// "AB" starts two requests, and if the "A" reply arrives last it is dropped. The
				// first load from onCreate uses "" and passes while the box is still empty.
				if (!txt.equals(et_search.getText().toString())) {
					return;
				}
				if (wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null) {
					list=wsoTable.getResponse().getDataBase().getPaichecar_table();
					// An empty or missing car list hides the list view and shows the no-data text
					// instead; a null response or data body only shows a failure toast and leaves
					// the screen as it was.
					if (list != null && !list.isEmpty()) {
						mListView.setVisibility(View.VISIBLE);
						tv_nodata.setVisibility(View.GONE);
						adapter=new PaicheCheduiCarAdapter(PaicheCarActivity.this, list);
						mListView.setAdapter(adapter);
					}else{
						mListView.setVisibility(View.GONE);
						tv_nodata.setVisibility(View.VISIBLE);
					}
				} else {
					UIUtil.doToast(R.string.data_fail);
				}
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(0, 100, id, txt);
	}

}
