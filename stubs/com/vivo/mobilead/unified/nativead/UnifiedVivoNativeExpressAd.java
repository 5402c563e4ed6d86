package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.UnifiedVivoAd;
import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

/** vivo广告SDK的替身（stand-in，非vivo代码）：就绪时交出一个绿色的原生模板广告视图 */
public class UnifiedVivoNativeExpressAd extends UnifiedVivoAd {
	public UnifiedVivoNativeExpressAd(Activity activity, String posId, UnifiedVivoAdListener listener) {
		super(activity, posId, listener);
	}

	@Override
	protected View adView() {
		return placeholderView("vivo原生模板广告", 0xFF2E7D32, 0xFF1B5E20);
	}
}
