/*
 * Tests how the game reacts to the remote label server. With a local LabelServer on the port of
 * R.string.labelUrl serving stubs/labelserver/labels, the ad switch turns on, sj becomes 2 and t3
 * and t5 are created. When the server is down, the switch stays off and neither timer exists.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.example.carson_ho.webview_demo.sdk.Constants;
import com.sun.net.httpserver.HttpServer;
import com.sxqh.zejftc.vivo.R;

import org.junit.Test;

import java.io.File;
import java.net.URL;

import labelserver.LabelServer;

/** 工作9：远程标签打开广告开关并设置定时广告；标签服务器不在时不设 */
public class LabelTest extends AppTestBase {
	@Test
	public void labelsFromServerSwitchAdsOnAndScheduleTimers() throws Exception {
		// The port is taken from the app's own label URL so that the game's request reaches this
		// server.
		HttpServer server = LabelServer.start(new URL(app.getString(R.string.labelUrl)).getPort(), new File("stubs/labelserver/labels"));
		try {
			Activity game = startGame(true);
			// The labels arrive on another thread, so the test polls for t5 up to 40 times, 100 ms
			// apart, about four seconds.
			for (int i = 0; i < 40 && Constants.t5 == null; i++) {
				Thread.sleep(100);
			}
			assertNotNull(Constants.t3);
			assertNotNull(Constants.t5);
			assertEquals(true, bridge(game, "getLabelUtils"));
			assertEquals(2, Constants.sj);
		} finally {
			// stop(0) closes the server at once, freeing the port for other tests.
			server.stop(0);
		}
	}

	@Test
	public void labelServerDownLeavesAdsOffWithoutTimers() throws Exception {
		Activity game = startGame(true);
		// Polls until tpjg leaves 0; with the server down the expected value is 30.
		for (int i = 0; i < 40 && Constants.tpjg == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(30, Constants.tpjg);
		assertFalse(Constants.ggzkg);
		assertEquals(false, bridge(game, "getLabelUtils"));
		assertNull(Constants.t3);
		assertNull(Constants.t5);
	}
}
