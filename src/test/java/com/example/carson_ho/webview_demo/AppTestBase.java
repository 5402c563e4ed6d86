/*
 * Base for the app's Robolectric tests. It launches the game as a user would, calls methods on the
 * object the page sees as android, lists the scripts the page ran and searches the captured log.
 * game goes from the launcher activity to the screen that activity starts, choosing the X5 or
 * system WebView screen through MainApplication.x5Load. The app keeps its state in static
 * Constants fields that outlive a test, so resetStatics cancels the timers and restores those
 * fields after every test.
 */
package com.example.carson_ho.webview_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.example.carson_ho.webview_demo.sdk.Constants;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** 测试共用：像用户一样启动游戏，调用网页拿到的 android 对象，清理静态状态 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	Application app = RuntimeEnvironment.getApplication();

	//点桌面图标启动，返回启动页打开的游戏页
	Activity startGame(boolean x5) throws Exception {
		return game(x5).get();
	}

	/**
	 * x5Load has to be set before the launcher runs, because the launcher's start request decides
	 * which game screen is built next. That pending request is then taken from the shadow
	 * application.
	 */
	ActivityController<? extends Activity> game(boolean x5) throws Exception {
		MainApplication.x5Load = x5;
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return launch(shadowOf(app).getNextStartedActivity());
	}

	static Activity start(Intent intent) throws Exception {
		return launch(intent).get();
	}

	/**
	 * Builds the activity named by the intent's component and runs it through setup. A null intent
	 * or component throws NullPointerException.
	 */
	static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
	}

	static WebView webView(Activity activity) {
		return AppLauncher.find(activity.getWindow().getDecorView(), WebView.class);
	}

	//网页调用 android.<name>(args)
	static Object bridge(Activity activity, String name, Object... args) throws Exception {
		// Matching uses only the name and argument count, not parameter types. Primitive results
		// come back boxed, so tests compare them with 2 or false as objects.
		Object android = shadowOf(webView(activity)).getJavascriptInterface("android");
		for (Method method : android.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				// setAccessible lets the call succeed even when the bridge class itself is not
				// public.
				method.setAccessible(true);
				return method.invoke(android, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	//逐条处理主线程消息，返回网页依次执行的JS
	static List<String> evaluatedJs(Activity activity) {
		List<String> scripts = new ArrayList<>();
		String last = shadowOf(webView(activity)).getLastEvaluatedJavascript();
		// getLastEvaluatedJavascript keeps only the latest script, so tasks run one at a time and
		// the value is sampled after each. A script equal to the previous one is skipped: tasks
		// producing A, A, B give [A, B]. Scripts run before this call are not listed.
		while (!shadowOf(Looper.getMainLooper()).isIdle()) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			String js = shadowOf(webView(activity)).getLastEvaluatedJavascript();
			if (js != null && !js.equals(last)) {
				scripts.add(js);
			}
			last = js;
		}
		return scripts;
	}

	static boolean logged(String text) {
		return logCount(text) > 0;
	}

	static long logCount(String text) {
		return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
	}

	@After
	public void resetStatics() {
		// Timers left running would fire into later tests, so they are cancelled before their
		// fields are cleared.
		for (Timer timer : new Timer[]{Constants.t1, Constants.t3, Constants.t4, Constants.t5, Constants.t6, Constants.t7}) {
			if (timer != null) {
				timer.cancel();
			}
		}
		Constants.t1 = Constants.t3 = Constants.t4 = Constants.t5 = Constants.t6 = Constants.t7 = null;
		// Flags go back to false, counters to 0, IDs to empty strings and the manager to null. Any
		// other Constants field a test changes must be reset here as well.
		Constants.initSDKFlag = Constants.userAD = Constants.ggzkg = Constants.isReward = Constants.isShowNative = Constants.isUploadFlag = false;
		Constants.sj = Constants.tpjg = 0;
		Constants.IMEI = Constants.OAID = "";
		Constants.adManager = null;
	}
}
