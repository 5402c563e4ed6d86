/*
 * Shows a banner ad at the bottom of the activity's content view and removes it when the ad
 * closes. initAdParams builds the ad and loads it. After that, loadAd can be called again to fetch
 * a fresh banner, and each ready view takes the place of the one held in bannerView.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * 横幅广告，显示在页面底部
 */
public class UnifiedBannerActivity implements UnifiedVivoAdListener {
	private Activity mActivity;
	private UnifiedVivoBannerAd bannerAd;
	private View bannerView;

	public UnifiedBannerActivity(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * Must run before any loadAd call, which uses bannerAd.
	 */
	public void initAdParams() {
		bannerAd = new UnifiedVivoBannerAd(mActivity, Constants.BannerID, this);
		loadAd();
	}

	public void loadAd() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerAd.loadAd();
			}
		});
	}

	public void closeBanner() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The null check makes a second close, or a close before any ad, do nothing.
				if (bannerView != null) {
					((ViewGroup) bannerView.getParent()).removeView(bannerView);
					bannerView = null;
				}
			}
		});
	}

	@Override
	public void onAdReady(View adView) {
		// This callback must arrive on the UI thread. addContentView is called directly, and only
		// then does closeBanner remove the old view at once, before bannerView is pointed at the
		// new one.
		closeBanner();
		bannerView = adView;
		mActivity.addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		Log.e("广告", "横幅广告展示");
	}

	@Override
	public void onAdFailed(VivoAdError error) {
		Log.e("广告", "横幅广告加载失败: " + error.getCode() + "....." + error.getMsg());
	}

	@Override
	public void onAdShow() {
		Log.e("广告", "横幅广告曝光");
	}

	@Override
	public void onAdClose() {
		Log.e("广告", "横幅广告关闭");
		closeBanner();
	}
}
