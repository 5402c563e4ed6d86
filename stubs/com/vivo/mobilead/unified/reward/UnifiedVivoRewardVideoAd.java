package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.UnifiedVivoAd;

/** vivo广告SDK的替身（stand-in，非vivo代码）：激励视频一展示即看完，依次报告展示、奖励、关闭 */
public class UnifiedVivoRewardVideoAd extends UnifiedVivoAd {
	public UnifiedVivoRewardVideoAd(Activity activity, String posId, UnifiedVivoRewardVideoAdListener listener) {
		super(activity, posId, listener);
	}

	/**
	 * Rewards and closes at once here; vivo's SDK plays the video first.
	 */
	@Override
	protected void shown() {
		((UnifiedVivoRewardVideoAdListener) listener).onRewardVerify();
		listener.onAdClose();
	}
}
