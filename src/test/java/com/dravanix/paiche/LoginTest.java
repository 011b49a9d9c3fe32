/*
 * Checks the login form's input checks and a wrong-password reply, which home entries each user
 * sees, and that a push_type extra makes home open a module screen at once; each test has its own
 * host.
 */
package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dravanix.paiche.paiche.shenpi.PaicheShenpiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
	public void formChecksAndWrongPassword() {
		ActLogin act = StandInHost.launcher();
		// The cases run in this order: empty phone, a 10-digit phone, empty password, then a wrong
		// password that reaches the server.
		StandInHost.submitLogin(act, "", "123456");
		StandInHost.awaitToast("请输入您的手机号");
		StandInHost.submitLogin(act, "1380000000", "123456");
		StandInHost.awaitToast("请检查手机号码是否输入正确");
		StandInHost.submitLogin(act, "13800000002", "");
		StandInHost.awaitToast("请输入您的密码");
		StandInHost.submitLogin(act, "13800000002", "000000");
		StandInHost.awaitToast("登录失败，手机号或密码有误！");
	}

	@Test
	public void loginOpensHomeWithTheUsersModules() {
		ActHome home = StandInHost.home("13800000002");
		String shown = StandInHost.texts(home);
		assertEquals(true, shown.contains("李娜"));
		int[] entries = {R.id.ll_my, R.id.ll_siji, R.id.ll_shenqing, R.id.ll_shenpi, R.id.ll_shenpi_hang,
				R.id.ll_shenpi_zong, R.id.ll_chedui, R.id.ll_gongwu, R.id.ll_baozhang};
		StringBuilder visible = new StringBuilder();
		// Builds one character per entry in array order, so "101100000" means that only ll_my,
		// ll_shenqing and ll_shenpi are visible for this user.
		for (int id : entries) {
			visible.append(home.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
		}
		assertEquals("101100000", visible.toString());
	}

	@Test
	public void pushTypeOpensItsModule() {
		// Logging in first lets home open directly, and with push_type "11" the next activity it
		// starts must be PaicheShenpiActivity.
		StandInHost.login("13800000000");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActHome.class);
		intent.putExtra("push_type", "11");
		ActHome home = StandInHost.open(intent);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(PaicheShenpiActivity.class.getName(), next.getComponent().getClassName());
	}
}
