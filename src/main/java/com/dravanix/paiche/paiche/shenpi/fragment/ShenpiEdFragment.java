/*
 * Shows a paged, pull-to-refresh list of SPTable rows fetched with WSOGetSPPageItem and opens
 * PaicheShenpiDetailActivity for a tapped row. onCreateView, onRefresh, onLoadMore and the "SP2"
 * broadcast receiver each set start, state and isLoad, then call loadDown. loadDown's reply
 * handler reads those same fields to decide which indicator to close, whether to clear the list,
 * and whether to roll start back. all_list is owned here and shared with the adapter, so it is
 * only changed on the reply and then followed by notifyDataSetChanged.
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
import com.dravanix.webservice.service.WSOGetSPPageItem;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ShenpiEdFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener {

  private View view;
  private ListView mListView;
  private List<SPTable> list;
  private List<SPTable> all_list;
  private PaicheShenpiAdapter adapter;
  private PullToRefreshLayout refresh_view;
  private TextView tv_nodata;
  /**
   * Moves by one per load-more rather than by limit, and goes back to 0 on refresh or broadcast.
   */
  private int start = 0;
  private int limit = 30;
  /**
   * Read only by the reply handler in loadDown; the broadcast and first load use 0, so neither the
   * refresh nor the load-more indicator is closed for them.
   */
  private int state;// 0无操作,1刷新,2加载
  /**
   * Becomes 1 after a page comes back null or empty; while it is 1, onLoadMore sends no request.
   */
  private int isLoad;
  private Intent intent;
  MyBroadcastReceiver receiver = new MyBroadcastReceiver();
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_pullable_listview, null);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("SP2");
    // Paired with unregisterReceiver in onDestroy; the receiver object is created with the
    // fragment.
    getActivity().registerReceiver(receiver, intentFilter);
    initView();
    // First load runs with state still 0 and start 0.
    loadDown();
    return view;
  }
  
  private void loadDown() {
    final WSOGetSPPageItem wsoTable = new WSOGetSPPageItem();
    SimpleHandler wsoHandler = new SimpleHandler(new DummyMessageHandler(getActivity(), wsoTable) {
      @Override
      protected void doSuccess(WSOResponse<?> wsoResponse) {
        super.doSuccess(wsoResponse);
        // A refresh clears the old rows only when the reply arrives, so they stay visible while
        // the request is pending.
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
          // When nothing is left after merging, the list is hidden and tv_nodata shown; from then
          // on the "SP2" broadcast is the path in this class that reloads.
          if (all_list != null && !all_list.isEmpty()) {
            refresh_view.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
          } else {
            refresh_view.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
          }
        } else {
          // Only a load-more has advanced start: 1 goes back to 0, so the next pull asks for the
          // same page.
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
    // The adapter holds all_list itself, so each clear or addAll must be followed by
    // notifyDataSetChanged.
    adapter = new PaicheShenpiAdapter(getActivity(), all_list);
    mListView.setAdapter(adapter);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent = new Intent(getActivity(), PaicheShenpiDetailActivity.class);
        // position indexes all_list directly; the detail screen gets the row's record id and a
        // fixed state of 1.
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
    // After an empty page the stored refresh_view's footer is closed without a request.
    if (1 == isLoad) {
      UIUtil.doToast("暂无更多数据");
      refresh_view.loadmoreFinish(0);
    } else {
      refresh_view = pullToRefreshLayout;
      // start advances before the request; a reply without data rolls it back, so the next
      // load-more asks for the same page.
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
        // Unlike onRefresh, the rows are cleared at once, before the new request is sent.
        if (all_list != null && !all_list.isEmpty()) {
          all_list.clear();
          adapter.notifyDataSetChanged();
        }
        loadDown();
      }
    }
  }
}
