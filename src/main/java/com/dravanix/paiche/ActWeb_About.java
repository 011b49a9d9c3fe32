/*
 * Shows a fixed web page in a WebView behind a loading dialog that cannot be cancelled and a
 * progress bar. The WebChromeClient turns load progress into messages for handler, which moves the
 * bar, dismisses the dialog when loading completes, or closes the screen after a load error. Once
 * the WebViewClient sets isError, no further progress messages are sent. Setup failures are logged
 * and passed to handlerss, which appends them to a text file on external storage. Page script can
 * close the screen through the injected interface, and the back key steps back through the WebView
 * history before it leaves the screen.
 */
package com.dravanix.paiche;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dravanix.util.UIUtil;
import com.dravanix.widget.LoadingDialog;

import java.io.File;
import java.io.FileWriter;

@SuppressLint("SetJavaScriptEnabled") public class ActWeb_About extends ActBase implements
		View.OnClickListener {
	private LoadingDialog loadingDialog;
	private ImageView img_back;
	private WebView webView;
	private String url;
	private boolean isError = false;
	private ProgressBar pb;
	/**
	 * Runs on the thread that created the activity, so the WebView callbacks reach the views
	 * through it: what 0 shows the bar at arg1, what 1 means loading finished, and what 2 means a
	 * load error and closes the screen.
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
	/**
	 * Ignores what and appends String.valueOf(msg.obj) to error.txt, so a null message is written
	 * as the word null.
	 */
	Handler handlerss = new Handler() {
		public void handleMessage(android.os.Message msg) {
			writeTxt("error.txt", String.valueOf(msg.obj));
		};
	};

	protected void initUI() {
		super.initUI();
		try {
			url = "http://www.company.example/AboutUs.aspx";
			loadingDialog = new LoadingDialog(this, 0, R.string.tv_loading_msg);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(false);
			img_back = (ImageView) findViewById(R.id.img_back);
			img_back.setOnClickListener(this);
			webView = (WebView) findViewById(R.id.webView);
			pb = (ProgressBar) findViewById(R.id.pb);
			WebSettings webSettings = webView.getSettings();
			webSettings.setDefaultTextEncodingName("utf-8");
			webSettings
					.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webSettings.setSupportZoom(true);
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setJavaScriptEnabled(true);
			// Clearing the cache and history makes each visit fetch the page again and leaves the
			// back key nothing to return to at first.
			webView.clearCache(true);
			webView.clearHistory();
			// Exposed to page script as window.finish, whose doFinish method closes this screen.
			webView.addJavascriptInterface(new DemoJavaScriptInterface(),
					"finish");
			webView.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					try {
						view.loadUrl(url);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Loads each link in this same WebView and returns true to mark the navigation
					// as handled.
					return true;
				}

				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					// Set before the message is sent, so the progress callback sends nothing more
					// while the screen closes.
					isError = true;
					view.stopLoading();
					Message msg = handler.obtainMessage();
					msg.what = 2;
					handler.sendMessage(msg);
					UIUtil.doToast(R.string.net_error);
				}
			});
			webView.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int newProgress) {
					if (loadingDialog != null) {
						if (!loadingDialog.isShowing()) {
							loadingDialog.show();
						}
					}
					// Maps progress to bar states: 100 or more ends loading, 11 to 99 is shown as
					// is, and 10 or less shows 0. For example, 45 sets the bar to 45 and 8 sets it
					// to 0.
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
			webView.loadUrl(url);
		} catch (Exception e) {
			Log.e("aa", "hError:" + e.getMessage());
			addTXT(e.getMessage());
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
		return R.layout.web_about;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through pages visited inside the WebView; the key reaches the activity
		// only when there is no history.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens the system chooser for a send intent filled in with the one recipient and fixed
	 * subject and body texts.
	 */
	public void sendEmail(String mailto) throws Exception {
		Intent mailIntent = new Intent(Intent.ACTION_SEND);
		mailIntent.setType("plain/text");
		/*
		 * 收件人地址
		 */
		String[] mailto2 = { mailto };
		mailIntent.putExtra(Intent.EXTRA_EMAIL, mailto2);
		/**
		 * 邮件主题
		 */
		String mySubject = "this is just if you want";
		mailIntent.putExtra(Intent.EXTRA_SUBJECT, mySubject);
		/**
		 * 邮件正文
		 */
		String myBodyText = "this is just if you want";
		mailIntent.putExtra(Intent.EXTRA_TEXT, myBodyText);
		startActivity(Intent.createChooser(mailIntent, "Send mail..."));
	}

	/**
	 * 日志待印
	 * 
	 * @param str
	 */
	private void addTXT(String str) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = str;
		handlerss.sendMessage(msg);
	}

	/**
	 * 写日志到文件
	 * @param txtName
	 *            文件名称
	 * @param txt
	 *            内容
	 */
	private void writeTxt(String txtName, String txt) {
		try {
			// The file sits at the root of external storage and is created on first use; any
			// failure is only printed.
			File file = new File(Environment.getExternalStorageDirectory(),
					txtName);
			Log.i("lql", "文件路径" + file.getAbsolutePath());
			if (!file.exists()) {
				file.createNewFile();
			}
			appendText(file.getAbsolutePath(), txt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void appendText(String filePath, String content) {
		try {
			// Append mode adds each text to the end of the file with no separator, so successive
			// entries run together.
			FileWriter write = new FileWriter(filePath, true);
			write.write(content);
			write.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// Dismissed so it does not outlive this activity's window; clearing the field makes
			// the null checks in handler and the progress callback skip it afterwards.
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
