package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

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

	/**
	 * In this stub, loading is synchronous and offline: a non-empty posId reports ready at once.
	 * The real SDK instead requests an ad over the network and calls back later.
	 */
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

	//替身的广告视图：写着广告名的色块按钮，按下时变深，点击即关闭广告
	protected View placeholderView(String name, int color, int pressedColor) {
		Button view = new Button(activity);
		view.setText(name + " · 点击关闭");
		view.setTextColor(Color.WHITE);
		view.setBackgroundTintList(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressedColor, color}));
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
