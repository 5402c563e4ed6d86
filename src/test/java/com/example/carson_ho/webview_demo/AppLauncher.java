/*
 * Runs the whole app under Robolectric as a scripted session rather than a check. It follows each
 * activity the launcher starts, then drives the WebView it finds through page load, about twelve
 * seconds of main-looper work, closing of native ads and an exit confirmed after the back key.
 * main hands the class to JUnitCore. adView and find are shared helpers that the test classes also
 * use to locate views by content description or by type.
 */
package com.example.carson_ho.webview_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.carson_ho.webview_demo.sdk.Constants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/**
 * 在 Robolectric 里像用户一样启动应用（不是测试）：点桌面图标进入启动页，依次打开应用要打开的页面，
 * 页面加载完成后按真实时间运行一会（标签、计时器和广告），用户关掉原生广告，最后按返回键确认退出。
 * mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	public static void main(String[] args) {
		JUnitCore.main(AppLauncher.class.getName());//结束时退出
	}

	@Test
	public void launch() throws Exception {
		// Sends android.util.Log output to stdout so the app's ad and SDK logs appear next to the
		// printed steps.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		// StartTest expects this same ID inside the SDK.LoginFinish script sent after page load.
		Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c27e1d04b88");//设备的 ANDROID_ID
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = null;
		// Each started activity may start another, for example the splash starting the game
		// screen. The loop builds each one through setup until none is pending, so activity ends
		// as the last one opened. Without a launch intent, activity stays null and the lookup
		// below throws NullPointerException.
		for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
			activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("==== 打开页面: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? "（已结束）" : ""));
		}
		WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
		System.out.println("==== 游戏页: " + webView.getUrl() + "，网页加载完成");
		// Robolectric's WebView does not finish loading by itself, so onPageFinished is called by
		// hand to run what the game screen does after a load.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
		// Sleeping between idles gives java.util.Timer threads, which run on real time, the chance
		// to post work to the main looper before the next round.
		for (int i = 0; i < 120; i++) {//真实时间约12秒
			shadowOf(Looper.getMainLooper()).idle();
			if (Constants.isShowNative) {
				System.out.println("==== 用户关掉原生广告");
				// Clicking the native ad view is what closes it here. If no view carries that
				// description, adView returns null and the click throws NullPointerException.
				adView(activity, "vivo原生模板广告").performClick();
			}
			Thread.sleep(100);
		}
		System.out.println("==== 网页最后执行的JS: " + shadowOf(webView).getLastEvaluatedJavascript());
		System.out.println("==== 当前页面: " + activity.getClass().getSimpleName() + "，用户按返回键并确认退出");
		// Back only opens a confirm dialog. The exit that KeysTest traps happens in the positive
		// click or in the idle that follows, so the run ends here.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	//页面上名为 name 的广告视图，没有时为 null
	static View adView(Activity activity, String name) {
		ArrayList<View> views = new ArrayList<>();
		// Views are matched by content description, and the first match is returned when several
		// exist.
		activity.getWindow().getDecorView().findViewsWithText(views, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return views.isEmpty() ? null : views.get(0);
	}

	/**
	 * Walks the tree depth-first, checking the view itself before its children in index order. An
	 * instance of a subclass of type also matches, and null is returned when nothing in the tree
	 * matches.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
