package com.vivo.mobilead.unified.base;

import android.view.View;

/** vivo广告SDK的替身（stand-in，非vivo代码）：不联网，不出真实广告 */
public interface UnifiedVivoAdListener {
	//adView：横幅、原生广告的视图，其余广告为 null
	void onAdReady(View adView);

	void onAdFailed(VivoAdError error);

	void onAdShow();

	void onAdClose();
}
