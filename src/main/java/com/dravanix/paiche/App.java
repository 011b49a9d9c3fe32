/*
 * Application entry that keeps the process-wide instance, a list of opened pages, and static
 * fields that pages use to hand selections to each other. onCreate stores the instance and sets up
 * the web service URL and the xUtils library before any page starts.
 */
package com.dravanix.paiche;

import android.app.Activity;
import android.app.Application;

import com.dravanix.entity.paiche.MDDTable;
import com.dravanix.entity.paiche.PaicheCarTable;
import com.dravanix.entity.paiche.SPPersonTable;
import com.dravanix.entity.paiche.SQCarTable;

import org.xutils.x;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 应用程序：保存实例、登记打开的页面，以及各页面共用的数据
 */
public class App extends Application {
	/**
	 * Set in onCreate; null before that.
	 */
	private static App instance;
	/** 已打开的页面 */
	private static List<Activity> activityList = new LinkedList<Activity>();

	/** 最近一次服务返回的原始JSON */
	public static String json;
	/** 审批人查询的部门id */
	public static String organ_id;
	/** 审批人查询的模块id */
	public static int modu_id;
	/** 审批环节名称 */
	public static String line_name;
	/** 审批完成标记，1表示需要刷新 */
	public static int sqAgree;
	/** 派车完成标记，1表示已派车 */
	public static int paiche;
	/** 选择的审批人 */
	public static SPPersonTable sp;
	/** 选择的目的地 */
	public static MDDTable mdd;
	/** 选择的车辆 */
	public static PaicheCarTable paicheCarTable;
	/** 选择的车辆类型 */
	public static SQCarTable sqCarTable;
	/** 申请的车辆类型及数量，key为车辆类型id */
	public static Map<Integer, SQCarTable> sqCarMap;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		SystemEnv.setWebServiceURL();
		x.Ext.init(this);
	}

	public static App getInstance() {
		return instance;
	}

	/** 登记页面 */
	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/** 关闭所有登记的页面 */
	public static void clearActivity() {
		// Finishes every registered page, then empties the list. Entries leave the list only here,
		// so finished pages stay in it until this runs.
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}

	/** 退出程序 */
	public static void exit() {
		clearActivity();
	}

	/** 退出应用 */
	public static void exitApp() {
		// Same steps as exit.
		clearActivity();
	}
}
