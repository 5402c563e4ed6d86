package com.vivo.mobilead.manager;

import android.content.Context;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

/** vivo广告SDK的替身（stand-in，非vivo代码）：不联网，不出真实广告 */
public class VivoAdManager {
	private static final VivoAdManager instance = new VivoAdManager();

	public static VivoAdManager getInstance() {
		return instance;
	}

	//媒体ID为空则初始化失败
	public void init(Context context, VAdConfig config, VInitCallback callback) {
		if (config.getMediaId() == null || config.getMediaId().isEmpty()) {
			callback.failed(new VivoAdError(402101, "媒体ID为空"));
		} else {
			callback.suceess();
		}
	}
}
