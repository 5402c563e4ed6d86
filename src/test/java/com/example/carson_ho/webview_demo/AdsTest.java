/*
 * Robolectric tests that drive the ad paths as the game does. The page bridge is used for showAD,
 * initBanner and closeBanner, and the shared Constants.adManager is called directly for native,
 * interstitial, icon and key-action ads. Each test starts the game through AppTestBase.startGame.
 * Results are read from the scripts the WebView ran, from views found by content description, from
 * Constants flags or from logged text, while AppTestBase resets the static state after each test.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.carson_ho.webview_demo.sdk.Constants;
import com.example.carson_ho.webview_demo.sdk.Reward_activity;

import org.junit.Test;

import java.util.List;

/** 工作6、7、8、15、16：激励视频、横幅、原生/icon/插屏、上报、激励视频套路页 */
public class AdsTest extends AppTestBase {
	@Test
	public void rewardVideoPausesRewardsResumesAndCountsKeyAction() throws Exception {
		Activity game = startGame(true);
		// With sj at 1 the first reward triggers keyAction, whose skip message is asserted at the
		// end.
		Constants.sj = 1;
		bridge(game, "showAD");
		List<String> js = evaluatedJs(game);
		// Exactly four scripts in this order: pause when the ad shows, success on the reward, then
		// resume and flag reset when it closes.
		assertEquals(4, js.size());
		assertEquals("SDK_apk.pauseGame();", js.get(0));
		assertTrue(js.get(1).contains("SDK.AdSuccess();"));
		assertEquals("SDK_apk.resumeGame();", js.get(2));
		assertTrue(js.get(3).contains("SDK.ReSetFlag();"));
		// onAdClose clears both flags, so neither may still be set.
		assertFalse(Constants.userAD || Constants.isReward);
		assertTrue(logged("不进行关键行为上报"));
	}

	@Test
	public void rewardWithoutPositionIdFails() throws Exception {
		// Set before startGame so the reward ad is built with an empty position ID. The single
		// AdFail script expected below comes from the not-ready branch of rewardAdShow.
		Constants.RewardID = "";
		Activity game = startGame(true);
		bridge(game, "showAD");
		List<String> js = evaluatedJs(game);
		assertEquals(1, js.size());
		assertTrue(js.get(0).contains("SDK.AdFail();"));
		assertFalse(Constants.userAD);
	}

	@Test
	public void pageShowsAndClosesBannerAtTheBottom() throws Exception {
		Activity game = startGame(true);
		bridge(game, "initBanner");
		// adView finds the banner by its content description, so null after closeBanner means the
		// view is no longer in the window.
		assertNotNull(AppLauncher.adView(game, "vivo横幅广告"));
		bridge(game, "closeBanner");
		assertNull(AppLauncher.adView(game, "vivo横幅广告"));
	}

	@Test
	public void nativeFromTimerThreadShowsOnUiThreadThenCloses() throws Exception {
		startGame(true);
		// Calling from a worker thread checks that showNative posts its work to the main looper.
		// The flag stays false until that looper is idled.
		Thread timer = new Thread(() -> Constants.adManager.showNative());
		timer.start();
		timer.join();
		assertFalse(Constants.isShowNative);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Constants.isShowNative);
		Constants.adManager.closeNative();
		assertFalse(Constants.isShowNative);
	}

	@Test
	public void interstitialAndIconAdsShow() throws Exception {
		startGame(true);
		Constants.adManager.showInters();
		assertTrue(logged("插屏广告展示"));
		// Counting before and after is needed because the game screen already shows an icon ad at
		// start, so a plain logged check would pass even without showIcon.
		long icons = logCount("悬浮icon广告展示");
		Constants.adManager.showIcon();
		assertEquals(icons + 1, logCount("悬浮icon广告展示"));
	}

	@Test
	public void keyActionReportsOnlyWithADeviceId() throws Exception {
		startGame(true);
		Constants.adManager.keyAction();
		// With IMEI still empty after the reset, keyAction only logs that it skips reporting.
		assertTrue(logged("不进行关键行为上报"));
		// Marks in the person preferences that keyaction was already reported, which the log line
		// expected below states.
		app.getSharedPreferences("person", 0).edit().putBoolean("keyaction", true).commit();
		Constants.IMEI = "860000000000001";
		Constants.adManager.keyAction();
		// The log line may appear later, so the loop polls up to 50 times, 20 ms apart, about one
		// second in all.
		for (int i = 0; i < 50 && !logged("已经上报过一次keyaction了"); i++) {
			Thread.sleep(20);
		}
		assertTrue(logged("已经上报过一次keyaction了"));
	}

	@Test
	public void rewardDialogTapCallsBackAndDismisses() throws Exception {
		Activity game = startGame(true);
		boolean[] called = {false};
		// authCallback is static, so the lambda set here is what a tap on the dialog background
		// runs. The one-element array lets the lambda record the call.
		Reward_activity.authCallback = () -> called[0] = true;
		Reward_activity dialog = new Reward_activity(game);
		dialog.show();
		dialog.findViewById(com.sxqh.zejftc.vivo.R.id.background).performClick();
		assertTrue(called[0]);
		assertFalse(dialog.isShowing());
	}
}
