/*
 * Base page that fixes the startup order for its subclasses. The layout from getLayoutId is set
 * first, the page is then registered with App, and only after that does initUI run, so views can
 * be looked up there.
 */
package com.dravanix.paiche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

/**
 * 页面基类：设置布局、登记到App，再初始化界面
 * */
public abstract class ActBase extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		App.addActivity(this);
		initUI();
	}

	/** 页面布局 **/
	protected abstract int getLayoutId();

	/** 程序初始化 **/
	protected void initUI() {
	}

	/**
	 * 模块页面切换跳转
	 * 
	 * @param clazz
	 *            指定跳转的目标页面
	 */
	public void transfer(Class<?> clazz) {
		try {
			Intent intent = new Intent(this, clazz);
			// Request code 0 lets the opener recognise the result in onActivityResult. A target
			// that cannot be started, such as one not declared in the manifest, lands in the
			// catch.
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			Toast.makeText(this, "该功能尚未开发,敬请期待", Toast.LENGTH_SHORT).show();
			Log.e("transfer", e.toString());
		}
	}
}
