/*
 * Walks the fleet screens: one test takes a pending approved request from the first tab through
 * its timeline into the dispatch screen, picks a car and a driver, and checks the server row and
 * what the other tabs show. The other test fills every tab, stops the server, sends the four
 * reload broadcasts, and expects each tab's list to lay out no rows. Each test gets its own
 * StandInHost from setUp, and radio-button tab switches are followed by settle before a tab is
 * read.
 */
package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dravanix.paiche.paiche.PaicheCarActivity;
import com.dravanix.paiche.paiche.PaicheTimelineActivity;
import com.dravanix.paiche.paiche.chedui.PaicheCheduiActivity;
import com.dravanix.paiche.paiche.chedui.PaicheCheduiListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		int id = StandInHost.approved(1);
		// 京A10001 goes on an official trip, so it is on the road
		StandInHost.onTheRoad("13800000006", 1);

		PaicheCheduiListActivity list = StandInHost.click(StandInHost.home("13800000006"), R.id.ll_chedui);
		ListView pending = StandInHost.fleetTab(list);
		// The pending tab shows the request by the car type it asks for.
		assertTrue(StandInHost.texts(pending).contains("5座轿车"));
		pending.performItemClick(pending.getAdapter().getView(0, null, pending), 0, 0);
		PaicheTimelineActivity timeline = StandInHost.openStarted(list);
		// This pending record's timeline offers the dispatch button.
		assertEquals(View.VISIBLE, timeline.findViewById(R.id.tv_paiche).getVisibility());
		PaicheCheduiActivity dispatch = StandInHost.click(timeline, R.id.tv_paiche);
		PaicheCarActivity cars = StandInHost.click(dispatch, R.id.tv_car);
		ListView carList = cars.findViewById(R.id.mListView);
		// The first car row is the one put on the road above, and its text carries the on-road
		// label.
		assertEquals("京A10001\n丰田凯美瑞\n(出车中)\n", StandInHost.texts(carList.getAdapter().getView(0, null, carList)));
		// The click passes no view, only a position, so the car list has to act on the position
		// alone; choosing an on-road car toasts and leaves the list open.
		carList.performItemClick(null, 0, 0);
		StandInHost.awaitToast("出车中不能选择");
		assertFalse(cars.isFinishing());
		// The second car row is chosen, and returning the result fills the dispatch screen's car
		// field.
		carList.performItemClick(null, 1, 1);
		StandInHost.returnResult(dispatch, cars);
		ListView drivers = dispatch.findViewById(R.id.mListView);
		// Driver row 1 is picked in place, and both picks show in the dispatch screen's car and
		// driver fields.
		drivers.performItemClick(null, 1, 1);
		assertEquals("京A10002  大众帕萨特/孙师傅", StandInHost.text(dispatch, R.id.tv_car) + "/" + StandInHost.text(dispatch, R.id.tv_driver));
		dispatch.findViewById(R.id.tv_submit).performClick();
		StandInHost.awaitToast("派车成功");
		StandInHost.returnResult(timeline, dispatch);
		assertTrue(timeline.isFinishing());
		// After the dispatch is submitted, the row reads state 2 and its assignment string is the
		// plate and the driver joined by a space.
		assertEquals(2, host.server.rowState(id));
		assertEquals("京A10002 孙师傅", host.server.rowAssigned(id));

		((RadioButton) list.findViewById(R.id.rb2)).setChecked(true);
		// The second tab now lists the dispatched car and its driver.
		StandInHost.settle();
		assertTrue(StandInHost.texts(StandInHost.fleetTab(list)).contains("京A10002\t大众帕萨特\n司机：\n孙师傅"));
		((RadioButton) list.findViewById(R.id.rb3)).setChecked(true);
		StandInHost.settle();
		// The third tab shows the car that is on the road.
		assertTrue(StandInHost.texts(StandInHost.fleetTab(list)).contains("出车中"));
		((RadioButton) list.findViewById(R.id.rb1)).setChecked(true);
		StandInHost.settle();
		// With its only request dispatched, the first tab yields no list from fleetTab.
		assertEquals(null, StandInHost.fleetTab(list));
	}

	@Test
	public void aReloadThatGetsNoReplyEmptiesEveryTab() {
		int id = StandInHost.approved(2);
		StandInHost.dispatched(id, 2, "京A10002", 8);
		// The finished trip and the running trip, together with the dispatched request, give every
		// tab at least one row, which the loop below checks before the server goes down.
		StandInHost.finishedTrip("13800000000", 3, "9900");
		StandInHost.onTheRoad("13800000000", 1);
		PaicheCheduiListActivity list = StandInHost.click(StandInHost.home("13800000006"), R.id.ll_chedui);
		int[] tabs = {R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb1};
		for (int tab : tabs) {
			((RadioButton) list.findViewById(tab)).setChecked(true);
			StandInHost.settle();
			assertTrue(StandInHost.fleetTab(list).getAdapter().getCount() > 0);
		}
		host.server.stop();
		// Each reload action is broadcast once while the server is stopped, so every reload gets
		// no reply.
		for (String reload : new String[] {"CD1", "CD2", "CD3", "CD4"}) {
			list.sendBroadcast(new Intent(reload));
		}
		StandInHost.settle();
		ViewGroup shown = list.findViewById(R.id.fl_container);
		// Every tab view kept in fl_container is checked, not only the one on screen; each list is
		// dragged and must lay out no child rows.
		for (int i = 0; i < shown.getChildCount(); i++) {
			ListView rows = shown.getChildAt(i).findViewById(R.id.mListView);
			StandInHost.drag(rows);
			assertEquals(0, rows.getChildCount());
		}
	}
}
