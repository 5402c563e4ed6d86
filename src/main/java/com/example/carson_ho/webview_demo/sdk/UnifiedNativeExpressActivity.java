/*
 * Shows a native template ad centred over the activity's content and records in
 * Constants.isShowNative whether one is up. Each loadAd builds a new ad object on the UI thread.
 * onAdReady adds the view and sets the flag. closeAD, run on the ad's close or called directly,
 * removes the view and clears the flag.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;

/**
 * 原生模板广告，显示在页面中间
 */
public class UnifiedNativeExpressActivity implements UnifiedVivoAdListener {
	private Activity mActivity;
	private View nativeView;

	public UnifiedNativeExpressActivity(Activity activity) {
		this.mActivity = activity;
	}

	public void loadAd() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The ad object is not kept; after this, only the listener callbacks carry its
				// results.
				new UnifiedVivoNativeExpressAd(mActivity, Constants.NativeID, UnifiedNativeExpressActivity.this).loadAd();
			}
		});
	}

	public void closeAD() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (nativeView != null) {
					((ViewGroup) nativeView.getParent()).removeView(nativeView);
					nativeView = null;
				}
				// The flag is cleared even when no view is held, so closeAD also resets it when
				// nothing is showing.
				Constants.isShowNative = false;
			}
		});
	}

	@Override
	public void onAdReady(View adView) {
		// This callback must arrive on the UI thread, because the view is added directly rather
		// than posted.
		nativeView = adView;
		mActivity.addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		Constants.isShowNative = true;
		Log.e("广告", "原生广告展示");
	}

	@Override
	public void onAdFailed(VivoAdError error) {
		Log.e("广告", "原生广告加载失败: " + error.getCode() + "....." + error.getMsg());
	}

	@Override
	public void onAdShow() {
		Log.e("广告", "原生广告曝光");
	}

	@Override
	public void onAdClose() {
		Log.e("广告", "原生广告关闭");
		closeAD();
	}
}
