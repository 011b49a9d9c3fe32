/*
 * Fills the self-driven trip forms by choosing a department, a destination and a car through their
 * chooser screens, then starts the trip and checks that it shows in the driver's list and detail
 * already started. A third test checks what the form refuses: no destination, no car, a type with
 * no free car, and an on-road car. Choosers return through returnResult or a direct tap, and the
 * form is resumed before its text is read. Each test has its own host, so the new trip's row id,
 * 10011, is the same in both success cases.
 */
package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dravanix.paiche.paiche.PaicheBaozhangActivity;
import com.dravanix.paiche.paiche.PaicheCarActivity;
import com.dravanix.paiche.paiche.PaicheCarTypeActivity;
import com.dravanix.paiche.paiche.PaicheDictActivity;
import com.dravanix.paiche.paiche.PaicheGongwuActivity;
import com.dravanix.paiche.paiche.PaicheOrganActivity;
import com.dravanix.paiche.paiche.driver.PaicheDriverDetailActivity;
import com.dravanix.paiche.paiche.driver.PaicheDriverSignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

		PaicheOrganActivity organ = StandInHost.click(form, R.id.ll_organ);
		((EditText) organ.findViewById(R.id.et_search)).setText("财务");
		// The department list is searched for 财务, and its first hit is returned to the form.
		organ.findViewById(R.id.tv_search).performClick();
		StandInHost.settle();
		StandInHost.tap(organ, 0);
		StandInHost.returnResult(form, organ);

		PaicheDictActivity dict = StandInHost.click(form, R.id.tv_dict);
		((EditText) dict.findViewById(R.id.et_search)).setText("火车");
		// The destination list filters as the text is typed, so settle is used in place of a
		// search button.
		StandInHost.settle();
		StandInHost.tap(dict, 0);
		// Type row 0 and car row 1 give 京A10002, which the form text then shows.
		pickCar(form, 0, 1);
		StandInHost.resume(form);
		String f = StandInHost.texts(form);
		assertTrue(f, f.contains("用车部门\n财务部\n") && f.contains("目的地\n火车站\n车号\n京A10002 大众帕萨特\n"));

		((EditText) form.findViewById(R.id.et_num)).setText("3");
		((EditText) form.findViewById(R.id.et_memo)).setText("送文件");
		PaicheDriverSignActivity list = submit(form);
		String shown = StandInHost.texts(list);
		assertTrue(shown, shown.contains("管理员\n") && shown.contains("京A10002\n") && shown.contains("火车站\n") && shown.contains("开始行程\n"));
		// The new trip is stored as row 10011 with state 4.
		assertEquals(4, host.server.rowState(10011));

		StandInHost.tap(list, 0);
		PaicheDriverDetailActivity detail = StandInHost.openStarted(list);
		shown = StandInHost.texts(detail);
		// The detail shows the people count with 人, the memo, the car type with plate and model,
		// and the start odometer 18200.5.
		assertTrue(shown, shown.contains("财务部\n") && shown.contains("3人\n") && shown.contains("长途及节假日用车\n")
				&& shown.contains("送文件\n") && shown.contains("5座轿车  京A10002  大众帕萨特\n") && shown.contains("18200.5\n"));
	}

	@Test
	public void supportTripStartsOnTheRoad() {
		ActHome home = StandInHost.home("13800000006");
		PaicheBaozhangActivity form = StandInHost.click(home, R.id.ll_baozhang);
		StandInHost.tap(StandInHost.click(form, R.id.tv_dict), 0);
		// Type row 1, car row 0, which the driver's list then shows as 京A20001.
		pickCar(form, 1, 0);
		StandInHost.resume(form);
		String shown = StandInHost.texts(submit(form));
		assertTrue(shown, shown.contains("刘洋\n") && shown.contains("京A20001\n") && shown.contains("机场\n") && shown.contains("开始行程\n"));
		assertEquals(4, host.server.rowState(10011));
	}

	@Test
	public void noTripWithoutADestinationOrACarNorWithACarOnTheRoad() {
		ActHome home = StandInHost.home("13800000000");
		// Two of ADMIN's cars are put on the road before the form opens.
		StandInHost.onTheRoad("13800000000", 1);
		StandInHost.onTheRoad("13800000000", 6);
		PaicheGongwuActivity form = StandInHost.click(home, R.id.ll_gongwu);
		// Start checks the destination first and then the car, each with its own toast.
		form.findViewById(R.id.tv_start).performClick();
		StandInHost.awaitToast("请选择目的地");
		StandInHost.tap(StandInHost.click(form, R.id.tv_dict), 0);
		StandInHost.resume(form);
		form.findViewById(R.id.tv_start).performClick();
		StandInHost.awaitToast("请选择车号");

		PaicheCarTypeActivity types = StandInHost.click(form, R.id.tv_car);
		// A type with no free car lists 剩余0辆车, and tapping type row 2 is refused by a toast
		// without opening the car list.
		assertTrue(StandInHost.texts(types).contains("19座中巴\n剩余0辆车\n"));
		StandInHost.tap(types, 2);
		StandInHost.awaitToast("该车型暂无空闲车辆");
		StandInHost.tap(types, 0);
		PaicheCarActivity cars = StandInHost.openStarted(types);
		StandInHost.tap(cars, 0);
		StandInHost.awaitToast("出车中不能选择");
		// The on-road car is refused, the car list stays open, and row 10031 still reads −1 on the
		// server.
		assertTrue(!cars.isFinishing() && host.server.rowState(10031) == -1);
	}

	/** Picks car type row t, then car row c of that type, as the form's tv_car leads. */
	private static void pickCar(Activity form, int t, int c) {
		// The type screen starts the car screen; returning the car's result makes the type screen
		// finish as well.
		PaicheCarTypeActivity types = StandInHost.click(form, R.id.tv_car);
		StandInHost.tap(types, t);
		PaicheCarActivity cars = StandInHost.openStarted(types);
		StandInHost.tap(cars, c);
		StandInHost.returnResult(types, cars);
		assertTrue(types.isFinishing());
	}

	/** Starts the trip, confirms the "行程已开始" dialog and opens the driver's list it leads to. */
	private static PaicheDriverSignActivity submit(Activity form) {
		form.findViewById(R.id.tv_start).performClick();
		// The dialog's tv_ok leads to the driver's list, and the form finishes.
		StandInHost.awaitDialog("行程已开始，请到“司机签收”中结束行程").findViewById(R.id.tv_ok).performClick();
		PaicheDriverSignActivity list = StandInHost.openStarted(form);
		assertTrue(form.isFinishing());
		return list;
	}
}
