/*
 * Launch screen with no layout of its own. It constructs an ADManager with this activity and marks
 * the SDK as initialized. It then opens the game page chosen by MainApplication.x5Load and
 * finishes itself, so Back does not return here.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.carson_ho.webview_demo.sdk.ADManager;
import com.example.carson_ho.webview_demo.sdk.Constants;

/**
 * 启动页：初始化SDK后进入游戏页面
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ADManager(this, this);
		Constants.initSDKFlag = true;
		startActivity(new Intent(this, MainApplication.x5Load ? MainActivity.class : MainActivityWebkit.class));
		finish();
	}
}
