/*
 * Loads a floating icon ad on the UI thread and shows it as soon as the ad SDK reports it ready;
 * the other callbacks only log. initAdParams builds the ad, so it must come before any direct
 * loadAd call.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

/**
 * 悬浮icon广告，加载成功即展示
 */
public class UnifiedFloatIconActivity implements UnifiedVivoAdListener {
	private Activity mActivity;
	private UnifiedVivoFloatIconAd floatIconAd;

	public UnifiedFloatIconActivity(Activity activity) {
		this.mActivity = activity;
	}

	public void initAdParams() {
		floatIconAd = new UnifiedVivoFloatIconAd(mActivity, Constants.IconID, this);
		loadAd();
	}

	public void loadAd() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				floatIconAd.loadAd();
			}
		});
	}

	@Override
	public void onAdReady(View adView) {
		// The display is left to the ad object: unlike the banner, no view is added here and
		// adView is ignored.
		floatIconAd.showAd();
	}

	@Override
	public void onAdFailed(VivoAdError error) {
		Log.e("广告", "悬浮icon广告加载失败: " + error.getCode() + "....." + error.getMsg());
	}

	@Override
	public void onAdShow() {
		Log.e("广告", "悬浮icon广告展示");
	}

	@Override
	public void onAdClose() {
		Log.e("广告", "悬浮icon广告关闭");
	}
}
