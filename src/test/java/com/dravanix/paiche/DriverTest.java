/*
 * Drives the driver's screens under Robolectric against a StandInHost server that is started in
 * setUp and stopped in tearDown. Each test seeds requests with approved and dispatched, or seeds a
 * running trip with onTheRoad. It then logs a phone number in through home and works the list and
 * detail screens. The trip helper builds a new list from home each time, so the first row's state
 * label confirms that the previous step was stored before the next step runs. Each step is checked
 * by its toast, by the intent it starts, or by the row state the server stores.
 */
package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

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
		// approved returns the id of the seeded request; in this file each approved(n) is followed
		// by n dispatched calls on that id, one per index.
		int id = StandInHost.approved(1);
		StandInHost.dispatched(id, 1, "京A10001", 8);
		ActHome home = StandInHost.home("13800000007");
		PaicheDriverDetailActivity detail = trip(home, "未签收");
		detail.findViewById(R.id.tv_contacts).performClick();
		// awaitStarted hands back the intent that detail started, so the contact row is judged
		// only by the tel: data it dials.
		assertEquals("tel:13800000001", StandInHost.awaitStarted(detail).getDataString());
		detail.findViewById(R.id.tv_chedui).performClick();
		assertEquals("tel:13800000006", StandInHost.awaitStarted(detail).getDataString());
		detail.findViewById(R.id.tv_sign).performClick();
		StandInHost.awaitToast("签收成功");
		detail.findViewById(R.id.tv_start).performClick();
		StandInHost.awaitToast("开始行程");

		// Reopening the trip shows the stored state after start, and the start odometer shown here
		// is the one the server holds for this trip.
		detail = trip(home, "开始行程");
		assertEquals("23456", StandInHost.text(detail, R.id.tv_startKm));
		// 23400.5 is below the start of 23456, so it is refused by a toast before any confirm
		// dialog appears, which is why no confirmKm follows.
		stop(detail, R.id.tv_end, "23400.5");
		StandInHost.awaitToast("结束公里数应大于开始公里数");
		// Pause also sends a reading, and it goes out only after the km confirm dialog.
		stop(detail, R.id.tv_pause, "23500");
		confirmKm();
		StandInHost.awaitToast("暂停行程");
		trip(home, "暂停中").findViewById(R.id.tv_continue).performClick();
		StandInHost.awaitToast("继续行程");
		detail = trip(home, "开始行程");
		// The history detail's 64.5 is this end reading minus the start: 23520.5 − 23456 = 64.5.
		stop(detail, R.id.tv_end, "23520.5");
		confirmKm();
		StandInHost.awaitToast("行程结束");
		PaicheHistoryDetailActivity done = StandInHost.openStarted(detail);
		assertEquals("23456/23520.5/64.5", StandInHost.text(done, R.id.tv_startKm) + "/" + StandInHost.text(done, R.id.tv_endKm) + "/"
				+ StandInHost.text(done, R.id.tv_km));
		// After the trip ends, the server row for the request reads state 6.
		assertEquals(6, host.server.rowState(id));
	}

	@Test
	public void refusalAndCancelHandTheTripsBackToTheFleet() {
		int id = StandInHost.approved(2);
		StandInHost.dispatched(id, 1, "京A10001", 8);
		StandInHost.dispatched(id, 2, "京A10002", 8);
		ActHome home = StandInHost.home("13800000007");
		PaicheDriverDetailActivity detail = trip(home, "未签收");
		// The trip's id is taken from the detail's intent before refusing, so the server row can
		// be checked after the screen closes.
		int refused = detail.getIntent().getIntExtra("id", 0);
		PaicheRefuseActivity refuse = StandInHost.click(detail, R.id.tv_refuse);
		refuse.findViewById(R.id.tv_confirm).performClick();
		// An empty reason is rejected on the refuse screen itself, and nothing reaches the server.
		StandInHost.awaitToast("请填写拒绝理由");
		((EditText) refuse.findViewById(R.id.et_content)).setText("车辆故障");
		refuse.findViewById(R.id.tv_confirm).performClick();
		StandInHost.awaitToast("拒绝签收");
		// Delivering the refuse screen's result back to detail makes detail finish.
		StandInHost.returnResult(detail, refuse);
		assertTrue(detail.isFinishing());
		// After the refusal the row reads state 1 and its assignment string is empty, so the car
		// and driver are no longer set on it.
		assertEquals(1, host.server.rowState(refused));
		assertEquals("", host.server.rowAssigned(refused));

		// With the first trip refused, the other dispatched trip now heads the driver's list,
		// still unsigned.
		detail = trip(home, "未签收");
		int cancelled = detail.getIntent().getIntExtra("id", 0);
		detail.findViewById(R.id.tv_sign).performClick();
		StandInHost.awaitToast("签收成功");
		detail.findViewById(R.id.tv_cancel).performClick();
		StandInHost.awaitToast("取消成功");
		// Cancelling a trip that was already signed leaves its row at state 22.
		assertEquals(22, host.server.rowState(cancelled));

		PaicheCheduiListActivity fleet = StandInHost.click(StandInHost.home("13800000006"), R.id.ll_chedui);
		assertEquals(1, StandInHost.fleetTab(fleet).getAdapter().getCount());
		((RadioButton) fleet.findViewById(R.id.rb4)).setChecked(true);
		// settle lets the fourth tab load before its rows are read, and the row there must carry a
		// cancel time but no end time.
		StandInHost.settle();
		String row = StandInHost.texts(StandInHost.fleetTab(fleet));
		assertTrue(row, row.contains("取消时间：") && !row.contains("结束时间："));
	}

	@Test
	public void endWhenTheTripsDetailDidNotLoad() {
		// The list loads while the server is up, and the server is stopped before the row is
		// tapped, so the detail opens without its data.
		StandInHost.onTheRoad("13800000007", 1);
		PaicheDriverSignActivity list = StandInHost.click(StandInHost.home("13800000007"), R.id.ll_siji);
		host.server.stop();
		StandInHost.tap(list, 0);
		PaicheDriverDetailActivity detail = StandInHost.openStarted(list);
		// Ending without loaded details toasts a failure and keeps the screen open instead of
		// closing it.
		stop(detail, R.id.tv_end, "23500");
		StandInHost.awaitToast("获取数据失败");
		assertFalse(detail.isFinishing());
	}

	/** Opens the driver's list from home, checks its first row's state and opens that trip. */
	private static PaicheDriverDetailActivity trip(ActHome home, String state) {
		// A new list is opened from home on every call, so the state that is read comes from a
		// fresh load, not from a screen that is already shown.
		PaicheDriverSignActivity list = StandInHost.click(home, R.id.ll_siji);
		ListView rows = list.findViewById(R.id.mListView);
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals(state, StandInHost.text(first, R.id.tv_state));
		// The row is clicked with the view just built for it, and openStarted returns the detail
		// screen that the click launched.
		rows.performItemClick(first, 0, 0);
		return StandInHost.openStarted(list);
	}

	/** Types the odometer and taps end or pause. */
	private static void stop(PaicheDriverDetailActivity detail, int button, String km) {
		((EditText) detail.findViewById(R.id.et_endKm)).setText(km);
		// The reading is typed before the click because the end and pause buttons take it from
		// et_endKm.
		detail.findViewById(button).performClick();
	}

	/** Taps 确定 in the dialog that asks whether the km typed are right. */
	private static void confirmKm() {
		// awaitDialog finds the dialog by its message, and findText picks its 确定 button.
		StandInHost.findText(StandInHost.awaitDialog("请确定公里数是否输入正确？"), "确定").performClick();
	}
}
