/*
 * Checks a web service for a newer app package, asks the user to update, downloads the package
 * with a progress dialog and hands it to the system installer. doUpgrade sends the request, and
 * its success callback compares version codes and matches the user's comma-separated modules
 * against the package's affected modules before showing a confirm dialog whose yes button calls
 * showDownloadDialog. DownloadApkThread reports progress, completion and failures only by posting
 * message codes to the handler field, which updates or dismisses the dialog on the handler's
 * thread. The cancelUpdate flag is shared between the dialog's cancel button and the download
 * loop. Each finishing message (done, error or cancel) calls doUpgrade again, so the check repeats
 * after every attempt.
 */
package com.dravanix.paiche;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.APKInfo;
import com.dravanix.util.DialogUtil;
import com.dravanix.util.FileUtil;
import com.dravanix.webservice.service.WSOGetLastestSoft;
import com.dravanix.webservice.service.WSOResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 升级处理类
 */
public class UpdateVersionHandler {
	/**
	 * Message codes posted by DownloadApkThread and dispatched in handler.handleMessage; DOWNLOAD
	 * carries the percentage in arg1.
	 */
	private static final int DOWNLOAD = 1;// 正在下载
	private static final int DOWNLOAD_FINISH = 2;// 完成下载
	private static final int SDK_ERROR = 3;// SD卡不可用
	private static final int FILETYPE_ERROR = 4;// 不是有效的更新包
	private static final int DOWNLOAD_ERROR = 5;// 下载失败
	private static final int CANCEL_DOWNLOAD = 6; // 取消下载

	private Context context;// 上下文
	/**
	 * Set in doUpgrade's success callback and read later by installApk, so installation uses the
	 * URL from the latest check.
	 */
	private APKInfo apkInfo;// 更新信息类

	/**
	 * Set by the progress dialog's cancel button and polled by the download thread before
	 * connecting and before each read; the thread resets it to false after posting CANCEL_DOWNLOAD
	 * so the next download starts uncancelled.
	 */
	private boolean cancelUpdate = false;

	private ProgressDialog dialog = null;

	public UpdateVersionHandler(Activity activity) {
		this.context = activity;
	}

	/**
	 * 升级处理
	 */
	public void doUpgrade() {

		WSOGetLastestSoft wsoSoft = new WSOGetLastestSoft();

		// doSuccess reads the parsed package info from wsoSoft, the same object that sends the
		// request below.
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(context, wsoSoft) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				try {
					apkInfo = wsoSoft.getAPKResult();// 解析返回包

					// A null result or one without a download URL counts as no update available.
					if (apkInfo == null || apkInfo.getUrl() == null) {
						// 用户没有需要升级的apk

						doToast("没有可更新版本");
					} else {
						/** 比较版本 **/
						int nDiffVersion = SystemEnv.getVersionCode() - apkInfo.getVersionCode();
						// Local minus server version code: local 12 and server 15 give -3, which
						// goes on to the update path, while 0 or more only logs.
						if (nDiffVersion >= 0) {
							Log.i(">>>>>", "最新版本");
						} else {
							/** 判断权限 **/
							String modules = SystemEnv.getUser().getModules();

							// With an empty module string nothing is shown and the callback simply
							// ends.
							if (!TextUtils.isEmpty(modules)) {// 有权限
								String effectMod = apkInfo.getEffectMod();

								// A non-empty effectMod limits the update to users holding at
								// least one listed module; an empty one applies it to everyone.
								if (!TextUtils.isEmpty(effectMod)) {// 有权限的版本更新
									int count = 0;

									String[] qx = modules.split(",");
									String[] qxNew = effectMod.split(",");

									// Counts effectMod entries found in the user's modules,
									// stopping at the first match per entry; modules "a,b" and
									// effectMod "b,c" give count 1. Matching is exact, so " b"
									// with a space would not equal "b".
									for (int i = 0; i < qxNew.length; i++) {
										for (int j = 0; j < qx.length; j++) {
											if (qxNew[i].equals(qx[j])) {
												count++;
												break;
											}
										}
									}

									// 有权限的版本更新
									if (count != 0) {
										// 对话框显示信息
										String content = apkInfo.getVersionDesc().replace("Z", "\n");// versionmark
										// Each capital Z in the description has become a line
										// break; an empty text falls back to a placeholder
										// message.
										if (TextUtils.isEmpty(content)) {
											content = "暂无更新内容";
										}

										final String version = apkInfo.getVersionName();

										apkInfo.getForce();

										// Declining calls SystemEnv.systemOut(1), so the user can
										// only update or leave the app.
										DialogUtil.confirmUpDialog((Activity) context, "发现新版本(" + version
												+ ")", content, "立即更新", "退出程序",
												new DialogUtil.DialogSelectListener() {
													@Override
													public void yes(String editTextContent) {
														// 显示下载进度条
														showDownloadDialog(apkInfo.getUrl());
													}

													@Override
													public void no() {
														SystemEnv.systemOut(1);//退出程序
													}
												});
									} else {
										// Users with no matching module get no prompt.
										return;
									}
								} else {// 没有权限的直接更新
									// 对话框显示信息
									String content = apkInfo.getVersionDesc().replace("Z", "\n");// versionmark
									if (TextUtils.isEmpty(content)) {
										content = "暂无更新内容";
									}

									final String version = apkInfo.getVersionName();

									apkInfo.getForce();

									// Same prompt as the module-restricted branch, for updates
									// with no module restriction.
									DialogUtil.confirmUpDialog((Activity) context, "发现新版本(" + version
											+ ")", content, "立即更新", "退出程序",
											new DialogUtil.DialogSelectListener() {
												@Override
												public void yes(String editTextContent) {
													// 显示下载进度条
													showDownloadDialog(apkInfo.getUrl());
												}

												@Override
												public void no() {
													SystemEnv.systemOut(1);//退出程序
												}
											});
								}
							}
						}
					}
				} catch (Exception e) {
				}
			}
		});
		wsoSoft.setHandler(handler);
		wsoSoft.reqData();
	}

	/**
	 * Takes the last path segment, lower-cased, and keeps it only if it ends in .apk; a path of
	 * /dl/App.APK gives app.apk. Returns null for an empty path, another extension or a malformed
	 * URL.
	 */
	private String getFileName(String downloadUrl) {
		String apkName;
		try {
			URL tempurl = new URL(downloadUrl);
			String tmpstr = tempurl.getPath();

			if (tmpstr == null || tmpstr.equals("")) {
				apkName = null;
			} else {
				apkName = tmpstr.substring(tmpstr.lastIndexOf("/") + 1).toLowerCase();
				if (!apkName.endsWith(".apk")) { // 检测是否是apk扩展名
					apkName = null;
				}
			}
		} catch (Exception ex) {
			apkName = null;
		}
		return apkName;
	}

	/**
	 * Rebuilds the file location the download thread wrote to from the same SD path and file name,
	 * then opens it with ACTION_VIEW typed as an Android package so the system installer takes
	 * over; FLAG_ACTIVITY_NEW_TASK lets the start work from the stored context.
	 */
	private void installApk() {
		try {
			String apkName;
			String downloadUrl = apkInfo.getUrl();

			// 获取SD卡目录
			String savePath = FileUtil.getSDDownloadPath();

			// 获取安装文件名
			apkName = getFileName(downloadUrl);

			File apkfile = new File(savePath, apkName);
			Uri apkuri = Uri.fromFile(apkfile);

			Intent installapk = new Intent();
			installapk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installapk.setAction(android.content.Intent.ACTION_VIEW);
			installapk.setDataAndType(apkuri, "application/vnd.android.package-archive");
			context.startActivity(installapk);
		} catch (Exception ex) {
			doToast("下载出错");
		}
	}

	/**
	 * The dialog must exist before the thread starts, because the handler calls dialog methods for
	 * every message the thread sends.
	 */
	private void showDownloadDialog(String downloadUrl) {
		// 进度条对话框
		dialog = new ProgressDialog(context);
		dialog.setTitle("下载更新包");
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only sets the flag; the download thread notices it before its next read.
				cancelUpdate = true;
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// 下载文件
		new DownloadApkThread(downloadUrl).start();
	}

	private class DownloadApkThread extends Thread {
		private String downloadUrl = null;

		public DownloadApkThread(String url) {
			downloadUrl = url;
		}

		public void run() {
			try {
				// 获取SD卡目录
				String savePath = FileUtil.getSDDownloadPath();

				// A null path means the download folder is not available.
				if (savePath == null) {
					handler.sendEmptyMessage(SDK_ERROR);
					return;
				}

				// 不存在目录需要创建
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdir();
				}

				// 获取安装文件名
				String apkName = getFileName(downloadUrl);

				if (apkName == null) {
					// 不是有效的更新包
					handler.sendEmptyMessage(FILETYPE_ERROR);
					return;
				}

				// 检测一下本地是否有这个文件，有的话就删除
				File apkfile = new File(savePath, apkName);
				// A leftover package with the same name from an earlier attempt is removed first.
				if (apkfile.exists()) {
					apkfile.delete();
				}

				if (cancelUpdate) {
					handler.sendEmptyMessage(CANCEL_DOWNLOAD);
					cancelUpdate = false;
					return;
				}

				URL url = new URL(downloadUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				// Total size used as the divisor for progress: 256000 of 512000 bytes read gives
				// 50.
				int length = conn.getContentLength();

				InputStream is = null;
				FileOutputStream fos = null;
				try {
					is = conn.getInputStream();
					fos = new FileOutputStream(apkfile);

					int readCount = 0;
					int count = 0;
					byte buf[] = new byte[1024];

					// A progress message follows every read of up to 1024 bytes; a read returning
					// 0 or less posts DOWNLOAD_FINISH and ends the loop before anything is
					// written.
					while (true) {
						if (cancelUpdate) {
							handler.sendEmptyMessage(CANCEL_DOWNLOAD);
							cancelUpdate = false;
							break;
						}

						readCount = is.read(buf);
						count += readCount;
						// 实时发送消息
						int progress = (int) (((float) count / length) * 100);
						// 更新进度
						Message msg = new Message();
						msg.what = DOWNLOAD;
						msg.arg1 = progress;
						handler.sendMessage(msg);

						// 下载完成
						if (readCount <= 0) {
							handler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						fos.write(buf, 0, readCount);
					}
				} finally {
					// Closed in finally so a read failure still releases the file and the input
					// stream.
					if (fos != null) {
						fos.close();
					}
					if (is != null) {
						is.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, from a bad URL to an I/O failure, is reported as DOWNLOAD_ERROR.
				handler.sendEmptyMessage(DOWNLOAD_ERROR);
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD: // 更新进度条
				dialog.setProgress(msg.arg1);
				break;
			case DOWNLOAD_FINISH: // 下载完成
				dialog.dismiss();
				doToast("下载完成，正在安装");
				// The installer is launched before doUpgrade re-runs the version check.
				installApk();// 调用系统安装

				doUpgrade();
				break;
			case SDK_ERROR: // SD卡不可用
				dialog.dismiss();
				doToast("无法保存到SD卡中");

				doUpgrade();
				break;
			case FILETYPE_ERROR: // 不是有效的更新包
				dialog.dismiss();
				doToast("不是有效的更新包");

				doUpgrade();
				break;
			case DOWNLOAD_ERROR: // 下载失败
				dialog.dismiss();
				doToast("下载失败");

				doUpgrade();
				break;
			case CANCEL_DOWNLOAD: // 取消下载
				dialog.dismiss();
				doUpgrade();
				break;
			}
		}
	};

	/**
	 * Short toast on the stored context.
	 */
	private void doToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
