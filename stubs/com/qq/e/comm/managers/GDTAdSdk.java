package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

/** 广点通(GDT)广告SDK的替身（stand-in，非腾讯代码）：初始化只记日志 */
public class GDTAdSdk {
	/**
	 * In this stub the call only logs, whereas the real SDK initializes itself with the app ID.
	 */
	public static void initWithoutStart(Context context, String appId) {
		Log.i("GDTAdSdk", "初始化广点通: " + appId);
	}
}
