/*
 * Checks the values the page gets from the android bridge for logo, image and ad-switch queries.
 * It also checks that the bridge's screen-opening calls start the privacy, service and notice
 * activities with the expected text.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.sdk.Constants;

import org.junit.Test;

/** 工作4、5：网页通过 android 对象查询设置、打开页面 */
public class BridgeTest extends AppTestBase {
	@Test
	public void pageQueriesLogoImagesAndAdSwitch() throws Exception {
		Activity game = startGame(true);
		assertEquals(Constants.logoUrl, bridge(game, "getLogoUrl"));
		assertEquals(2, bridge(game, "getJPGNum_loading"));
		assertEquals(3, bridge(game, "getJPGNum_main"));
		// The URL for index i uses the name numbered i + 1, so index 1 gives loading2.jpg and
		// index 2 gives main3.jpg.
		assertEquals(Constants.JPGUrl + "loading2.jpg", bridge(game, "getJPGUrl_loading", 1));
		assertEquals(Constants.JPGUrl + "main3.jpg", bridge(game, "getJPGUrl_main", 2));
		// getLabelUtils reflects ggzkg at call time, as the change after setting the field shows.
		assertEquals(false, bridge(game, "getLabelUtils"));
		Constants.ggzkg = true;
		assertEquals(true, bridge(game, "getLabelUtils"));
	}

	@Test
	public void emptyImageListsGiveEmptyUrls() throws Exception {
		Activity game = startGame(true);
		// With empty lists, index 0 gives an empty string rather than an exception.
		Constants.jiazaijpgList = new String[0];
		Constants.mainjpgList = new String[0];
		assertEquals("", bridge(game, "getJPGUrl_loading", 0));
		assertEquals("", bridge(game, "getJPGUrl_main", 0));
	}

	@Test
	public void pageOpensPrivacyServiceAndNoticeScreens() throws Exception {
		Activity game = startGame(true);
		bridge(game, "showYSSM");
		// Each bridge call only requests an activity; start builds it from the next pending intent
		// so that its text can be read.
		String privacy = text(start(shadowOf(app).getNextStartedActivity()));
		assertTrue(privacy.contains(Constants.Company) && privacy.contains(Constants.Email) && privacy.contains(Constants.Date));
		bridge(game, "showEmail");
		String service = text(start(shadowOf(app).getNextStartedActivity()));
		assertTrue(service.contains("客服") && service.contains(Constants.Company) && service.contains(Constants.Email));
		bridge(game, "showNotice");
		assertTrue(text(start(shadowOf(app).getNextStartedActivity())).contains("游戏公告"));
	}

	/**
	 * Returns the text of the first TextView found in the screen's view tree.
	 */
	static String text(Activity screen) {
		return AppLauncher.find(screen.getWindow().getDecorView(), TextView.class).getText().toString();
	}
}
