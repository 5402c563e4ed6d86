package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

/** vivo广告SDK的替身（stand-in，非vivo代码）：不联网，不出真实广告 */
public interface UnifiedVivoRewardVideoAdListener extends UnifiedVivoAdListener {
	void onRewardVerify();
}
