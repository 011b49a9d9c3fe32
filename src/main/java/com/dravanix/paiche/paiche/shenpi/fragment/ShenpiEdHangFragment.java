/*
 * Lists SPTable rows page by page from WSOGetSPPageItem2, with pull-to-refresh, load-more, and a
 * tap that opens PaicheShenpiDetailActivity. Each trigger (the first onCreateView load, onRefresh,
 * onLoadMore, or the "SP2" broadcast) sets the shared fields start, state and isLoad before it
 * calls loadDown. The reply handler then uses those fields to close the matching indicator, to
 * replace or extend all_list, and to undo start when the reply has no data. all_list is the
 * adapter's backing list, so every change to it is followed by notifyDataSetChanged.
 */
package com.dravanix.paiche.paiche.shenpi.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.paiche.PaicheShenpiAdapter;
import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.SPTable;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiDetailActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetSPPageItem2;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ShenpiEdHangFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener {

  private View view;
  private ListView mListView;
  private List<SPTable> list;
  private List<SPTable> all_list;
  private PaicheShenpiAdapter adapter;
  private PullToRefreshLayout refresh_view;
  private TextView tv_nodata;
  /**
   * Goes up by one per load-more, never by limit; refresh and the broadcast set it back to 0.
   */
  private int start = 0;
  private int limit = 30;
  /**
   * Checked in loadDown's reply handler; a value of 0 means no indicator is waiting to be closed.
   */
  private int state;// 0无操作,1刷新,2加载
  /**
   * Set to 1 once a page comes back null or empty, which stops further load-more requests until
   * onRefresh or the broadcast sets it to 0.
   */
  private int isLoad;
  private Intent intent;
  MyBroadcastReceiver receiver = new MyBroadcastReceiver();
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_pullable_listview, null);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("SP2");
    // The matching unregisterReceiver is in onDestroy.
    getActivity().registerReceiver(receiver, intentFilter);
    initView();
    loadDown();
    return view;
  }
  
  private void loadDown() {
    final WSOGetSPPageItem2 wsoTable = new WSOGetSPPageItem2();
    SimpleHandler wsoHandler = new SimpleHandler(new DummyMessageHandler(getActivity(), wsoTable) {
      @Override
      protected void doSuccess(WSOResponse<?> wsoResponse) {
        super.doSuccess(wsoResponse);
        // On refresh, the old rows are dropped only once the reply is in, which keeps them shown
        // during the request.
        if (1 == state) {
          refresh_view.refreshFinish(0);
          all_list.clear();
          adapter.notifyDataSetChanged();
        } else if (2 == state) {
          refresh_view.loadmoreFinish(0);
        }
        if (wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null) {
          list = wsoTable.getResponse().getDataBase().getSp_table();
          if (list == null || list.isEmpty()) {
            UIUtil.doToast("暂无更多数据");
            isLoad = 1;
          }
          if (list != null) {
            all_list.addAll(list);
          }
          // An empty result hides the list and shows tv_nodata instead.
          if (all_list != null && !all_list.isEmpty()) {
            refresh_view.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
          } else {
            refresh_view.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
          }
        } else {
          // Only load-more has moved start, so only it is undone: 2 back to 1.
          if (2 == state) {
            start--;
          }
          UIUtil.doToast(R.string.data_fail);
        }
      }
    });
    wsoTable.setHandler(wsoHandler);
    wsoTable.reqData(start, limit, 2);
  }
  
  private void initView() {
    all_list = new ArrayList<SPTable>();
    tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
    refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
    refresh_view.setOnRefreshListener(this);
    mListView = (ListView) view.findViewById(R.id.mListView);
    // The adapter works on all_list itself, so changes to it must be followed by
    // notifyDataSetChanged.
    adapter = new PaicheShenpiAdapter(getActivity(), all_list);
    mListView.setAdapter(adapter);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent = new Intent(getActivity(), PaicheShenpiDetailActivity.class);
        // position is used as an index into all_list; state 1 is always passed.
        intent.putExtra("id", all_list.get(position).getRecord_id());
        intent.putExtra("state", 1);
        getActivity().startActivity(intent);
      }
    });
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    refresh_view = pullToRefreshLayout;
    start = 0;
    state = 1;
    isLoad = 0;
    loadDown();
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    // No request is made; the footer that was opened is closed through the stored refresh_view.
    if (1 == isLoad) {
      UIUtil.doToast("暂无更多数据");
      refresh_view.loadmoreFinish(0);
    } else {
      refresh_view = pullToRefreshLayout;
      // Incremented before the request and rolled back on a reply without data, so a failed page
      // is asked for again.
      start++;
      state = 2;
      loadDown();
    }
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    getActivity().unregisterReceiver(receiver);
  }
  
  class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if ("SP2".equals(intent.getAction())) {
        start = 0;
        isLoad = 0;
        state = 0;
        // The list is emptied immediately, not on the reply as for a refresh.
        if (all_list != null && !all_list.isEmpty()) {
          all_list.clear();
          adapter.notifyDataSetChanged();
        }
        loadDown();
      }
    }  
  }
}
