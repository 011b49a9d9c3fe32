package com.dravanix.webservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.dravanix.common.handler.SimpleMessageHandlerImpl;
import com.dravanix.paiche.StandInHost;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.util.GsonUtil;
import com.dravanix.webservice.SimpleStatus;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
	private StandInHost host;

	@Before
	public void setUp() throws Exception {
		host = StandInHost.start();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private WSOLogin login(String mobile, String pwd) {
		return StandInHost.call(new WSOLogin(), w -> w.reqData(mobile, pwd));
	}

	@Test
	public void loginSavesTheTokenAndUser() {
		WSOLogin wso = login("13800000002", "123456");
		assertEquals(SimpleStatus.SUCCESS, wso.getStatus());
		String token = wso.getTokenResult();
		assertNotNull(token);
		assertEquals(token, SystemEnv.getUser().getToken());
		assertEquals("李娜", SystemEnv.getUser().getStaff_name());
		assertEquals("27,28", SystemEnv.getUser().getModules());
	}

	@Test
	public void wrongPasswordIsAServerErrorWithCode2() {
		WSOLogin wso = login("13800000002", "654321");
		assertEquals(SimpleStatus.SERVERERROR, wso.getStatus());
		assertEquals(Integer.valueOf(2), wso.getResult().Error.getErrorCode());
	}

	@Test
	public void code2WithoutAMessageIsShownAsAToast() {
		// The anonymous subclass's instance initializer calls doServerError right after
		// construction; with a null message and code 2, the toast text joins them as "null2".
		new SimpleMessageHandlerImpl(Robolectric.setupActivity(Activity.class), null) {
			{
				doServerError(null, 2);
			}
		};
		assertEquals("null2", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreachableServerIsAnIOError() {
		// Stopping the server before the call makes the connection itself fail, so the status is
		// IOERROR rather than SERVERERROR.
		host.stop();
		WSOLogin wso = login("13800000002", "123456");
		assertEquals(SimpleStatus.IOERROR, wso.getStatus());
	}

	@Test
	public void parserMapsErrorCodes() {
		// Code 0 maps to success and -1 to a local error; any other code, a missing ErrorCode or a
		// missing Error object counts as a server error.
		assertEquals(ItemStatus.SUCCESS, parse("{\"Error\":{\"ErrorCode\":0}}"));
		assertEquals(ItemStatus.LOCALERROR, parse("{\"Error\":{\"ErrorCode\":-1}}"));
		assertEquals(ItemStatus.SERVERERROR, parse("{\"Error\":{\"ErrorCode\":3}}"));
		assertEquals(ItemStatus.SERVERERROR, parse("{\"Error\":{}}"));
		assertEquals(ItemStatus.SERVERERROR, parse("{\"Result\":[]}"));
	}

	private static ItemStatus parse(String json) {
		return WSOResponseParser.parse(GsonUtil.deser(json, LoginResult.class));
	}
}
