/*
 * Tests startup. The launcher activity initializes the ad SDK, loads settings into Constants,
 * finishes and starts MainActivity. Each game screen then loads Constants.url with the android
 * bridge, an icon ad and a floating button. The last test checks that a finished page load sends
 * the login script with the device ID only once, on both the X5 and the system WebView screens.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.Button;

import com.example.carson_ho.webview_demo.sdk.Constants;
import com.sxqh.zejftc.vivo.R;

import org.junit.Test;

/** 工作1、2、3、14：启动、两种游戏页、登录回调 */
public class StartTest extends AppTestBase {
	@Test
	public void launcherInitsSdkAndHandsOverToX5GameScreen() throws Exception {
		// start builds only the launcher, so the game screen is still a pending intent, read at
		// the end.
		Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertTrue(splash instanceof SplashActivity);
		assertTrue(splash.isFinishing());
		assertTrue(Constants.initSDKFlag);
		assertTrue(logged("init ad success"));
		assertEquals(app.getString(R.string.url), Constants.url);
		assertEquals(2, Constants.jiazaijpgList.length);
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void x5GameScreenLoadsGameWithBridgeIconAdAndFloatButton() throws Exception {
		Activity game = startGame(true);
		assertTrue(game instanceof MainActivity);
		// The WebView found in the tree is the view behind mWebview.getView(), so webView(game)
		// reaches the same page.
		assertTrue(((MainActivity) game).mWebview.getView() == webView(game));
		assertEquals(Constants.url, webView(game).getUrl());
		assertNotNull(shadowOf(webView(game)).getJavascriptInterface("android"));
		assertTrue(logged("悬浮icon广告展示"));
		assertNotNull(AppLauncher.find(game.getWindow().getDecorView(), Button.class));
	}

	@Test
	public void withoutX5SystemWebViewScreenLoadsGameAndRewardsThroughItsHandlers() throws Exception {
		Activity game = startGame(false);
		assertTrue(game instanceof MainActivityWebkit);
		assertEquals(Constants.url, webView(game).getUrl());
		assertNotNull(AppLauncher.find(game.getWindow().getDecorView(), Button.class));
		// Here the handlers come from MainActivityWebkit, and the success script comes second,
		// after the pause script.
		bridge(game, "showAD");
		assertTrue(evaluatedJs(game).get(1).contains("SDK.AdSuccess();"));
	}

	@Test
	public void finishedPageLoadSendsLoginOnceOnBothScreens() throws Exception {
		// The fixed ANDROID_ID is expected verbatim inside SDK.LoginFinish.
		Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c27e1d04b88");
		for (boolean x5 : new boolean[]{true, false}) {
			Activity game = startGame(x5);
			WebView webView = webView(game);
			shadowOf(webView).getWebViewClient().onPageFinished(webView, Constants.url);
			assertEquals("SDK.LoginFinish(\"5f3a9c27e1d04b88\");", shadowOf(webView).getLastEvaluatedJavascript());
			// Evaluating an empty script resets the last-evaluated value. The check after the
			// second page finish then proves that no new LoginFinish was sent.
			webView.evaluateJavascript("", null);
			shadowOf(webView).getWebViewClient().onPageFinished(webView, Constants.url);
			assertEquals("", shadowOf(webView).getLastEvaluatedJavascript());
		}
	}
}
