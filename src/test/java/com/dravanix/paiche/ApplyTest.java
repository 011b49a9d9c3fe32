package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravanix.adapter.paiche.PaicheTimelineAdapter;
import com.dravanix.entity.TimelineTable;
import com.dravanix.paiche.paiche.PaicheDictActivity;
import com.dravanix.paiche.paiche.PaicheShenpierActivity;
import com.dravanix.paiche.paiche.PaicheTimelineActivity;
import com.dravanix.paiche.paiche.shenqing.PaicheShenqingActivity;
import com.dravanix.paiche.paiche.shenqing.PaicheShenqingCarActivity;
import com.dravanix.paiche.paiche.shenqing.PaicheShenqingListActivity;
import com.dravanix.widget.wheelviews.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Apply for a car (module 27): list, car types, form with its pickers, submit, timeline. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
	private StandInHost host;
	private PaicheShenqingListActivity list;
	private PaicheShenqingCarActivity car;

	@Before
	public void setUp() throws Exception {
		// Static fields on App outlive a test in the same JVM, so they are reset before each one.
		host = StandInHost.start();
		App.sqCarMap = null;
		App.mdd = null;
		App.sp = null;
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** Adds one car of the type in row i of the car-type screen. */
	private static void addCar(Activity car, int i) {
		ListView lv = car.findViewById(R.id.mListView);
		// The row is built through the adapter rather than taken from the laid-out children, so
		// this works even when row i is off screen.
		lv.getAdapter().getView(i, null, lv).findViewById(R.id.img_add).performClick();
	}

	/** Sets the last item the wheel has. */
	private static void last(WheelView w) {
		// setCurrentItem ignores out-of-range indices, so counting down from 40 stops at the
		// wheel's last index. This assumes at most 41 items.
		for (int i = 40; w.getCurrentItem() != i; i--) {
			w.setCurrentItem(i);
			if (w.getCurrentItem() == i) {
				return;
			}
		}
	}

	/** From the module's list to the form, with one 5-seat and one 7-seat car. */
	private PaicheShenqingActivity form(ActHome home) {
		list = StandInHost.click(home, R.id.ll_shenqing);
		car = StandInHost.click(list, R.id.tv_add);
		// Rows 0 and 1 are the 5-seat and 7-seat types, as the timeline check below relies on.
		addCar(car, 0);
		addCar(car, 1);
		return StandInHost.click(car, R.id.tv_next);
	}

	@Test
	public void applyForTwoCarTypesShowsInTheListAndItsTimeline() {
		PaicheShenqingActivity form = form(StandInHost.home("13800000001"));
		// Nothing has been submitted yet, so the list screen shows its no-data view.
		assertEquals(View.VISIBLE, list.findViewById(R.id.tv_nodata).getVisibility());

		PaicheDictActivity dict = StandInHost.click(form, R.id.tv_dict);
		StandInHost.tap(dict, "机场");
		// Picking a destination finishes the dictionary screen. The form is then resumed to take
		// up the choice.
		assertTrue(dict.isFinishing());
		StandInHost.resume(form);
		PaicheShenpierActivity sp = StandInHost.click(form, R.id.tv_shenpi);
		assertEquals("管理员\n李娜\n", StandInHost.texts(sp.findViewById(R.id.mListView)));
		StandInHost.tap(sp, "李娜");
		StandInHost.resume(form);
		// plan time: the last allowed day (the server's end date, 18:00) at 17:59
		form.findViewById(R.id.tv_date).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		for (int id : new int[] {R.id.id_year, R.id.id_month, R.id.id_day}) {
			last(pop.getContentView().findViewById(id));
		}
		((WheelView) pop.getContentView().findViewById(R.id.id_hour)).setCurrentItem(17);
		((WheelView) pop.getContentView().findViewById(R.id.id_min)).setCurrentItem(59);
		pop.getContentView().findViewById(R.id.tv_confirm).performClick();
		String date = StandInHost.text(form, R.id.tv_date);
		assertTrue(date, date.endsWith(" 17:59"));
		((TextView) form.findViewById(R.id.et_num)).setText("5");
		form.findViewById(R.id.rb_qita).performClick();
		form.findViewById(R.id.tv_submit).performClick();
		StandInHost.awaitToast("提交成功");
		// The form finishes only after the submit was accepted.
		assertTrue(form.isFinishing());

		// Record 1001 stays at state 0 until approved. ApproveTest shows it reaching 1 when it
		// goes to the fleet.
		assertEquals(0, host.server.rowState(1001));
		StandInHost.resume(list);
		// The form's text carries a part in brackets after the date, but the list shows the date
		// alone. So the text is cut at '('.
		String plan = date.substring(0, date.indexOf('(')) + " 17:59";
		assertEquals("机场\n查看全部\n用车时间：\n" + plan + "\n乘车人数：\n5人\n", StandInHost.texts(list.findViewById(R.id.mListView)));
		StandInHost.tap(list, "机场");
		PaicheTimelineActivity timeline = StandInHost.openStarted(list);
		String shown = StandInHost.texts(timeline);
		assertTrue(shown, shown.contains("申请详情\n5座轿车\n7座商务车\n提交申请"));
		assertTrue(shown, shown.contains("目的地:机场") && shown.contains("用车时间:" + plan) && shown.contains("车辆数:2辆")
				&& shown.contains("审批人:李娜"));
		// a row recycled for an entry without memo shows none of the earlier entry's lines
		TimelineTable memo = new TimelineTable();
		memo.setLine_memo_jinfu("申请人:张明^Z目的地:机场");
		PaicheTimelineAdapter lines = new PaicheTimelineAdapter(timeline, Arrays.asList(memo, new TimelineTable()));
		// Row 0 is built first and passed as the convertView for row 1, the way ListView recycles
		// rows.
		View row = lines.getView(1, lines.getView(0, null, null), null);
		assertEquals(0, ((ViewGroup) row.findViewById(R.id.ll_content)).getChildCount());

		// the minibus goes out: searching for it alone hides 下一步, clearing the search shows it again
		StandInHost.onTheRoad("13800000000", 6);
		EditText search = car.findViewById(R.id.et_search);
		ListView types = car.findViewById(R.id.mListView);
		search.setText("中巴");
		// The count is awaited rather than read at once, so the search filter has time to apply.
		StandInHost.idleUntil(() -> types.getAdapter().getCount() == 1);
		assertEquals(View.GONE, car.findViewById(R.id.tv_next).getVisibility());
		search.setText("");
		// Clearing the search brings back all 3 types.
		StandInHost.idleUntil(() -> types.getAdapter().getCount() == 3);
		assertEquals(View.VISIBLE, car.findViewById(R.id.tv_next).getVisibility());

		// coming back while the server is down: the rows cleared for the reload are not laid out
		host.server.stop();
		StandInHost.resume(list);
		ListView rows = list.findViewById(R.id.mListView);
		StandInHost.drag(rows);
		assertEquals(0, rows.getChildCount());
	}

	@Test
	public void formChecksDestinationSeatsAndAddingCarTypes() {
		PaicheShenqingActivity form = form(StandInHost.home("13800000001"));
		// the unselected third type, bound to the first type's recycled row, shows no minus
		ListView types = car.findViewById(R.id.mListView);
		// Row 2 is bound into row 0's view, where the minus was shown after addCar. The minus must
		// be hidden again.
		View third = types.getAdapter().getView(2, types.getAdapter().getView(0, null, types), types);
		assertEquals(View.GONE, third.findViewById(R.id.img_minus).getVisibility());
		// 4 + 6 seats: 11 passengers are too many, the field is cleared
		((TextView) form.findViewById(R.id.et_num)).setText("11");
		StandInHost.awaitToast("乘客数超出车辆核载人数！");
		assertEquals("", StandInHost.text(form, R.id.et_num));
		((TextView) form.findViewById(R.id.et_num)).setText("10");
		form.findViewById(R.id.tv_submit).performClick();
		StandInHost.awaitToast("请选择目的地");
		// 添加车型 goes back to the car types and returns to this form, not to a second one
		PaicheShenqingCarActivity more = StandInHost.click(form, R.id.ll_car);
		Activity phones = StandInHost.click(more, R.id.ll_notice);
		assertTrue(StandInHost.texts(phones).contains("刘洋"));
		addCar(more, 2);
		more.findViewById(R.id.tv_next).performClick();
		assertTrue(more.isFinishing());
		// No new form is started. The existing one picks up the third type when it resumes.
		assertNull(shadowOf(more).getNextStartedActivity());
		StandInHost.resume(form);
		assertEquals(3, ((ListView) form.findViewById(R.id.lv_car)).getAdapter().getCount());
		((TextView) form.findViewById(R.id.et_num)).setText("28");
		StandInHost.settle();
		assertEquals("28", StandInHost.text(form, R.id.et_num));
	}
}
