/*
 * Shows the approval timeline of a record and lets the user approve or refuse it. onCreate reads
 * id, next and state from the Intent and calls getTab, which fetches the cars linked to the
 * record. When that reply arrives, getData loads the first car's timeline and the cars' numbers
 * fill a horizontal tab strip. Tapping another tab reloads the timeline for that car. Approving
 * either calls doAgree directly or opens PaicheAddStaffActivity, while refusing opens
 * PaicheRefuseActivity. onActivityResult closes this screen when those report back, and both
 * approval routes set App.sqAgree to 1.
 */
package com.dravanix.paiche.paiche.shenpi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dravanix.paiche.paiche.PaicheAddStaffActivity;
import com.dravanix.paiche.paiche.PaicheRefuseActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetCarsByRecord;
import com.dravanix.webservice.service.WSOGetPaiCheTimeLineTable;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.webservice.service.WSOShenpiPaiChe;
import com.dravanix.widget.XHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class PaicheShenpiDetailActivity extends Activity implements View.OnClickListener {
    private ImageView img_back;
    private Intent intent;
    private LinearLayout ll_agree;
    private TextView tv_agree, tv_disagree, tv_nodata;
    private ListView mListView;
    private PaicheTimelineAdapter adapter;
    private List<TimelineTable> list;
    private XHorizontalScrollView xHorizontalScrollView;
    /**
     * Position of the highlighted tab. It starts at 0 to match the first car that getTab loads,
     * and taps are compared against it so the current car is not reloaded.
     */
    private int index = 0;
    private List<String> list_tab;
    private XHorizontalTabAdapter tabAdapter;
    private List<CarTable> list_car;

    private int id;
    /**
     * Both fields default to 0 when the extra is missing. If next is 1, the approval is sent from
     * this screen; any other value goes through PaicheAddStaffActivity. If state is 1, the
     * agree/refuse bar is hidden.
     */
    private int next, state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paiche_shenpi_detail);
        App.addActivity(this);
        App.sqAgree = 0;
        initView();
        if(getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
            next = getIntent().getIntExtra("next", 0);
            state = getIntent().getIntExtra("state", 0);
            if(1 == state) {
                ll_agree.setVisibility(View.GONE);
            }
            getTab(id);
        }
    }

    private void initView() {
        img_back =  (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        ll_agree =  (LinearLayout) findViewById(R.id.ll_agree);
        tv_agree =  (TextView) findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(this);
        tv_disagree =  (TextView) findViewById(R.id.tv_disagree);
        tv_disagree.setOnClickListener(this);

        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        mListView = (ListView) findViewById(R.id.mListView);
        // list is still null at this point; getData replaces this adapter with one built over the
        // fetched timeline.
        adapter = new PaicheTimelineAdapter(this, list);
        mListView.setAdapter(adapter);

        xHorizontalScrollView = (XHorizontalScrollView) findViewById(R.id.xHorizontalScrollView);
        xHorizontalScrollView.setCurrentViewChangeListener(new XHorizontalScrollView.CurrentViewChangeListener() {
            @Override
            public void onCurrentViewChanged(int position, View viewIndicator) {

            }
        });
        xHorizontalScrollView.setOnItemClickListener(new XHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Example: with cars of ids 7 and 9 and index 0, tapping position 1 rebuilds the
                // strip with position 1 selected, requests getData(9) and sets index to 1. Tapping
                // position 1 again then does nothing.
                if(index != position) {
                    tabAdapter = new XHorizontalTabAdapter(PaicheShenpiDetailActivity.this, list_tab, position);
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
            finish();
            break;
        case R.id.tv_agree:
            // When next is 1, the approval goes straight to the service with state 1 and the text
            // 同意. Otherwise PaicheAddStaffActivity receives the record id and type 1, and this
            // screen waits for its result under request code 0.
            if(1 == next) {
                doAgree(id, 1, "同意");
            } else {
                intent = new Intent(PaicheShenpiDetailActivity.this, PaicheAddStaffActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 0);
            }
            break;
        case R.id.tv_disagree:
            // Refusal is always handled by a separate screen. It also uses request code 0, so
            // onActivityResult handles its result and the add-staff result the same way.
            intent = new Intent(PaicheShenpiDetailActivity.this, PaicheRefuseActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 0);
            break;
        default:
            break;
        }
    }

    private void getData(int id) {
        final WSOGetPaiCheTimeLineTable wsoTable = new WSOGetPaiCheTimeLineTable();
        SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
            @Override
            protected void doSuccess(WSOResponse<?> result) {
                super.doSuccess(result);
                // A null response or database part counts as a failure and shows data_fail. A
                // timeline that is present but empty instead swaps the list for the tv_nodata
                // text.
                if(wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null) {
                    list = wsoTable.getResponse().getDataBase().getTimeline_table();
                    if(list != null && !list.isEmpty()) {
                        tv_nodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        // A new adapter is built for each reply, because list now points to the
                        // fetched object and not to the one the old adapter was given.
                        adapter = new PaicheTimelineAdapter(PaicheShenpiDetailActivity.this, list);
                        mListView.setAdapter(adapter);
                    } else {
                        mListView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    UIUtil.doToast(R.string.data_fail);
                }
            }
        });
        // The handler is attached before reqData is called, so the reply has a callback to reach.
        wsoTable.setHandler(handler);
        wsoTable.reqData(id);
    }

    //获取记录关联的车辆列表
    private void getTab(int id) {
        final WSOGetCarsByRecord wsoTable = new WSOGetCarsByRecord();
        SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
            @Override
            protected void doSuccess(WSOResponse<?> result) {
                super.doSuccess(result);
                if(wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null) {
                    list_car = wsoTable.getResponse().getDataBase().getCar_table();
                    // A null or empty car list leaves the tab strip and the timeline untouched and
                    // shows no toast.
                    if(list_car != null && !list_car.isEmpty()) {
                        // The first car's timeline is requested before the tabs are built. index
                        // is still 0 here, so the highlighted tab matches the loaded car.
                        getData(list_car.get(0).getId());
                        list_tab = new ArrayList<String>();
                        for (CarTable carTable:list_car) {
                            list_tab.add(carTable.getRecord_car_number());
                        }
                        xHorizontalScrollView.setVisibility(View.VISIBLE);
                        tabAdapter = new XHorizontalTabAdapter(PaicheShenpiDetailActivity.this, list_tab, index);
                        xHorizontalScrollView.initDatas(tabAdapter);
                    }
                } else {
                    UIUtil.doToast(R.string.data_fail);
                }
            }
        });
        wsoTable.setHandler(handler);
        wsoTable.reqData(id);
    }

    /**
     * The parameter state hides the field of the same name; the only caller passes 1 for approval.
     */
    private void doAgree(int id, int state, String keyTxt) {
        final WSOShenpiPaiChe wsoTable = new WSOShenpiPaiChe();
        SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
            @Override
            protected void doSuccess(WSOResponse<?> result) {
                super.doSuccess(result);
                UIUtil.doToast("同意审批");
                // Raises the flag that PaicheShenpiActivity and its sibling screens reset to 0,
                // then closes this screen.
                App.sqAgree = 1;
                PaicheShenpiDetailActivity.this.finish();
            }
        });
        wsoTable.setHandler(handler);
        wsoTable.reqData(id, state, keyTxt, 0, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
        // Result 1 is treated like a direct approval and raises the flag, while result 2 closes
        // the screen without touching it. Any other result, such as a cancel, leaves this screen
        // open.
        if(requestCode == 0 && 1 == resultCode) {
            App.sqAgree = 1;
            finish();
        } else if (requestCode == 0 && 2 == resultCode) {
            finish();
        }
    }
}
