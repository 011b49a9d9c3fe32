package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravanix.paiche.paiche.PaicheHistoryDetailActivity;
import com.dravanix.paiche.paiche.PaicheRefuseActivity;
import com.dravanix.paiche.paiche.chedui.PaicheCheduiListActivity;
import com.dravanix.paiche.paiche.driver.PaicheDriverDetailActivity;
import com.dravanix.paiche.paiche.driver.PaicheDriverSignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The driver (module 26): sign or refuse, start or cancel, pause, continue and end a trip. */
@RunWith(RobolectricTestRunner.class)
public class DriverTest {
	private StandInHost host;

	@Before
	public void setUp() throws Exception {
		host = StandInHost.start();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void oneTripFromSignToEnd() {
		int id = FleetTest.approved(1);
		FleetTest.dispatched(id, 1, "京A10001", 8);
		ActHome home = StandInHost.home("13800000007");
		PaicheDriverDetailActivity detail = trip(home, "未签收");
		detail.findViewById(R.id.tv_contacts).performClick();
		assertEquals("tel:13800000001", StandInHost.awaitStarted(detail).getDataString());
		detail.findViewById(R.id.tv_chedui).performClick();
		assertEquals("tel:13800000006", StandInHost.awaitStarted(detail).getDataString());
		detail.findViewById(R.id.tv_sign).performClick();
		StandInHost.awaitToast("签收成功");
		detail.findViewById(R.id.tv_start).performClick();
		StandInHost.awaitToast("开始行程");

		detail = trip(home, "开始行程");
		assertEquals("23456", ((TextView) detail.findViewById(R.id.tv_startKm)).getText().toString());
		stop(detail, R.id.tv_end, "23400.5");
		StandInHost.awaitToast("结束公里数应大于开始公里数");
		stop(detail, R.id.tv_pause, "23500");
		confirm();
		StandInHost.awaitToast("暂停行程");
		trip(home, "暂停中").findViewById(R.id.tv_continue).performClick();
		StandInHost.awaitToast("继续行程");
		detail = trip(home, "开始行程");
		stop(detail, R.id.tv_end, "23520.5");
		confirm();
		StandInHost.awaitToast("行程结束");
		PaicheHistoryDetailActivity done = StandInHost.open(StandInHost.awaitStarted(detail));
		StandInHost.settle();
		assertEquals("23456/23520.5/64.5", ((TextView) done.findViewById(R.id.tv_startKm)).getText() + "/"
				+ ((TextView) done.findViewById(R.id.tv_endKm)).getText() + "/" + ((TextView) done.findViewById(R.id.tv_km)).getText());
		assertEquals(6, host.server.rowState(id));
	}

	@Test
	public void refusalAndCancelHandTheTripsBackToTheFleet() {
		int id = FleetTest.approved(2);
		FleetTest.dispatched(id, 1, "京A10001", 8);
		FleetTest.dispatched(id, 2, "京A10002", 8);
		ActHome home = StandInHost.home("13800000007");
		PaicheDriverDetailActivity detail = trip(home, "未签收");
		int refused = detail.getIntent().getIntExtra("id", 0);
		detail.findViewById(R.id.tv_refuse).performClick();
		Intent toRefuse = StandInHost.awaitStarted(detail);
		PaicheRefuseActivity refuse = StandInHost.open(toRefuse);
		refuse.findViewById(R.id.tv_confirm).performClick();
		StandInHost.awaitToast("请填写拒绝理由");
		((EditText) refuse.findViewById(R.id.et_content)).setText("车辆故障");
		refuse.findViewById(R.id.tv_confirm).performClick();
		StandInHost.awaitToast("拒绝签收");
		StandInHost.returnResult(detail, toRefuse, refuse);
		assertTrue(detail.isFinishing());
		assertEquals(1, host.server.rowState(refused));
		assertEquals("", host.server.rowAssigned(refused));

		detail = trip(home, "未签收");
		int cancelled = detail.getIntent().getIntExtra("id", 0);
		detail.findViewById(R.id.tv_sign).performClick();
		StandInHost.awaitToast("签收成功");
		detail.findViewById(R.id.tv_cancel).performClick();
		StandInHost.awaitToast("取消成功");
		assertEquals(22, host.server.rowState(cancelled));

		PaicheCheduiListActivity fleet = StandInHost.click(StandInHost.home("13800000006"), R.id.ll_chedui);
		StandInHost.settle();
		assertEquals(1, FleetTest.tab(fleet).getAdapter().getCount());
		((RadioButton) fleet.findViewById(R.id.rb4)).setChecked(true);
		StandInHost.settle();
		String row = StandInHost.texts(FleetTest.tab(fleet));
		assertTrue(row, row.contains("取消时间：") && !row.contains("结束时间："));
	}

	/** Opens the driver's list from home, checks its first row's state and opens that trip. */
	private static PaicheDriverDetailActivity trip(ActHome home, String state) {
		PaicheDriverSignActivity list = StandInHost.click(home, R.id.ll_siji);
		StandInHost.settle();
		ListView rows = list.findViewById(R.id.mListView);
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals(state, ((TextView) first.findViewById(R.id.tv_state)).getText().toString());
		rows.performItemClick(first, 0, 0);
		PaicheDriverDetailActivity detail = StandInHost.open(StandInHost.awaitStarted(list));
		StandInHost.settle();
		return detail;
	}

	/** Types the odometer and taps end or pause. */
	private static void stop(PaicheDriverDetailActivity detail, int button, String km) {
		((EditText) detail.findViewById(R.id.et_endKm)).setText(km);
		detail.findViewById(button).performClick();
	}

	/** Taps 确定 in the dialog shown last. */
	private static void confirm() {
		ArrayList<View> yes = new ArrayList<View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, "确定", View.FIND_VIEWS_WITH_TEXT);
		for (View v : yes) {
			if ("确定".contentEquals(((TextView) v).getText())) {
				v.performClick();
			}
		}
	}
}
