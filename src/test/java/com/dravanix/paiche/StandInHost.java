package com.dravanix.paiche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.common.handler.SimpleMessageHandler;
import com.dravanix.entity.paiche.SubmitCarInfo;
import com.dravanix.entity.paiche.SubmitCarInfoDataBase;
import com.dravanix.entity.paiche.SubmitCheduiCarInfo;
import com.dravanix.entity.paiche.SubmitGongwuCarInfo;
import com.dravanix.entity.paiche.SubmitGongwuRecordInfo;
import com.dravanix.entity.paiche.SubmitGongwuRecordInfoDataBase;
import com.dravanix.entity.paiche.SubmitRecordInfo;
import com.dravanix.entity.paiche.SubmitRecordInfoDataBase;
import com.dravanix.webservice.service.WSOBase;
import com.dravanix.webservice.service.WSOEndPaiChe;
import com.dravanix.webservice.service.WSOGetDriverPageItem;
import com.dravanix.webservice.service.WSOGetSPPageItem;
import com.dravanix.webservice.service.WSOLogin;
import com.dravanix.webservice.service.WSOSavePaiCheRecord;
import com.dravanix.webservice.service.WSOSavePaiCheRecordForGongwu;
import com.dravanix.webservice.service.WSOSendPaiCheRecord;
import com.dravanix.webservice.service.WSOShenpiPaiChe;

import server.StandInServer;

/** Test helper: the stand-in server in this process, and the host's part of running screens. */
public final class StandInHost {
	/** The controllers of the activities opened here, so that they can be resumed later. */
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
	/**
	 * The server runs in this test's process; tests stop it through stop().
	 */
	public final StandInServer server;

	private StandInHost(StandInServer server) {
		this.server = server;
	}

	/** Starts a fresh stand-in server on a free port and points the app at it. */
	public static StandInHost start() throws Exception {
		// Port 0 lets the system pick a free port; getPort() then gives the port actually bound.
		StandInServer server = new StandInServer(0);
		server.start();
		// Every web-service URL the app builds starts from this host, so the server must be
		// started first.
		SystemEnv.setHost("http://127.0.0.1:" + server.getPort() + "/");
		return new StandInHost(server);
	}

	public void stop() {
		server.stop();
		// The controller map is static and shared by all tests, so it is emptied here. Otherwise
		// activities from one test would stay reachable from the next.
		controllers.clear();
	}

	/** Logs in through WSOLogin, as ActLogin does, and saves the user. */
	public static void login(String mobile) {
		if (call(new WSOLogin(), w -> w.reqData(mobile, "123456")).getTokenResult() == null) {
			throw new AssertionError("login failed: " + mobile);
		}
	}

	/** Makes the web-service call as the screens do and waits for its reply; returns the call. */
	public static <W extends WSOBase<?>> W call(W wso, Consumer<W> request) {
		// The handler goes on before the request. Creating Done resets the shared flag, so a reply
		// from an earlier call cannot end this wait.
		wso.setHandler(new SimpleHandler(new Done()));
		request.accept(wso);
		// Only one call may be in flight at a time, because every Done shares one static flag.
		idleUntil(() -> Done.done);
		return wso;
	}

	/** A handler that only notes that the call ended. */
	private static class Done implements SimpleMessageHandler {
		/**
		 * This flag is static and shared by all Done instances.
		 */
		public static boolean done;

		public Done() {
			done = false;
		}

		public void doCancel() {
		}

		public void doBeforeExec() {
		}

		public void doAfterExec() {
			done = true;
		}
	}

	/** Runs the main looper until the condition holds (web-service replies arrive on it). */
	public static void idleUntil(BooleanSupplier condition) {
		// Gives up after 20 s rather than hanging the test run.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs the tasks queued on the main looper, where the replies are posted. The sleep
			// below gives background threads time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the main looper");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Opens the app's launcher activity, the login screen. */
	public static ActLogin launcher() {
		App app = (App) RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry, as Android would build it.
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Types the mobile and password into the login screen and taps 登录. */
	public static void submitLogin(ActLogin login, String mobile, String pwd) {
		((EditText) login.findViewById(R.id.et_zhanghao)).setText(mobile);
		((EditText) login.findViewById(R.id.et_mima)).setText(pwd);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** Starts the app at its launcher, logs in through the login screen and opens home. */
	public static ActHome home(String mobile) {
		ActLogin login = launcher();
		submitLogin(login, mobile, "123456");
		// Clicking login starts home; this waits for that start and opens home.
		return openStarted(login);
	}

	/** Clicks a view and opens the activity that the click starts. */
	public static <T extends Activity> T click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		return openStarted(activity);
	}

	/** Opens the activity that this one started and lets the replies to its first calls arrive. */
	public static <T extends Activity> T openStarted(Activity from) {
		// The activity is opened first, then the looper runs so replies to its first calls arrive.
		T act = open(awaitStarted(from));
		settle();
		return act;
	}

	/** The host brings an opened activity back to the front once the screen above it closed. */
	public static void resume(Activity act) {
		// Only activities opened through open() are in the map; any other activity gives a
		// NullPointerException here.
		controllers.get(act).pause().resume();
		settle();
	}

	/** Taps the row of the screen's list showing this text. */
	public static void tap(Activity act, String text) {
		ListView lv = act.findViewById(R.id.mListView);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row. That row is not attached to
			// the list; it is only read and passed to the click.
			View row = lv.getAdapter().getView(i, null, lv);
			if (texts(row).contains(text)) {
				// The position also serves as the row id.
				lv.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + text + " in " + texts(lv));
	}

	/** Taps row i of the screen's list (after its data arrived). */
	public static void tap(Activity act, int i) {
		ListView lv = act.findViewById(R.id.mListView);
		// Waits until the list has at least i + 1 rows, with the same 20 s limit.
		idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > i);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
	}

	/** Hands a finished child's result back to the activity that started it for result. */
	public static void returnResult(Activity parent, Activity child) {
		// The child's own intent is passed back so the parent can match it to its request.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Runs the main looper for a while, so replies to the calls a screen made arrive. */
	public static void settle() {
		// There is no event to wait on, so this runs the looper for a fixed 500 ms.
		long end = System.currentTimeMillis() + 500;
		idleUntil(() -> System.currentTimeMillis() > end);
	}

	/** Waits for a toast with this text. */
	public static void awaitToast(String text) {
		idleUntil(() -> ShadowToast.showedToast(text));
	}

	/** Waits until the activity starts another one, and returns that intent. */
	public static Intent awaitStarted(Activity activity) {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity takes the intent off the shadow's queue. A second wait therefore
		// returns the next start, not the same one.
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Opens the activity an intent names, as the host would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			// The intent must name its component; an implicit intent gives a NullPointerException
			// here.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent);
			// setup() takes the activity through create, start and resume, so its first calls are
			// already sent.
			T act = controller.setup().get();
			controllers.put(act, controller);
			return act;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for a showing dialog with this text; its view. */
	public static View awaitDialog(String text) {
		View[] root = new View[1];
		idleUntil(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// Dialogs that were dismissed stay in the shown list, so isShowing is checked as
				// well.
				if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
					root[0] = d.getWindow().getDecorView();
					return true;
				}
			}
			return false;
		});
		return root[0];
	}

	/** The view under root that shows exactly this text; null if none does. */
	public static View findText(View root, String text) {
		// The search is depth-first, so the first match in layout order wins. The text must be
		// equal, not merely contained.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text of the TextView with this id. */
	public static String text(Activity act, int id) {
		return text(act.getWindow().getDecorView(), id);
	}

	/** The text of the TextView with this id under root. */
	public static String text(View root, int id) {
		// A missing view or one that is not a TextView throws here.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The texts of the activity's whole window. */
	public static String texts(Activity act) {
		return texts(act.getWindow().getDecorView());
	}

	/** The texts (and hints of empty fields) of the visible views, in layout order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// An invisible or gone view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// An empty field reports its hint instead, so screens can be checked before data fills
			// them.
			CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
			if (text != null && text.length() > 0) {
				out.append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** 张明 applies (as the form sends it) for that many 5-seat cars to a destination, with 李娜 to approve. */
	public static void apply(int protype, int mddId, String mdd, int cars) {
		login("13800000001");
		SubmitRecordInfo record = new SubmitRecordInfo();
		record.setRecord_mdd_id(mddId);
		record.setRecord_mdd_name(mdd);
		record.setRecord_bmsp_id(3);
		record.setRecord_bmsp_person("李娜");
		record.setPaiche_protype(protype);
		record.setPlan_date("2030-01-02 09:00");
		record.setPlan_personnum("3");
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
	}

	/**
	 * 张明's city trip to 机场 for that many 5-seat cars, approved by 李娜 (department approval, no
	 * next approver); returns the application's id.
	 */
	public static int approved(int cars) {
		apply(1, 1, "机场", cars);
		login("13800000002");
		WSOGetSPPageItem pending = call(new WSOGetSPPageItem(), w -> w.reqData(0, 30, 1));
		// Relies on the first row of the reply being the application just made.
		int id = pending.getResponse().getDataBase().getSp_table().get(0).getRecord_id();
		App.line_name = "部门审批";
		call(new WSOShenpiPaiChe(), w -> w.reqData(id, 1, "同意", 0, ""));
		return id;
	}

	/** The fleet (刘洋) sends the application's next waiting car row off with that car of type 1 and driver. */
	public static void dispatched(int id, int car, String number, int driver) {
		login("13800000006");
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

	/** The user with this mobile starts an official trip to 机场 with that car, as the forms start theirs: on the road. */
	public static void onTheRoad(String mobile, int carId) {
		login(mobile);
		SubmitGongwuCarInfo car = new SubmitGongwuCarInfo();
		car.setRecord_car_id(carId);
		// The staff id of the user logged in just above is used, so login must come first. A
		// non-numeric id would throw a NumberFormatException.
		car.setRecord_driver(Integer.valueOf(SystemEnv.getUser().getStaff_id()));
		SubmitGongwuRecordInfo record = new SubmitGongwuRecordInfo();
		record.setRecord_mdd_name("机场");
		record.setPaiche_protype(1);
		record.setPlan_personnum(1);
		SubmitGongwuRecordInfoDataBase data = new SubmitGongwuRecordInfoDataBase();
		data.setCar_info(Collections.singletonList(car));
		data.setRecord_info(Collections.singletonList(record));
		call(new WSOSavePaiCheRecordForGongwu(), w -> w.reqData(data));
	}

	/** The user with this mobile drives that car on an official trip to 机场 and ends it at endNum. */
	public static void finishedTrip(String mobile, int carId, String endNum) {
		onTheRoad(mobile, carId);
		WSOGetDriverPageItem rows = call(new WSOGetDriverPageItem(), w -> w.reqData(0, 30));
		// Relies on the first row being the trip started just above.
		int id = rows.getResponse().getDataBase().getDriver_table().get(0).getId();
		call(new WSOEndPaiChe(), w -> w.reqData(id, endNum));
	}

	/** Lays the view out again 10 px lower without measuring it, as a pull on its refresh layout does. */
	public static void drag(View view) {
		// Only the bounds change. Nothing is measured or drawn.
		view.layout(view.getLeft(), view.getTop() + 10, view.getRight(), view.getBottom() + 10);
	}

	/** The list of the tab shown in the fleet screen; null when the tab shows no rows. */
	public static ListView fleetTab(Activity fleet) {
		ViewGroup tabs = fleet.findViewById(R.id.fl_container);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View shown = tabs.getChildAt(i);
			// A tab counts only when both the tab and its refresh view are visible.
			if (shown.getVisibility() == View.VISIBLE && shown.findViewById(R.id.refresh_view).getVisibility() == View.VISIBLE) {
				return shown.findViewById(R.id.mListView);
			}
		}
		return null;
	}
}
