package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.UnifiedVivoAd;
import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

/** vivo广告SDK的替身（stand-in，非vivo代码）：就绪时交出一个蓝色的横幅广告视图 */
public class UnifiedVivoBannerAd extends UnifiedVivoAd {
	public UnifiedVivoBannerAd(Activity activity, String posId, UnifiedVivoAdListener listener) {
		super(activity, posId, listener);
	}

	@Override
	protected View adView() {
		return placeholderView("vivo横幅广告", 0xFF1565C0, 0xFF0D47A1);
	}
}
