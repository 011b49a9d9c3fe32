/*
 * Covers the screens reached from My and the background work around login: settings, password
 * change, project switch, trip history with its filter, the auto-login service and the version
 * check. setUp starts a fresh host and sets JPushInterface.tags to null, so a test can wait for
 * the tags to be set again as a sign that logout, a project switch or startup has run. Much of
 * this work finishes asynchronously, so the tests poll with idleUntil instead of asserting at
 * once. searchGetsNoReply stops the server in the middle of a test to check that a failed search
 * shows no rows.
 */
package com.dravanix.paiche;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dravanix.entity.LoginUser;
import com.dravanix.paiche.mysetting.SettingActivity;
import com.dravanix.paiche.paiche.PaicheHistoryActivity;
import com.dravanix.paiche.paiche.PaicheHistoryDetailActivity;
import com.dravanix.paiche.paiche.PaicheHistoryRecordActivity;
import com.dravanix.paiche.paiche.PaicheTimeActivity;
import com.dravanix.webservice.service.WSOLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/** My, settings, change password, switch project, history with its filter, auto-login and version update. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {
	/**
	 * Three accounts in the host's data: ADMIN for most tests, FLEET for the history filter, and
	 * ZHOU, whose finished trip has to stay out of ADMIN's own history.
	 */
	private static final String ADMIN = "13800000000", FLEET = "13800000006", ZHOU = "13800000008";
	private StandInHost host;

	@Before
	public void setUp() throws Exception {
		host = StandInHost.start();
		// The tags are static and survive between tests, so they are cleared here so that a value
		// left by an earlier test cannot satisfy a later wait.
		JPushInterface.tags = null;
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void settingsChangePasswordAboutShareAndLogOut() {
		ActHome home = StandInHost.home(ADMIN);
		SettingActivity settings = StandInHost.click(StandInHost.click(home, R.id.ll_my), R.id.tv_setting);
		// The app reports version 1.0, which updateDialogOnlyForANewerVersion relies on when the
		// server offers version 1.
		assertEquals("1.0", StandInHost.text(settings, R.id.tv_version));
		assertNotNull(StandInHost.click(settings, R.id.tv_about));
		settings.findViewById(R.id.tv_recommend).performClick();
		GridView share = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.mGridView);
		// The first share target is tapped, and with no WeChat client in the test environment the
		// screen toasts that it is missing.
		share.performItemClick(share.getAdapter().getView(0, null, share), 0, 0);
		StandInHost.awaitToast("您还未安装微信客户端");

		ActChangePwd change = StandInHost.click(settings, R.id.tv_change);
		// The password goes from 123456 to 654321; success closes the screen, saves the new
		// password, and token shows that the server now accepts it.
		submitPwd(change, "123456", "654321");
		StandInHost.awaitToast("修改成功");
		assertTrue(change.isFinishing());
		assertEquals("654321", SystemEnv.getUser().getPwd());
		assertNotNull(token(ADMIN, "654321"));

		settings.findViewById(R.id.tv_exit).performClick();
		// Logging out needs the 确认 in the 温馨提示 dialog; afterwards both settings and home finish,
		// user and project are cleared, the tags become the single "jpush", and AutoLoginService
		// is stopped.
		StandInHost.findText(StandInHost.awaitDialog("温馨提示"), "确认").performClick();
		StandInHost.idleUntil(settings::isFinishing);
		assertTrue(home.isFinishing());
		assertNull(SystemEnv.getUser());
		assertNull(SystemEnv.getPrj());
		assertEquals(Collections.singleton("jpush"), JPushInterface.tags);
		assertEquals(AutoLoginService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void wrongOldPasswordShowsTheServersMessage() {
		StandInHost.login(ADMIN);
		ActChangePwd change = StandInHost.open(new Intent(RuntimeEnvironment.getApplication(), ActChangePwd.class));
		submitPwd(change, "111111", "654321");
		// The server's own message is toasted, the screen stays open, and both the stored password
		// and the server still hold 123456.
		StandInHost.awaitToast("原密码错误");
		assertFalse(change.isFinishing());
		assertEquals("123456", SystemEnv.getUser().getPwd());
		assertNotNull(token(ADMIN, "123456"));
	}

	@Test
	public void switchProjectSetsItCurrentAndFetchesItsPushTag() {
		ActHome home = StandInHost.home(ADMIN);
		// Home has to finish loading the current project before the switch list can mark it with
		// 当前.
		StandInHost.idleUntil(() -> SystemEnv.getPrj() != null);
		SwitchProjectActivity sw = StandInHost.click(StandInHost.click(home, R.id.ll_my), R.id.tv_switch);
		ListView list = (ListView) sw.findViewById(R.id.mListView);
		StandInHost.idleUntil(() -> list.getAdapter() != null);
		View current = list.getAdapter().getView(0, null, list);
		assertEquals("示范单位本部\n当前\n", StandInHost.texts(current));
		assertEquals("示范单位分部\n", StandInHost.texts(list.getAdapter().getView(1, null, list)));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// Switching takes two dialogs, a confirm and a notice that data will re-sync; only then is
		// project 2 current and the screen closed.
		StandInHost.findText(StandInHost.awaitDialog("确认切换成示范单位分部吗？"), "确定").performClick();
		StandInHost.findText(StandInHost.awaitDialog("楼盘项目已变更，数据将重新同步。"), "确定").performClick();
		assertEquals("2", SystemEnv.getPrj().getProjectid());
		assertTrue(sw.isFinishing());
		// The push tag follows the new project ("paiche_2") once it has been fetched, so the test
		// waits for it.
		StandInHost.idleUntil(() -> Collections.singleton("paiche_2").equals(JPushInterface.tags));
	}

	@Test
	public void driverHistoryShowsKmAndARowOpensItsDetail() {
		// ADMIN finishes two trips and ZHOU one, so ADMIN's own history must list exactly ADMIN's
		// two.
		StandInHost.finishedTrip(ADMIN, 1, "23500");
		StandInHost.finishedTrip(ADMIN, 2, "18210");
		StandInHost.finishedTrip(ZHOU, 4, "45260");
		ActHome home = StandInHost.home(ADMIN);
		PaicheHistoryRecordActivity record = StandInHost.click(StandInHost.click(home, R.id.ll_my), R.id.tv_history);
		assertEquals(View.VISIBLE, record.findViewById(R.id.ll_chedui).getVisibility());
		PaicheHistoryActivity history = StandInHost.click(record, R.id.ll_driver);
		ListView list = (ListView) history.findViewById(R.id.mListView);
		StandInHost.idleUntil(() -> list.getAdapter().getCount() == 2 && StandInHost.text(history, R.id.tv_num).length() > 0);
		assertEquals("行驶公里数", StandInHost.text(history, R.id.tv_name));
		assertEquals("53.5", StandInHost.text(history, R.id.tv_num));
		// With no filter, the period runs from the first of this month to today.
		assertEquals(day(0, true) + "——" + day(0, false), StandInHost.text(history, R.id.tv_date));
		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);
		PaicheHistoryDetailActivity detail = StandInHost.openStarted(history);
		StandInHost.idleUntil(() -> StandInHost.text(detail, R.id.tv_km).length() > 0);
		// The row's km text is the detail's km plus 公里, and the detail's car text starts with the
		// row's car text.
		assertEquals(StandInHost.text(row, R.id.tv3), StandInHost.text(detail, R.id.tv_km) + "公里");
		assertTrue(StandInHost.text(detail, R.id.tv_car).startsWith(StandInHost.text(row, R.id.tv4)));
		assertEquals("管理员", StandInHost.text(detail, R.id.tv_recordDriver));
		searchGetsNoReply(history);
	}

	/** Each filter wheel keeps its own index: confirming one unscrolled takes its own last choice. */
	@Test
	public void historyFilterSendsThePeriodAndDriverPicked() {
		StandInHost.finishedTrip(ADMIN, 1, "23500");
		StandInHost.finishedTrip(ZHOU, 4, "45260");
		StandInHost.login(FLEET);
		// FLEET opens the history with type 1, which lists both drivers' trips: 2 rows and a total
		// of "2".
		PaicheHistoryActivity history = StandInHost.open(
				new Intent(RuntimeEnvironment.getApplication(), PaicheHistoryActivity.class).putExtra("type", 1));
		ListView list = (ListView) history.findViewById(R.id.mListView);
		StandInHost.idleUntil(() -> list.getAdapter().getCount() == 2 && "2".equals(StandInHost.text(history, R.id.tv_num)));
		PaicheTimeActivity filter = StandInHost.click(history, R.id.img_search);
		StandInHost.idleUntil(() -> "管理员".equals(StandInHost.text(filter, R.id.tv_driver)));
		// The date wheel moves 3 and is confirmed, then the driver wheel is confirmed unmoved and
		// keeps 管理员; then the driver moves 2 and the date is confirmed unmoved, yet still shows
		// 近一年, because it keeps its own earlier choice.
		wheel(filter, R.id.tv_date, 3);
		wheel(filter, R.id.tv_driver, 0);
		assertEquals("管理员", StandInHost.text(filter, R.id.tv_driver));
		wheel(filter, R.id.tv_driver, 2);
		wheel(filter, R.id.tv_date, 0);
		assertEquals("近一年", StandInHost.text(filter, R.id.tv_date));
		filter.findViewById(R.id.tv_query).performClick();
		StandInHost.returnResult(history, filter);
		StandInHost.idleUntil(() -> list.getAdapter().getCount() == 1 && "1".equals(StandInHost.text(history, R.id.tv_num)));
		// 近一年 sends a period from this date twelve months back to today, and the chosen driver
		// leaves one row.
		assertEquals(day(-12, false) + "——" + day(0, false), StandInHost.text(history, R.id.tv_date));
		assertEquals("司机:周师傅", StandInHost.text(list.getAdapter().getView(0, null, list), R.id.tv3));
		searchGetsNoReply(history);
	}

	/** Searches again while the server is down: the rows the search cleared are not laid out. */
	private void searchGetsNoReply(PaicheHistoryActivity history) {
		// The filter is confirmed as it stands, and the server is stopped before the result
		// returns, so the reload that follows gets no reply.
		PaicheTimeActivity filter = StandInHost.click(history, R.id.img_search);
		filter.findViewById(R.id.tv_query).performClick();
		host.server.stop();
		StandInHost.returnResult(history, filter);
		ListView list = history.findViewById(R.id.mListView);
		StandInHost.drag(list);
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void autoLoginLogsInAgainUntilTheServiceStops() {
		StandInHost.login(ADMIN);
		LoginUser user = SystemEnv.getUser();
		String token = user.getToken();
		// A stale token is saved so that the service has a reason to log in again.
		user.setToken("stale");
		SystemEnv.saveUser(user);
		// Threads are taken before the service starts, so the new java.util.Timer threads (named
		// "Timer-…" by default) can be told apart from older ones; the service must start exactly
		// two.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		ServiceController<AutoLoginService> service = Robolectric.buildService(AutoLoginService.class).create().startCommand(0, 1);
		List<Thread> timers = new ArrayList<>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Timer-")) {
				timers.add(t);
			}
		}
		assertEquals(2, timers.size());
		// The service has logged in again once the saved token equals the valid one taken before
		// it was spoiled.
		StandInHost.idleUntil(() -> token.equals(SystemEnv.getUser().getToken()));
		service.destroy();
		// Destroying the service must end both timer threads.
		StandInHost.idleUntil(() -> timers.stream().noneMatch(Thread::isAlive));
	}

	@Test
	public void newerVersionDownloadsAndInstalls() throws Exception {
		// External storage is mounted so that the download has somewhere to go; the server offers
		// version 2 with its notes and the test apk.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File apk = apk();
		host.server.setApk(2, "2.0", "修复问题\n优化体验", apk);
		ActHome home = StandInHost.home(ADMIN);
		View dialog = StandInHost.awaitDialog("发现新版本(2.0)");
		assertTrue(StandInHost.texts(dialog).contains("修复问题\n优化体验"));
		StandInHost.findText(dialog, "立即更新").performClick();
		StandInHost.awaitToast("下载完成，正在安装");
		Intent install = StandInHost.awaitStarted(home);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent must point at a file with exactly the bytes the server served, and a
		// progress dialog must have shown progress above 0.
		assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && ((ProgressDialog) d).getProgress() > 0));
	}

	@Test
	public void updateDialogOnlyForANewerVersion() throws Exception {
		// Version 1 equals the app's 1.0, so there is no dialog and no "no update" toast; waiting
		// for the tags and then settling lets startup finish before this is checked.
		host.server.setApk(1, "1.0", "", apk());
		StandInHost.home(ADMIN);
		StandInHost.idleUntil(() -> JPushInterface.tags != null);
		StandInHost.settle();
		assertFalse(ShadowToast.showedToast("没有可更新版本"));
		// With the server set to offer version 0 and no file, the next home toasts 没有可更新版本 and
		// shows no 发现新版本 dialog.
		host.server.setApk(0, null, null, null);
		StandInHost.home(ADMIN);
		StandInHost.awaitToast("没有可更新版本");
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> StandInHost.texts(d.getWindow().getDecorView()).contains("发现新版本")));
	}

	/** Logs in with this password through LoginNew: the token, or null. */
	private static String token(String mobile, String pwd) {
		return StandInHost.call(new WSOLogin(), w -> w.reqData(mobile, pwd)).getTokenResult();
	}

	private static void submitPwd(ActChangePwd act, String oldPwd, String newPwd) {
		((EditText) act.findViewById(R.id.et_oldpwd)).setText(oldPwd);
		((EditText) act.findViewById(R.id.et_newpwd)).setText(newPwd);
		((EditText) act.findViewById(R.id.et_confirmpwd)).setText(newPwd);
		// The confirm field gets the new password too, so only the old password can fail the
		// check.
		act.findViewById(R.id.tv_submit).performClick();
	}

	/** Opens a filter wheel, scrolls it by steps items (0: not at all) and confirms it. */
	private static void wheel(Activity act, int viewId, int steps) {
		act.findViewById(viewId).performClick();
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		View loop = content.findViewById(R.id.loopView);
		// With 0 steps the wheel is not touched, and its current choice is confirmed.
		if (steps > 0) {
			// The drag moves up by steps × 40sp; with a scale of 1 and 3 steps, it goes from y 500
			// to 380.
			float y = 500 - steps * 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, act.getResources().getDisplayMetrics());
			loop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
			loop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
			loop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
		}
		content.findViewById(R.id.tv_ok_wheel).performClick();
	}

	private static File apk() throws Exception {
		File apk = File.createTempFile("paiche", ".apk");
		// The temp file is removed when the JVM exits.
		apk.deleteOnExit();
		byte[] b = new byte[5000];
		for (int i = 0; i < b.length; i++) {
			// The bytes run 0 to 255 and wrap, since (byte) 256 is 0, so the 5000-byte file has
			// varied content to compare byte for byte.
			b[i] = (byte) i;
		}
		Files.write(apk.toPath(), b);
		return apk;
	}

	/** Today moved by months (or the 1st of this month), as yyyy-MM-dd. */
	private static String day(int months, boolean first) {
		Calendar c = Calendar.getInstance();
		// Calendar.add clamps to the target month's length, so a day 31 moved back one month lands
		// on that month's last day.
		c.add(Calendar.MONTH, months);
		if (first) {
			c.set(Calendar.DAY_OF_MONTH, 1);
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
