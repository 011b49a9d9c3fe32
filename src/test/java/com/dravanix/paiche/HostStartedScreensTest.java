/*
 * Opens two screens directly with hand-built intents and no server: the WeChat entry screen given
 * only an error code, and the HTML page given a title and a body or nothing.
 */
package com.dravanix.paiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dravanix.paiche.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screens that the host starts with what it hands over. */
@RunWith(RobolectricTestRunner.class)
public class HostStartedScreensTest {

	/**
	 * The intent carries only the WeChat error-code extra, which is all the entry screen is given
	 * here.
	 */
	private static WXEntryActivity wechatReply(int errCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		intent.putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
		return StandInHost.open(intent);
	}

	@Test
	public void wechatShareReplyToastsAndCloses() {
		WXEntryActivity ok = wechatReply(BaseResp.ErrCode.ERR_OK);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(ok.isFinishing());
		// Any other code, here −1, leaves the screen open.
		WXEntryActivity other = wechatReply(-1);
		assertEquals(false, other.isFinishing());
	}

	@Test
	public void htmlPageShowsItsTitleOrNoData() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class);
		intent.putExtra("title", "通知");
		intent.putExtra("data", "<p>内容</p>");
		HtmlActivity page = StandInHost.open(intent);
		// The title comes first in the page's text, and the no-data view stays hidden while a body
		// is given.
		assertTrue(StandInHost.texts(page).startsWith("通知"));
		assertEquals(View.GONE, page.findViewById(R.id.tv_nodata).getVisibility());
		// With no extras at all, the page shows its no-data view.
		HtmlActivity empty = StandInHost.open(new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class));
		assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_nodata).getVisibility());
	}
}
