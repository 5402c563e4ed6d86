package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.UnifiedVivoAd;
import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

/** vivo广告SDK的替身（stand-in，非vivo代码）：插屏广告，展示时只报告 onAdShow */
public class UnifiedVivoInterstitialAd extends UnifiedVivoAd {
	public UnifiedVivoInterstitialAd(Activity activity, String posId, UnifiedVivoAdListener listener) {
		super(activity, posId, listener);
	}
}
