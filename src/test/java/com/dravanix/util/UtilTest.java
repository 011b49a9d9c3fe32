/*
 * Tests utility helpers directly, with no job screen involved: a two-button dialog, an HTTP GET
 * and form POST against a local echo server, voice-file listing, a recorder that fails to start,
 * and decimal rounding under another locale. Each test builds its own fixtures. The echo server is
 * started inside the test and stopped in a finally block, and the default locale is restored the
 * same way, so no test leaves state behind for the next.
 */
package com.dravanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.dravanix.paiche.StandInHost;
import com.dravanix.widget.internalrepair.FileHelper;
import com.dravanix.widget.internalrepair.NumberUtil;
import com.dravanix.widget.internalrepair.RecordUtil;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;

/** Helpers in com.dravanix.util and com.dravanix.widget that no job screen reaches with these inputs. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	/**
	 * Gives each test a fresh directory, deleted afterwards; the voice and recorder tests build
	 * their files under it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A local server that answers a GET with "stream" and a POST with its form body, decoded. */
	private static HttpServer echoServer() throws Exception {
		// Port 0 lets the system pick a free port, and the tests read it back through
		// getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "stream".getBytes(StandardCharsets.UTF_8);
			if ("POST".equals(exchange.getRequestMethod())) {
				// A url-encoded form body is plain ASCII; decoding its percent escapes as UTF-8
				// turns a posted name=张明 back into that literal text, which
				// postSendsChineseFormValues compares.
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
				body = URLDecoder.decode(form, "UTF-8").getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			// The body length is known before sending, so it is given as a fixed content length: 6
			// bytes for "stream".
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	@Test
	public void showDialogallOffersBothButtons() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		boolean[] no = new boolean[1];
		DialogUtil.showDialogall(act, "系统提示", "确定取消吗？", "是", "否", false, true, true,
				new DialogUtil.DialogSelectListener() {
					public void yes(String value) {
					}

					public void no() {
						no[0] = true;
					}
				});
		// Waits until a shown dialog contains the positive label, then clicks the view showing
		// exactly "否"; that click must reach the listener's no().
		View root = StandInHost.awaitDialog("是");
		StandInHost.findText(root, "否").performClick();
		assertTrue(no[0]);
	}

	@Test
	public void getStreamHandsTheBodyToTheListener() throws Exception {
		HttpServer server = echoServer();
		try {
			String[] got = new String[1];
			HttpUtil.getStream("http://127.0.0.1:" + server.getAddress().getPort() + "/file",
					(url, is, length) -> got[0] = new String(is.readAllBytes(), StandardCharsets.UTF_8));
			assertEquals("stream", got[0]);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void postSendsChineseFormValues() throws Exception {
		HttpServer server = echoServer();
		try {
			assertEquals("name=张明", HttpUtil.post("http://127.0.0.1:" + server.getAddress().getPort() + "/",
					Collections.singletonList(new BasicNameValuePair("name", "张明"))));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void voiceListsSkipFoldersAndMissingDirs() throws Exception {
		File dir = tmp.newFolder("voice");
		File sub = new File(dir, "sub");
		sub.mkdir();
		// Only the 40-byte file should count; the empty subfolder next to it must be skipped,
		// giving a size of 1.
		Files.write(new File(dir, "a.mp3").toPath(), new byte[40]);
		assertEquals(1, FileHelper.getVoiceList(dir.getPath(), RuntimeEnvironment.getApplication()).size());
		// A folder with no files yields an empty string rather than null.
		assertEquals("", FileHelper.getVoiceList_one(sub.getPath()));
		assertEquals(0, FileHelper.getVoiceList(new File(dir, "missing").getPath()).size());
	}

	@Test
	public void recorderThatCannotStartIsDropped() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RecordUtil.startRecorder(new File(tmp.getRoot(), "missing/a.mp3").getPath());
		assertNull(RecordUtil.mRecorder);
		assertEquals("录音不成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changeDoubleUnderCommaLocale() {
		Locale before = Locale.getDefault();
		// German formatting uses a comma as the decimal separator; the result must still be
		// exactly 2.35 (delta 0).
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(2.35, NumberUtil.changeDouble(2.349), 0);
		} finally {
			Locale.setDefault(before);
		}
	}
}
