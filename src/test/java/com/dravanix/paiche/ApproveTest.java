package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import com.dravanix.paiche.paiche.PaicheAddStaffActivity;
import com.dravanix.paiche.paiche.PaicheRefuseActivity;
import com.dravanix.paiche.paiche.PaicheShenpierActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiDetailActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiHangActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiZongActivity;
import com.dravanix.webservice.service.WSOShenpiPaiChe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Approve at three levels (modules 28, 36, 37): pending list, detail, agree, pass on, refuse. */
@RunWith(RobolectricTestRunner.class)
public class ApproveTest {
	/**
	 * Started in setUp and stopped in tearDown, so each test runs against its own server data.
	 */
	private StandInHost host;
	/** The approval module's screen (its pending tab shown). */
	private Activity module;

	@Before
	public void setUp() throws Exception {
		host = StandInHost.start();
		// Resets the static App.sp before each test, because static fields outlive a single test.
		App.sp = null;
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** The approver opens the module from home and the pending row of this destination. */
	private PaicheShenpiDetailActivity pending(String mobile, int entry, String mdd) {
		ActHome home = StandInHost.home(mobile);
		// Stored in module so that passOn and the tests can resume and read this screen later.
		module = StandInHost.click(home, entry);
		StandInHost.tap(module, mdd);
		return StandInHost.openStarted(module);
	}

	/** Agrees and passes the record on to the approver picked from the next level's module. */
	private void passOn(PaicheShenpiDetailActivity detail, String candidates, String to) {
		// At these levels, agreeing opens the staff screen instead of finishing, so the record can
		// be passed on to a chosen approver.
		PaicheAddStaffActivity add = StandInHost.click(detail, R.id.tv_agree);
		PaicheShenpierActivity sp = StandInHost.click(add, R.id.tv_staff);
		assertEquals(candidates, StandInHost.texts(sp.findViewById(R.id.mListView)));
		StandInHost.tap(sp, to);
		StandInHost.resume(add);
		add.findViewById(R.id.tv_submit).performClick();
		// Submission finishes asynchronously, so the test waits before handing the result back.
		StandInHost.idleUntil(add::isFinishing);
		// Delivers add's result to detail, which then finishes.
		StandInHost.returnResult(detail, add);
		assertTrue(detail.isFinishing());
		StandInHost.resume(module);
		// Once the record has been passed on, the pending tab is empty and shows its no-data view.
		assertEquals(View.VISIBLE, module.findViewById(R.id.tv_nodata).getVisibility());
	}

	@Test
	public void longDistanceIsApprovedAtThreeLevelsThenWaitsForTheFleet() {
		StandInHost.apply(2, 1, "机场", 1);
		PaicheShenpiDetailActivity detail = pending("13800000002", R.id.ll_shenpi, "机场");
		String shown = StandInHost.texts(detail);
		assertTrue(shown, shown.contains("5座轿车\n提交申请"));
		passOn(detail, "管理员\n赵刚\n", "赵刚");
		// The record stays in state 0 while it waits for approvers; it reaches 1 only after the
		// last level agrees.
		assertEquals(0, host.server.rowState(1001));
		// rb2 switches to the second tab, which lists records this approver has already handled.
		module.findViewById(R.id.rb2).performClick();
		StandInHost.settle();
		shown = StandInHost.texts(module);
		assertTrue(shown, shown.contains("机场\n已同意"));

		passOn(pending("13800000004", R.id.ll_shenpi_hang, "机场"), "管理员\n陈静\n", "陈静");
		assertEquals(0, host.server.rowState(1001));

		detail = pending("13800000005", R.id.ll_shenpi_zong, "机场");
		shown = StandInHost.texts(detail);
		// The third-level detail shows the previous level's step and the approver that level
		// chose.
		assertTrue(shown, shown.contains("行领导审批\n") && shown.contains("下一审批人:陈静"));
		// At this level, agreeing finishes the detail directly, without a staff screen.
		detail.findViewById(R.id.tv_agree).performClick();
		StandInHost.idleUntil(detail::isFinishing);
		// state 1: the fleet's first tab (待派车) lists it
		assertEquals(1, host.server.rowState(1001));
	}

	@Test
	public void refuseNeedsAReasonAndACityTripNeedsOneLevel() {
		StandInHost.apply(1, 1, "机场", 1);
		StandInHost.apply(1, 2, "火车站", 1);
		PaicheShenpiDetailActivity detail = pending("13800000002", R.id.ll_shenpi, "火车站");
		PaicheRefuseActivity refuse = StandInHost.click(detail, R.id.tv_disagree);
		// Confirming without a reason only shows a toast and leaves the record unchanged.
		refuse.findViewById(R.id.tv_confirm).performClick();
		StandInHost.awaitToast("请填写拒绝理由");
		assertEquals(0, host.server.rowState(1002));
		((EditText) refuse.findViewById(R.id.et_content)).setText("车辆不足");
		refuse.findViewById(R.id.tv_confirm).performClick();
		StandInHost.idleUntil(refuse::isFinishing);
		StandInHost.returnResult(detail, refuse);
		assertTrue(detail.isFinishing());
		StandInHost.resume(module);
		// After the refusal the server stores 21 for record 1002, which the applicant's list shows
		// as 部门经理拒绝.
		assertEquals(21, host.server.rowState(1002));

		// a city trip: the department agrees directly and it goes to the fleet
		StandInHost.tap(module, "机场");
		detail = StandInHost.openStarted(module);
		detail.findViewById(R.id.tv_agree).performClick();
		StandInHost.idleUntil(detail::isFinishing);
		assertEquals(1, host.server.rowState(1001));

		// Back as the applicant, the list shows each record's status label.
		ActHome home = StandInHost.home("13800000001");
		String list = StandInHost.texts(StandInHost.click(home, R.id.ll_shenqing).findViewById(R.id.mListView));
		assertTrue(list, list.contains("火车站\n部门经理拒绝") && list.contains("机场\n未派车"));
	}

	/** The approval screens of levels 1, 2 and 3, and their approvers. */
	private static final Class<?>[] SCREENS = {PaicheShenpiActivity.class, PaicheShenpiHangActivity.class, PaicheShenpiZongActivity.class};
	/**
	 * Approvers' mobiles for levels 0 to 2, indexed like SCREENS.
	 */
	private static final String[] APPROVERS = {"13800000002", "13800000004", "13800000005"};

	private static ActivityController<? extends Activity> screen(int level) {
		// setup runs the activity through create, start and resume before settle lets pending work
		// finish.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(SCREENS[level].asSubclass(Activity.class)).setup();
		StandInHost.settle();
		return c;
	}

	@Test
	public void aRecreatedScreenKeepsOneFragmentPerTab() {
		StandInHost.login("13800000000");
		for (int level = 0; level < 3; level++) {
			ActivityController<? extends Activity> c = screen(level);
			c.get().findViewById(R.id.rb2).performClick();
			StandInHost.settle();
			c.recreate();
			StandInHost.settle();
			ViewGroup tabs = c.get().findViewById(R.id.fl_container);
			// Exactly two children, with the selected second tab visible, means recreation did not
			// stack new tab views on the restored ones.
			assertEquals(2, tabs.getChildCount());
			assertEquals(View.GONE, tabs.getChildAt(0).getVisibility());
			assertEquals(View.VISIBLE, tabs.getChildAt(1).getVisibility());
		}
	}

	@Test
	public void aReloadAnsweredWithoutDataLeavesNoStaleRows() throws Exception {
		for (int k = 0; k < 4; k++) {
			StandInHost.apply(2, 1, "机场", 1);
		}
		// each level passes all but the oldest waiting application on, so every tab has a row
		int[] next = {5, 6, 0};
		for (int level = 0; level < 3; level++) {
			StandInHost.login(APPROVERS[level]);
			// Level 0 agrees to 1002 to 1004, level 1 to 1003 and 1004, and level 2 to 1004 only.
			// That leaves 1001 waiting at level 0, 1002 at level 1 and 1003 at level 2.
			for (int id = 1002 + level; id <= 1004; id++) {
				// Copied into effectively final locals so that the lambda can capture them.
				int record = id, to = next[level];
				StandInHost.call(new WSOShenpiPaiChe(), w -> w.reqData(record, 1, "同意", to, ""));
			}
		}
		// Port 0 lets the system choose a free port, which cleared reads back.
		HttpServer empty = HttpServer.create(new InetSocketAddress(0), 0);
		// A well-formed SOAP envelope whose Body is empty: a successful reply that carries no
		// data.
		byte[] reply = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body/></s:Envelope>".getBytes(StandardCharsets.UTF_8);
		empty.createContext("/", ex -> {
			// The declared length matches the byte array, so the client reads the whole body.
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		empty.start();
		try {
			for (int level = 0; level < 3; level++) {
				StandInHost.login(APPROVERS[level]);
				ActivityController<? extends Activity> c = screen(level);
				Activity act = c.get();
				ListView un = StandInHost.fleetTab(act);
				// back from an approval, the tab's broadcast, a pull-down
				cleared(empty, un, () -> {
					// The flag is set before pause and resume. cleared then checks that this
					// resume reloaded the list.
					App.sqAgree = 1;
					c.pause().resume();
				});
				cleared(empty, un, () -> act.sendBroadcast(new Intent("SP1")));
				cleared(empty, un, () -> pullDown(un));
				act.findViewById(R.id.rb2).performClick();
				StandInHost.settle();
				ListView ed = StandInHost.fleetTab(act);
				cleared(empty, ed, () -> act.sendBroadcast(new Intent("SP2")));
				cleared(empty, ed, () -> pullDown(ed));
				// Destroyed before the next level logs in, so no screen outlives its level.
				c.pause().stop().destroy();
			}
		} finally {
			// Runs in finally so the extra server stops even when an assertion fails.
			empty.stop(0);
		}
	}

	/**
	 * The list shows rows; reloaded from a service that answers without data, it shows none (not
	 * rows its adapter no longer holds); reloaded from the stand-in server, it shows them again.
	 */
	private void cleared(HttpServer empty, ListView lv, Runnable reload) {
		// The list must start with rows; otherwise the empty check below would prove nothing.
		assertTrue(lv.getCount() > 0);
		// Points the app at the empty server for this one reload.
		SystemEnv.setHost("http://127.0.0.1:" + empty.getAddress().getPort() + "/");
		reload.run();
		StandInHost.settle();
		// Rows still laid out from data the adapter no longer holds would show up in this text.
		assertEquals("", StandInHost.texts(lv));
		SystemEnv.setHost("http://127.0.0.1:" + host.server.getPort() + "/");
		reload.run();
		StandInHost.settle();
	}

	/** The user pulls the list down and lets go. */
	private static void pullDown(ListView lv) {
		// Events go to the list's parent, the view that handles pulls, as a finger on the screen
		// would.
		View pull = (View) lv.getParent();
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// In PullToRefreshLayout, the first MOVE is only taken over by onInterceptTouchEvent, so a
		// second MOVE is needed to reach onTouchEvent. There, a dy of 690 is halved to an offset
		// of 345px. That exceeds the 60dp threshold at densities up to 5.75, so ACTION_UP releases
		// into onRefresh.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 700, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 700, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 700, 0));
	}
}
