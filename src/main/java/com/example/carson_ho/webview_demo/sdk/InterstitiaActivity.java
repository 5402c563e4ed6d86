/*
 * Loads an interstitial ad on the UI thread and shows it as soon as the ad SDK reports it ready;
 * failure, show and close are only logged. Each initAD call builds a new ad object and replaces
 * the previous reference.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

/**
 * 插屏广告，加载成功即展示
 */
public class InterstitiaActivity implements UnifiedVivoAdListener {
	private Activity mActivity;
	private UnifiedVivoInterstitialAd interstitialAd;

	public InterstitiaActivity(Activity activity) {
		this.mActivity = activity;
	}

	public void initAD() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd = new UnifiedVivoInterstitialAd(mActivity, Constants.InterstitiaID, InterstitiaActivity.this);
				interstitialAd.loadAd();
			}
		});
	}

	@Override
	public void onAdReady(View adView) {
		// interstitialAd is assigned just before loadAd inside the same runnable, so it is already
		// set when this callback arrives.
		interstitialAd.showAd();
	}

	@Override
	public void onAdFailed(VivoAdError error) {
		Log.e("广告", "插屏广告加载失败: " + error.getCode() + "....." + error.getMsg());
	}

	@Override
	public void onAdShow() {
		Log.e("广告", "插屏广告展示");
	}

	@Override
	public void onAdClose() {
		Log.e("广告", "插屏广告关闭");
	}
}
