/*
 * Displays an HTML string passed in the intent, with an optional title, inside a WebView behind a
 * loading dialog that cannot be cancelled and a progress bar. With no HTML it hides the web frame
 * and shows the no-data text instead. The WebChromeClient turns load progress into messages for
 * handler, which moves the bar and dismisses the dialog when loading completes. Page script can
 * close the screen through the injected interface, and so can the back image.
 */
package com.dravanix.paiche;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravanix.widget.LoadingDialog;

public class HtmlActivity extends ActBase implements View.OnClickListener {
	private LoadingDialog loadingDialog;
	private ImageView img_back;
	private WebView webView;
	private ProgressBar pb;
	private TextView tv_title;
	private String html;
	private String title;
	private boolean isError = false;
	/**
	 * Runs on the activity's thread: what 0 shows the bar at arg1, what 1 ends loading, and what 2
	 * hides the bar and closes the screen.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				int i = msg.arg1;// 获取Message对象中的对象值
				pb.setVisibility(View.VISIBLE);
				pb.setProgress(i);
				break;
			case 1:
				/**
				 * 当web已经加载完成的时候，ProgressBar不可见
				 */
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				pb.setVisibility(View.INVISIBLE);
				break;
			case 2:
				pb.setVisibility(View.INVISIBLE);
				finish();
				break;
			}
			super.handleMessage(msg);
		};
	};
	private FrameLayout mFrameLayout;
	private TextView tv_nodata;

	@SuppressLint("SetJavaScriptEnabled") protected void initUI() {
		super.initUI();
		try {
			// The data and title extras may each be absent; a null title leaves the layout's own
			// text, and null or empty data takes the no-data branch below.
			if(getIntent() != null){
				html = getIntent().getStringExtra("data");
				title  = getIntent().getStringExtra("title");
			}
			loadingDialog = new LoadingDialog(this, 0, R.string.tv_loading_msg);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(false);
			tv_title = (TextView)findViewById(R.id.tv_title);
			if(!TextUtils.isEmpty(title)){
				tv_title.setText(title);
			}
			img_back = (ImageView) findViewById(R.id.img_back);
			img_back.setOnClickListener(this);
			mFrameLayout = (FrameLayout) findViewById(R.id.mFrameLayout);
			tv_nodata = (TextView) findViewById(R.id.tv_nodata);
			webView = (WebView) findViewById(R.id.webView);
			pb = (ProgressBar) findViewById(R.id.pb);
			WebSettings webSettings = webView.getSettings();
			webSettings.setDefaultTextEncodingName("UTF-8");
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setJavaScriptEnabled(true);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			webView.clearCache(true);
			webView.clearHistory();
			// Exposed to page script as window.finish, whose doFinish method closes this screen.
			webView.addJavascriptInterface(new DemoJavaScriptInterface(), "finish");
			// data 中传入的是 HTML 内容，而不是网址
			if(!TextUtils.isEmpty(html)){
				mFrameLayout.setVisibility(View.VISIBLE);
				tv_nodata.setVisibility(View.GONE);
				webView.loadData(html, "text/html; charset=UTF-8", null);
			}else{
				mFrameLayout.setVisibility(View.GONE);
				tv_nodata.setVisibility(View.VISIBLE);
			}
			webView.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int newProgress) {
					// Shown on any progress report while hidden, so the dialog covers the screen
					// until a report of 100 dismisses it through handler.
					if (loadingDialog != null) {
						if (!loadingDialog.isShowing()) {
							loadingDialog.show();
						}
					}
					// Same mapping as the about page: 100 or more ends loading, 11 to 99 is shown
					// as is, and 10 or less shows 0, so 60 sets the bar to 60.
					if (newProgress >= 100 && !isError) {
						// 发送一个消息到handler来更改web loading的进度
						handler.sendEmptyMessage(1);
					} else if (newProgress > 10 && newProgress < 100
							&& !isError) {
						// 发送一个消息到handler来更改web loading的进度
						Message msg = Message.obtain();
						msg.what = 0;
						msg.arg1 = newProgress;
						handler.sendMessage(msg);
					} else if (newProgress <= 10 && !isError) {
						Message msg = Message.obtain();
						msg.what = 0;
						msg.arg1 = 0;
						handler.sendMessage(msg);
					}
					super.onProgressChanged(view, newProgress);
				};
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final class DemoJavaScriptInterface {

		@JavascriptInterface
		public void doFinish() {
			finish();
		}
	}

	protected int getLayoutId() {
		return R.layout.web_data;
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// Clearing the field makes the null checks in handler and the progress callback skip
			// the dialog after destruction.
			loadingDialog = null;
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}
}
