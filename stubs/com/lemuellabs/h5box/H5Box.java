package com.lemuellabs.h5box;

import android.app.Activity;

/** H5Box 的替身（stand-in，非原库代码）：原库为H5游戏页面做的增强在此不做，游戏页照常运行 */
public class H5Box {
	public H5Box(Activity activity, com.tencent.smtt.sdk.WebView webView) {
	}
}
