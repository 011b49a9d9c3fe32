package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dravanix.paiche.paiche.PaicheAddStaffActivity;
import com.dravanix.paiche.paiche.PaicheRefuseActivity;
import com.dravanix.paiche.paiche.PaicheShenpierActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Approve at three levels (modules 28, 36, 37): pending list, detail, agree, pass on, refuse. */
@RunWith(RobolectricTestRunner.class)
public class ApproveTest {
	private StandInHost host;
	/** The approval module's screen (its pending tab shown). */
	private Activity module;

	@Before
	public void setUp() throws Exception {
		host = StandInHost.start();
		App.sp = null;
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** The approver opens the module from home and the pending row of this destination. */
	private PaicheShenpiDetailActivity pending(String mobile, int entry, String mdd) {
		ActHome home = StandInHost.home(mobile);
		module = StandInHost.click(home, entry);
		StandInHost.tap(module, mdd);
		return StandInHost.openStarted(module);
	}

	/** Agrees and passes the record on to the approver picked from the next level's module. */
	private void passOn(PaicheShenpiDetailActivity detail, String candidates, String to) {
		PaicheAddStaffActivity add = StandInHost.click(detail, R.id.tv_agree);
		PaicheShenpierActivity sp = StandInHost.click(add, R.id.tv_staff);
		assertEquals(candidates, StandInHost.texts(sp.findViewById(R.id.mListView)));
		StandInHost.tap(sp, to);
		StandInHost.resume(add);
		add.findViewById(R.id.tv_submit).performClick();
		StandInHost.idleUntil(add::isFinishing);
		StandInHost.returnResult(detail, add);
		assertTrue(detail.isFinishing());
		StandInHost.resume(module);
		assertEquals(View.VISIBLE, module.findViewById(R.id.tv_nodata).getVisibility());
	}

	@Test
	public void longDistanceIsApprovedAtThreeLevelsThenWaitsForTheFleet() {
		StandInHost.apply(2, 1, "机场", 1);
		PaicheShenpiDetailActivity detail = pending("13800000002", R.id.ll_shenpi, "机场");
		String shown = StandInHost.texts(detail);
		assertTrue(shown, shown.contains("5座轿车\n提交申请"));
		passOn(detail, "管理员\n赵刚\n", "赵刚");
		assertEquals(0, host.server.rowState(1001));
		module.findViewById(R.id.rb2).performClick();
		StandInHost.settle();
		shown = StandInHost.texts(module);
		assertTrue(shown, shown.contains("机场\n已同意"));

		passOn(pending("13800000004", R.id.ll_shenpi_hang, "机场"), "管理员\n陈静\n", "陈静");
		assertEquals(0, host.server.rowState(1001));

		detail = pending("13800000005", R.id.ll_shenpi_zong, "机场");
		shown = StandInHost.texts(detail);
		assertTrue(shown, shown.contains("行领导审批\n") && shown.contains("下一审批人:陈静"));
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
		refuse.findViewById(R.id.tv_confirm).performClick();
		StandInHost.awaitToast("请填写拒绝理由");
		assertEquals(0, host.server.rowState(1002));
		((EditText) refuse.findViewById(R.id.et_content)).setText("车辆不足");
		refuse.findViewById(R.id.tv_confirm).performClick();
		StandInHost.idleUntil(refuse::isFinishing);
		StandInHost.returnResult(detail, refuse);
		assertTrue(detail.isFinishing());
		StandInHost.resume(module);
		assertEquals(21, host.server.rowState(1002));

		// a city trip: the department agrees directly and it goes to the fleet
		StandInHost.tap(module, "机场");
		detail = StandInHost.openStarted(module);
		detail.findViewById(R.id.tv_agree).performClick();
		StandInHost.idleUntil(detail::isFinishing);
		assertEquals(1, host.server.rowState(1001));

		ActHome home = StandInHost.home("13800000001");
		String list = StandInHost.texts(StandInHost.click(home, R.id.ll_shenqing).findViewById(R.id.mListView));
		assertTrue(list, list.contains("火车站\n部门经理拒绝") && list.contains("机场\n未派车"));
	}
}
