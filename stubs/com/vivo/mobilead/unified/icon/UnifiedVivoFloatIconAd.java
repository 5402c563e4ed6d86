package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.UnifiedVivoAd;
import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

/** vivo广告SDK的替身（stand-in，非vivo代码）：悬浮icon广告，展示时只报告 onAdShow */
public class UnifiedVivoFloatIconAd extends UnifiedVivoAd {
	public UnifiedVivoFloatIconAd(Activity activity, String posId, UnifiedVivoAdListener listener) {
		super(activity, posId, listener);
	}
}
