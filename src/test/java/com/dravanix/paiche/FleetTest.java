package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.SubmitCarInfo;
import com.dravanix.entity.paiche.SubmitCarInfoDataBase;
import com.dravanix.entity.paiche.SubmitCheduiCarInfo;
import com.dravanix.entity.paiche.SubmitGongwuCarInfo;
import com.dravanix.entity.paiche.SubmitGongwuRecordInfo;
import com.dravanix.entity.paiche.SubmitGongwuRecordInfoDataBase;
import com.dravanix.entity.paiche.SubmitRecordInfo;
import com.dravanix.entity.paiche.SubmitRecordInfoDataBase;
import com.dravanix.paiche.paiche.PaicheCarActivity;
import com.dravanix.paiche.paiche.PaicheTimelineActivity;
import com.dravanix.paiche.paiche.chedui.PaicheCheduiActivity;
import com.dravanix.paiche.paiche.chedui.PaicheCheduiListActivity;
import com.dravanix.webservice.service.WSOBase;
import com.dravanix.webservice.service.WSOGetSPPageItem;
import com.dravanix.webservice.service.WSOSavePaiCheRecord;
import com.dravanix.webservice.service.WSOSavePaiCheRecordForGongwu;
import com.dravanix.webservice.service.WSOSendPaiCheRecord;
import com.dravanix.webservice.service.WSOShenpiPaiChe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The fleet (module 29): its tabs, a record's timeline, dispatching a car and a driver. */
@RunWith(RobolectricTestRunner.class)
public class FleetTest {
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
	public void dispatchFromTheFirstTabToTheSecond() {
		int id = approved(1);
		// 京A10001 goes on an official trip, so it is on the road
		StandInHost.login("13800000006");
		SubmitGongwuCarInfo car = new SubmitGongwuCarInfo();
		car.setRecord_car_id(1);
		SubmitGongwuRecordInfo record = new SubmitGongwuRecordInfo();
		record.setPaiche_protype(1);
		record.setPlan_personnum(1);
		SubmitGongwuRecordInfoDataBase trip = new SubmitGongwuRecordInfoDataBase();
		trip.setRecord_info(Collections.singletonList(record));
		trip.setCar_info(Collections.singletonList(car));
		call(new WSOSavePaiCheRecordForGongwu(), w -> w.reqData(trip));

		PaicheCheduiListActivity list = StandInHost.click(StandInHost.home("13800000006"), R.id.ll_chedui);
		StandInHost.settle();
		ListView pending = tab(list);
		assertTrue(StandInHost.texts(pending).contains("5座轿车"));
		pending.performItemClick(pending.getAdapter().getView(0, null, pending), 0, 0);
		PaicheTimelineActivity timeline = StandInHost.open(StandInHost.awaitStarted(list));
		assertEquals(View.VISIBLE, timeline.findViewById(R.id.tv_paiche).getVisibility());
		timeline.findViewById(R.id.tv_paiche).performClick();
		Intent toDispatch = StandInHost.awaitStarted(timeline);
		PaicheCheduiActivity dispatch = StandInHost.open(toDispatch);
		StandInHost.settle();
		dispatch.findViewById(R.id.tv_car).performClick();
		Intent toCars = StandInHost.awaitStarted(dispatch);
		PaicheCarActivity cars = StandInHost.open(toCars);
		StandInHost.settle();
		ListView carList = cars.findViewById(R.id.mListView);
		assertEquals("京A10001\n丰田凯美瑞\n(出车中)\n", StandInHost.texts(carList.getAdapter().getView(0, null, carList)));
		carList.performItemClick(null, 0, 0);
		StandInHost.awaitToast("出车中不能选择");
		assertFalse(cars.isFinishing());
		carList.performItemClick(null, 1, 1);
		StandInHost.returnResult(dispatch, toCars, cars);
		ListView drivers = dispatch.findViewById(R.id.mListView);
		drivers.performItemClick(null, 1, 1);
		assertEquals("京A10002  大众帕萨特/孙师傅", ((TextView) dispatch.findViewById(R.id.tv_car)).getText() + "/"
				+ ((TextView) dispatch.findViewById(R.id.tv_driver)).getText());
		dispatch.findViewById(R.id.tv_submit).performClick();
		StandInHost.awaitToast("派车成功");
		StandInHost.returnResult(timeline, toDispatch, dispatch);
		assertTrue(timeline.isFinishing());
		assertEquals(2, host.server.rowState(id));
		assertEquals("京A10002 孙师傅", host.server.rowAssigned(id));

		((RadioButton) list.findViewById(R.id.rb2)).setChecked(true);
		StandInHost.settle();
		assertTrue(StandInHost.texts(tab(list)).contains("京A10002\t大众帕萨特\n司机：\n孙师傅"));
		((RadioButton) list.findViewById(R.id.rb3)).setChecked(true);
		StandInHost.settle();
		assertTrue(StandInHost.texts(tab(list)).contains("出车中"));
		((RadioButton) list.findViewById(R.id.rb1)).setChecked(true);
		StandInHost.settle();
		assertEquals(null, tab(list));
	}

	/** The list of the tab shown in the fleet screen; null when the tab shows no rows. */
	static ListView tab(Activity list) {
		ViewGroup tabs = list.findViewById(R.id.fl_container);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View shown = tabs.getChildAt(i);
			if (shown.getVisibility() == View.VISIBLE && shown.findViewById(R.id.refresh_view).getVisibility() == View.VISIBLE) {
				return shown.findViewById(R.id.mListView);
			}
		}
		return null;
	}

	/** Makes the web-service call as the screens do and waits for its reply. */
	static <W extends WSOBase<?>> void call(W wso, Consumer<W> request) {
		wso.setHandler(new SimpleHandler(new StandInHost.Done()));
		request.accept(wso);
		StandInHost.idleUntil(() -> StandInHost.Done.done);
	}

	/**
	 * 张明's city trip for that many 5-seat cars, approved by 李娜 (department approval, no next
	 * approver); returns the application's id.
	 */
	static int approved(int cars) {
		StandInHost.login("13800000001");
		SubmitRecordInfo record = new SubmitRecordInfo();
		record.setRecord_bm_id(11);
		record.setRecord_bm_name("综合办公室");
		record.setRecord_bm_person("张明");
		record.setRecord_mdd_id(1);
		record.setRecord_mdd_name("机场");
		record.setRecord_bmsp_id(3);
		record.setRecord_bmsp_person("李娜");
		record.setPaiche_protype(1);
		record.setPlan_date("2030-01-02 09:30");
		record.setPlan_personnum("2");
		List<SubmitCarInfo> list = new ArrayList<SubmitCarInfo>();
		for (int i = 0; i < cars; i++) {
			SubmitCarInfo car = new SubmitCarInfo();
			car.setRecord_car_type(1);
			car.setRecord_car_typename("5座轿车");
			list.add(car);
		}
		SubmitRecordInfoDataBase data = new SubmitRecordInfoDataBase();
		data.setRecord_info(Collections.singletonList(record));
		data.setCar_info(list);
		call(new WSOSavePaiCheRecord(), w -> w.reqData(data));
		StandInHost.login("13800000002");
		WSOGetSPPageItem pending = new WSOGetSPPageItem();
		call(pending, w -> w.reqData(0, 30, 1));
		int id = pending.getResponse().getDataBase().getSp_table().get(0).getRecord_id();
		App.line_name = "部门审批";
		call(new WSOShenpiPaiChe(), w -> w.reqData(id, 1, "同意", 0, ""));
		return id;
	}

	/** The fleet (刘洋) sends the application's next waiting car row off with that car of type 1 and driver. */
	static void dispatched(int id, int car, String number, int driver) {
		StandInHost.login("13800000006");
		SubmitCheduiCarInfo info = new SubmitCheduiCarInfo();
		info.setId(id);
		info.setRecord_car_type(1);
		info.setRecord_car_id(car);
		info.setRecord_car_number(number);
		info.setRecord_driver(driver);
		SubmitCarInfoDataBase data = new SubmitCarInfoDataBase();
		data.setCar_info(Collections.singletonList(info));
		call(new WSOSendPaiCheRecord(), w -> w.reqData(data));
	}
}
