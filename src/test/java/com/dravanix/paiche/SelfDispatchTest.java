package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.SubmitGongwuCarInfo;
import com.dravanix.entity.paiche.SubmitGongwuRecordInfo;
import com.dravanix.entity.paiche.SubmitGongwuRecordInfoDataBase;
import com.dravanix.paiche.paiche.PaicheBaozhangActivity;
import com.dravanix.paiche.paiche.PaicheCarActivity;
import com.dravanix.paiche.paiche.PaicheCarTypeActivity;
import com.dravanix.paiche.paiche.PaicheDictActivity;
import com.dravanix.paiche.paiche.PaicheGongwuActivity;
import com.dravanix.paiche.paiche.PaicheOrganActivity;
import com.dravanix.paiche.paiche.driver.PaicheDriverDetailActivity;
import com.dravanix.paiche.paiche.driver.PaicheDriverSignActivity;
import com.dravanix.webservice.service.WSOSavePaiCheRecordForGongwu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** 公务用车 (module 30) and 保障用车 (module 38): the self-driven trip forms, started on the road. */
@RunWith(RobolectricTestRunner.class)
public class SelfDispatchTest {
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
	public void officialTripStartsOnTheRoadInTheDriversList() {
		ActHome home = StandInHost.home("13800000000");
		PaicheGongwuActivity form = StandInHost.click(home, R.id.ll_gongwu);
		form.findViewById(R.id.rb_qita).performClick();

		form.findViewById(R.id.ll_organ).performClick();
		Intent started = StandInHost.awaitStarted(form);
		PaicheOrganActivity organ = StandInHost.open(started);
		StandInHost.settle();
		((EditText) organ.findViewById(R.id.et_search)).setText("财务");
		organ.findViewById(R.id.tv_search).performClick();
		StandInHost.settle();
		pick(organ, 0);
		StandInHost.returnResult(form, started, organ);

		PaicheDictActivity dict = StandInHost.click(form, R.id.tv_dict);
		((EditText) dict.findViewById(R.id.et_search)).setText("火车");
		StandInHost.settle();
		pick(dict, 0);
		pickCar(form, 0, 1);
		resume(form);
		String f = StandInHost.texts(form.getWindow().getDecorView());
		assertTrue(f, f.contains("用车部门\n财务部\n") && f.contains("目的地\n火车站\n车号\n京A10002 大众帕萨特\n"));

		((EditText) form.findViewById(R.id.et_num)).setText("3");
		((EditText) form.findViewById(R.id.et_memo)).setText("送文件");
		PaicheDriverSignActivity list = submit(form);
		String shown = StandInHost.texts(list.getWindow().getDecorView());
		assertTrue(shown, shown.contains("管理员\n") && shown.contains("京A10002\n") && shown.contains("火车站\n") && shown.contains("开始行程\n"));
		assertEquals(4, host.server.rowState(10011));

		pick(list, 0);
		PaicheDriverDetailActivity detail = StandInHost.open(StandInHost.awaitStarted(list));
		StandInHost.settle();
		shown = StandInHost.texts(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("财务部\n") && shown.contains("3人\n") && shown.contains("长途及节假日用车\n")
				&& shown.contains("送文件\n") && shown.contains("5座轿车  京A10002  大众帕萨特\n") && shown.contains("18200.5\n"));
	}

	@Test
	public void supportTripStartsOnTheRoad() {
		ActHome home = StandInHost.home("13800000006");
		PaicheBaozhangActivity form = StandInHost.click(home, R.id.ll_baozhang);
		pick(StandInHost.click(form, R.id.tv_dict), 0);
		pickCar(form, 1, 0);
		resume(form);
		String shown = StandInHost.texts(submit(form).getWindow().getDecorView());
		assertTrue(shown, shown.contains("刘洋\n") && shown.contains("京A20001\n") && shown.contains("机场\n") && shown.contains("开始行程\n"));
		assertEquals(4, host.server.rowState(10011));
	}

	@Test
	public void noTripWithoutADestinationOrACarNorWithACarOnTheRoad() {
		ActHome home = StandInHost.home("13800000000");
		onTheRoad(1);
		onTheRoad(6);
		PaicheGongwuActivity form = StandInHost.click(home, R.id.ll_gongwu);
		form.findViewById(R.id.tv_start).performClick();
		StandInHost.awaitToast("请选择目的地");
		pick(StandInHost.click(form, R.id.tv_dict), 0);
		resume(form);
		form.findViewById(R.id.tv_start).performClick();
		StandInHost.awaitToast("请选择车号");

		PaicheCarTypeActivity types = StandInHost.click(form, R.id.tv_car);
		StandInHost.settle();
		assertTrue(StandInHost.texts(types.getWindow().getDecorView()).contains("19座中巴\n剩余0辆车\n"));
		pick(types, 2);
		StandInHost.awaitToast("该车型暂无空闲车辆");
		pick(types, 0);
		PaicheCarActivity cars = StandInHost.open(StandInHost.awaitStarted(types));
		pick(cars, 0);
		StandInHost.awaitToast("出车中不能选择");
		assertTrue(!cars.isFinishing() && host.server.rowState(10031) == -1);
	}

	/** A trip already on the road with car id, started as the forms start theirs. */
	private static void onTheRoad(int car) {
		SubmitGongwuCarInfo ci = new SubmitGongwuCarInfo();
		ci.setRecord_car_id(car);
		SubmitGongwuRecordInfoDataBase db = new SubmitGongwuRecordInfoDataBase();
		db.setCar_info(new ArrayList<>(Arrays.asList(ci)));
		db.setRecord_info(new ArrayList<>(Arrays.asList(new SubmitGongwuRecordInfo())));
		WSOSavePaiCheRecordForGongwu wso = new WSOSavePaiCheRecordForGongwu();
		wso.setHandler(new SimpleHandler(new StandInHost.Done()));
		wso.reqData(db);
		StandInHost.idleUntil(() -> StandInHost.Done.done);
	}

	/** Picks car type row t, then car row c of that type, as the form's tv_car leads. */
	private static void pickCar(Activity form, int t, int c) {
		PaicheCarTypeActivity types = StandInHost.click(form, R.id.tv_car);
		StandInHost.settle();
		pick(types, t);
		Intent started = StandInHost.awaitStarted(types);
		PaicheCarActivity cars = StandInHost.open(started);
		StandInHost.settle();
		pick(cars, c);
		StandInHost.returnResult(types, started, cars);
		assertTrue(types.isFinishing());
	}

	/** Taps row i of a screen's list (after its data arrived). */
	private static void pick(Activity act, int i) {
		ListView lv = (ListView) act.findViewById(R.id.mListView);
		StandInHost.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > i);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
	}

	/** Brings the form back to the front, as when the picker it started closes. */
	private static void resume(Activity form) {
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
	}

	/** Starts the trip, confirms the "行程已开始" dialog and opens the driver's list it leads to. */
	private static PaicheDriverSignActivity submit(Activity form) {
		form.findViewById(R.id.tv_start).performClick();
		StandInHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(StandInHost.texts(dialog.getWindow().getDecorView()).contains("行程已开始，请到“司机签收”中结束行程"));
		dialog.findViewById(R.id.tv_ok).performClick();
		PaicheDriverSignActivity list = StandInHost.open(StandInHost.awaitStarted(form));
		StandInHost.settle();
		assertTrue(form.isFinishing());
		return list;
	}
}
