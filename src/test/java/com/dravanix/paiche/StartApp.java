package com.dravanix.paiche;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does: App from the manifest (Robolectric creates it), then the
 * manifest's launcher activity, with a stand-in server in this process; prints what the launcher
 * screen shows. Run it with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInHost host = StandInHost.start();
		Activity launcher = StandInHost.launcher();
		// Runs the main looper once, so tasks the launcher posted run before its texts are read.
		StandInHost.idleUntil(() -> true);
		System.out.println("App: " + RuntimeEnvironment.getApplication().getClass().getName() + ", server " + SystemEnv.getHost());
		System.out.println("Launcher: " + launcher.getClass().getName());
		System.out.print(StandInHost.texts(launcher));
		host.stop();
	}
}
