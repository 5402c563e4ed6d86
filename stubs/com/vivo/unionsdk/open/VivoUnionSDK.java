package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/** vivo联运SDK的替身（stand-in，非vivo代码）：没有vivo账号服务，登录只记日志；退出弹出确认框 */
public class VivoUnionSDK {
	public static void onPrivacyAgreed(Context context) {
		Log.i("VivoUnionSDK", "同意隐私政策");
	}

	/**
	 * In this stub login only logs, whereas the real SDK starts the vivo account login.
	 */
	public static void login(Activity activity) {
		Log.i("VivoUnionSDK", "登录vivo账号（替身，无账号服务）");
	}

	public static void exit(Activity activity, final VivoExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitConfirm();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitCancel();
					}
				})
				.show();
	}
}
