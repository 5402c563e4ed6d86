/*
 * Puts an activity's window into sticky immersive full screen, hiding the status and navigation
 * bars.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.view.View;

/**
 * 界面工具
 */
public class SDKDemoUtils {
	//隐藏虚拟按键和状态栏，沉浸式全屏
	public static void hideBottomUIMenu(Activity activity) {
		// The LAYOUT_ flags lay content out under the bars, so it does not shift when the bars
		// reappear.
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
	}
}
