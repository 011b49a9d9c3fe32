package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.SubmitCarInfo;
import com.dravanix.entity.paiche.SubmitRecordInfo;
import com.dravanix.entity.paiche.SubmitRecordInfoDataBase;
import com.dravanix.paiche.paiche.PaicheAddStaffActivity;
import com.dravanix.paiche.paiche.PaicheRefuseActivity;
import com.dravanix.paiche.paiche.PaicheShenpierActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiDetailActivity;
import com.dravanix.webservice.service.WSOSavePaiCheRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Approve at three levels (modules 28, 36, 37): pending list, detail, agree, pass on, refuse. */
@RunWith(RobolectricTestRunner.class)
public class ApproveTest {
	private StandInHost host;
	private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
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

	/** Opens what the activity started, keeping its controller so it can be resumed later. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = StandInHost.awaitStarted(from);
		ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		T act = c.setup().get();
		controllers.put(act, c);
		StandInHost.settle();
		return act;
	}

	/** The host brings the activity back to the front once the screen above it closed. */
	private void resume(Activity act) {
		controllers.get(act).pause().resume();
		StandInHost.settle();
	}

	/** Taps the row of the list showing this text. */
	private static void tap(Activity act, String text) {
		ListView lv = act.findViewById(R.id.mListView);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (StandInHost.texts(row).contains(text)) {
				lv.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + text + " in " + StandInHost.texts(lv));
	}

	private static String shown(Activity act) {
		return StandInHost.texts(act.getWindow().getDecorView());
	}

	/** 张明 applies (as the form sends it) for one 5-seat car to a destination, with 李娜 to approve. */
	private static void apply(int protype, int mddId, String mdd) {
		StandInHost.login("13800000001");
		SubmitRecordInfo r = new SubmitRecordInfo();
		r.setRecord_mdd_id(mddId);
		r.setRecord_mdd_name(mdd);
		r.setRecord_bmsp_id(3);
		r.setRecord_bmsp_person("李娜");
		r.setPaiche_protype(protype);
		r.setPlan_date("2030-01-02 09:00");
		r.setPlan_personnum("3");
		SubmitCarInfo c = new SubmitCarInfo();
		c.setRecord_car_type(1);
		c.setRecord_car_typename("5座轿车");
		SubmitRecordInfoDataBase db = new SubmitRecordInfoDataBase();
		db.setRecord_info(Collections.singletonList(r));
		db.setCar_info(Collections.singletonList(c));
		WSOSavePaiCheRecord wso = new WSOSavePaiCheRecord();
		wso.setHandler(new SimpleHandler(new StandInHost.Done()));
		wso.reqData(db);
		StandInHost.idleUntil(() -> StandInHost.Done.done);
	}

	/** The approver opens the module from home and the pending row of this destination. */
	private PaicheShenpiDetailActivity pending(String mobile, int entry, String mdd) throws Exception {
		ActHome home = StandInHost.home(mobile);
		home.findViewById(entry).performClick();
		module = next(home);
		tap(module, mdd);
		return next(module);
	}

	/** Agrees and passes the record on to the approver picked from the next level's module. */
	private void passOn(PaicheShenpiDetailActivity detail, String candidates, String to) throws Exception {
		detail.findViewById(R.id.tv_agree).performClick();
		PaicheAddStaffActivity add = next(detail);
		add.findViewById(R.id.tv_staff).performClick();
		PaicheShenpierActivity sp = next(add);
		assertEquals(candidates, StandInHost.texts(sp.findViewById(R.id.mListView)));
		tap(sp, to);
		resume(add);
		add.findViewById(R.id.tv_submit).performClick();
		StandInHost.idleUntil(add::isFinishing);
		StandInHost.returnResult(detail, add.getIntent(), add);
		assertTrue(detail.isFinishing());
		resume(module);
		assertEquals(View.VISIBLE, module.findViewById(R.id.tv_nodata).getVisibility());
	}

	@Test
	public void longDistanceIsApprovedAtThreeLevelsThenWaitsForTheFleet() throws Exception {
		apply(2, 1, "机场");
		PaicheShenpiDetailActivity detail = pending("13800000002", R.id.ll_shenpi, "机场");
		assertTrue(shown(detail), shown(detail).contains("5座轿车\n提交申请"));
		passOn(detail, "管理员\n赵刚\n", "赵刚");
		assertEquals(0, host.server.rowState(1001));
		module.findViewById(R.id.rb2).performClick();
		StandInHost.settle();
		assertTrue(shown(module), shown(module).contains("机场\n已同意"));

		passOn(pending("13800000004", R.id.ll_shenpi_hang, "机场"), "管理员\n陈静\n", "陈静");
		assertEquals(0, host.server.rowState(1001));

		detail = pending("13800000005", R.id.ll_shenpi_zong, "机场");
		assertTrue(shown(detail), shown(detail).contains("行领导审批\n") && shown(detail).contains("下一审批人:陈静"));
		detail.findViewById(R.id.tv_agree).performClick();
		StandInHost.idleUntil(detail::isFinishing);
		// state 1: the fleet's first tab (待派车) lists it
		assertEquals(1, host.server.rowState(1001));
	}

	@Test
	public void refuseNeedsAReasonAndACityTripNeedsOneLevel() throws Exception {
		apply(1, 1, "机场");
		apply(1, 2, "火车站");
		PaicheShenpiDetailActivity detail = pending("13800000002", R.id.ll_shenpi, "火车站");
		detail.findViewById(R.id.tv_disagree).performClick();
		PaicheRefuseActivity refuse = next(detail);
		refuse.findViewById(R.id.tv_confirm).performClick();
		StandInHost.awaitToast("请填写拒绝理由");
		assertEquals(0, host.server.rowState(1002));
		((EditText) refuse.findViewById(R.id.et_content)).setText("车辆不足");
		refuse.findViewById(R.id.tv_confirm).performClick();
		StandInHost.idleUntil(refuse::isFinishing);
		StandInHost.returnResult(detail, refuse.getIntent(), refuse);
		assertTrue(detail.isFinishing());
		resume(module);
		assertEquals(21, host.server.rowState(1002));

		// a city trip: the department agrees directly and it goes to the fleet
		tap(module, "机场");
		detail = next(module);
		detail.findViewById(R.id.tv_agree).performClick();
		StandInHost.idleUntil(detail::isFinishing);
		assertEquals(1, host.server.rowState(1001));

		ActHome home = StandInHost.home("13800000001");
		home.findViewById(R.id.ll_shenqing).performClick();
		String list = StandInHost.texts(next(home).findViewById(R.id.mListView));
		assertTrue(list, list.contains("火车站\n部门经理拒绝") && list.contains("机场\n未派车"));
	}
}
