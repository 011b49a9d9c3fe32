package com.dravanix.paiche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.common.handler.SimpleMessageHandler;
import com.dravanix.webservice.service.WSOLogin;

import server.StandInServer;

/** Test helper: the stand-in server in this process, and the host's part of running screens. */
public final class StandInHost {
	public final StandInServer server;

	private StandInHost(StandInServer server) {
		this.server = server;
	}

	/** Starts a fresh stand-in server on a free port and points the app at it. */
	public static StandInHost start() throws Exception {
		StandInServer server = new StandInServer(0);
		server.start();
		SystemEnv.setHost("http://127.0.0.1:" + server.getPort() + "/");
		return new StandInHost(server);
	}

	public void stop() {
		server.stop();
	}

	/** Logs in through WSOLogin, as ActLogin does, and saves the user. */
	public static void login(String mobile) {
		final WSOLogin wso = new WSOLogin();
		wso.setHandler(new SimpleHandler(new StandInHost.Done()));
		wso.reqData(mobile, "123456");
		idleUntil(() -> Done.done);
		if (wso.getTokenResult() == null) {
			throw new AssertionError("login failed: " + mobile);
		}
	}

	/** A handler that only notes that the call ended. */
	public static class Done implements SimpleMessageHandler {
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
		long end = System.currentTimeMillis() + 20000;
		while (true) {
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

	/** Starts the app at its launcher, logs in through the login screen and opens home. */
	public static ActHome home(String mobile) {
		App app = (App) RuntimeEnvironment.getApplication();
		ActLogin login = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		((EditText) login.findViewById(R.id.et_zhanghao)).setText(mobile);
		((EditText) login.findViewById(R.id.et_mima)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		ActHome home = open(awaitStarted(login));
		settle();
		return home;
	}

	/** Clicks a view and opens the activity that the click starts. */
	public static <T extends Activity> T click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		return open(awaitStarted(activity));
	}

	/** Hands a finished child's result back to the activity that started it for result. */
	public static void returnResult(Activity parent, Intent started, Activity child) {
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Runs the main looper for a while, so replies to the calls a screen made arrive. */
	public static void settle() {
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
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Opens the activity an intent names, as the host would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent);
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts (and hints of empty fields) of the visible views, in layout order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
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
}
