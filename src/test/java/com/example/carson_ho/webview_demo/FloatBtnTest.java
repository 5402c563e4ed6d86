/*
 * Tests the floating button's menu. The first Button on the game screen opens a list dialog, and
 * its three items start the privacy screen, the service screen and a reward video.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** 工作13：悬浮按钮菜单打开隐私、客服页面和激励视频 */
public class FloatBtnTest extends AppTestBase {
	/**
	 * Opens a new menu each time, then picks the item by index in the order asserted below: 0
	 * props, 1 service, 2 privacy.
	 */
	static void choose(Activity game, int item) {
		AppLauncher.find(game.getWindow().getDecorView(), Button.class).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void floatButtonMenuOpensPrivacyServiceAndProps() throws Exception {
		Activity game = startGame(true);
		AppLauncher.find(game.getWindow().getDecorView(), Button.class).performClick();
		assertArrayEquals(new CharSequence[]{"游戏道具", "游戏客服", "隐私政策"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
		choose(game, 2);
		assertEquals(Yssm_main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		choose(game, 1);
		assertEquals(E_mail.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		choose(game, 0);
		// The props item leads to a reward video being shown, which is seen through its log line.
		assertTrue(logged("激励视频展示"));
	}
}
