package com.dravanix.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的布局，包住布局文件里的列表(R.id.mListView)。
 * 列表在顶部时下拉超过阈值再松手 → onRefresh；列表在底部时上拉超过阈值再松手 → onLoadMore。
 * 调用方取完数据后调 refreshFinish / loadmoreFinish 收起头部/底部。
 */
public class PullToRefreshLayout extends RelativeLayout {
	/** refreshFinish / loadmoreFinish 的结果：成功 */
	public static final int SUCCEED = 0;

	/**
	 * A drag is under way only in PULL_DOWN or PULL_UP. REFRESHING and LOADING keep the head or
	 * foot open until refreshFinish or loadmoreFinish. No new pull starts meanwhile, because
	 * canPull is consulted only in IDLE.
	 */
	private static final int IDLE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	private static final int REFRESHING = 3;
	private static final int LOADING = 4;

	private OnRefreshListener mListener;
	private View pullableView;// 布局里的列表
	private TextView headView;// 下拉时露出的状态文字
	private TextView footView;// 上拉时露出的状态文字
	private int state = IDLE;
	private float downY;
	private float offset;// 列表当前下移(正)或上移(负)的距离
	private int threshold;// 松手触发刷新/加载需要拉动的距离，也是头部/底部的高度
	private int touchSlop;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This is 60 dp, e.g. 180 px at density 3.0. The head and foot get this height too, so a
		// pull that just reaches the threshold shows them in full.
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headView = newStateView(context);
		footView = newStateView(context);
	}

	private TextView newStateView(Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.GRAY);
		tv.setVisibility(View.GONE);
		return tv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The list must be the first child in the layout file. It is read before head and foot are
		// inserted at index 0, which shifts it to index 2.
		pullableView = getChildAt(0);
		// Added below the list in drawing order, so the list slides over them.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, threshold);
		lp.addRule(ALIGN_PARENT_TOP);
		addView(headView, 0, lp);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, threshold);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		addView(footView, 0, lp);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/**
	 * 刷新结束，收起头部
	 * 
	 * @param refreshResult
	 *            0 = 成功(SUCCEED)；任何结果都同样收起
	 */
	public void refreshFinish(int refreshResult) {
		reset();
	}

	/**
	 * 加载结束，收起底部
	 * 
	 * @param refreshResult
	 *            0 = 成功(SUCCEED)；任何结果都同样收起
	 */
	public void loadmoreFinish(int refreshResult) {
		reset();
	}

	private void reset() {
		state = IDLE;
		setOffset(0);
	}

	/** 列表在顶部才能下拉(dy>0)，在底部才能上拉(dy<0) */
	private boolean canPull(float dy) {
		// Moves within the touch slop count as taps, so clicks on list rows still reach the list.
		if (pullableView == null || Math.abs(dy) <= touchSlop) {
			return false;
		}
		// canScrollVertically(-1) is false only when the list is already at its top, and
		// canScrollVertically(1) only when it is at its bottom.
		return dy > 0 ? !pullableView.canScrollVertically(-1) : !pullableView.canScrollVertically(1);
	}

	private void setOffset(float o) {
		offset = o;
		if (pullableView != null) {
			pullableView.setTranslationY(o);
		}
		// Only the side being uncovered is shown, and an offset of 0 hides both.
		headView.setVisibility(o > 0 ? View.VISIBLE : View.GONE);
		footView.setVisibility(o < 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// This is recorded here because once a MOVE is intercepted, onTouchEvent never sees
			// this DOWN. dy is still measured from it.
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Takes the gesture from the list only when it is idle and dragged past the slop
			// at its top (down) or bottom (up).
			if (state == IDLE && canPull(ev.getY() - downY)) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Keeps the gesture when the list did not take the down event (e.g. an empty list).
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (state == IDLE && canPull(dy)) {
				// The direction is fixed by the first pull. Dragging back past the start clamps
				// the offset at 0 rather than switching sides.
				state = dy > 0 ? PULL_DOWN : PULL_UP;
			}
			// 拉动距离减半，手感更"重"
			if (state == PULL_DOWN) {
				headView.setText("下拉刷新");
				// For example, a finger move of 240 px gives an offset of 120 px. With a 180 px
				// threshold the finger must travel 360 px.
				setOffset(Math.max(0, dy / 2));
			} else if (state == PULL_UP) {
				footView.setText("上拉加载更多");
				setOffset(Math.min(0, dy / 2));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// CANCEL is handled like UP, so a cancelled pull that is past the threshold still
			// starts the refresh or load.
			release();
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	private void release() {
		// The halved offset is compared here, not the finger distance.
		if (state == PULL_DOWN && offset >= threshold) {
			// The state is set before the callback, since a caller may finish at once.
			state = REFRESHING;
			headView.setText("正在刷新");
			setOffset(threshold);
			if (mListener != null) {
				mListener.onRefresh(this);
			}
		} else if (state == PULL_UP && -offset >= threshold) {
			state = LOADING;
			footView.setText("正在加载");
			setOffset(-threshold);
			if (mListener != null) {
				mListener.onLoadMore(this);
			}
		} else if (state == PULL_DOWN || state == PULL_UP) {
			reset();
		}
	}

	/**
	 * 刷新加载回调接口
	 */
	public interface OnRefreshListener {
		/** 刷新操作 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/** 加载操作 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
