package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.view.View;

/**
 * vivo广告SDK的替身（stand-in，非vivo代码）：不联网，不出真实广告。
 * 广告位ID为空时加载失败，否则广告就绪；展示时报告 onAdShow。
 */
public class UnifiedVivoAd {
	protected final Activity activity;
	protected final String posId;
	protected final UnifiedVivoAdListener listener;
	private boolean ready;

	public UnifiedVivoAd(Activity activity, String posId, UnifiedVivoAdListener listener) {
		this.activity = activity;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAd() {
		ready = posId != null && !posId.isEmpty();
		if (ready) {
			listener.onAdReady(adView());
		} else {
			listener.onAdFailed(new VivoAdError(402128, "广告位ID为空"));
		}
	}

	public void showAd() {
		if (ready) {
			ready = false;
			listener.onAdShow();
			shown();
		} else {
			listener.onAdFailed(new VivoAdError(402129, "广告未就绪"));
		}
	}

	//展示之后（激励视频：看完）
	protected void shown() {
	}

	protected View adView() {
		return null;
	}

	//空白的广告视图，点击即关闭广告
	protected View blankView(String name) {
		View view = new View(activity);
		view.setContentDescription(name);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClose();
			}
		});
		return view;
	}
}
