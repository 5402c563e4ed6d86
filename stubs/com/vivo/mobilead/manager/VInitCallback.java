package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

/** vivo广告SDK的替身（stand-in，非vivo代码）：不联网，不出真实广告 */
public interface VInitCallback {
	void suceess();

	void failed(VivoAdError adError);
}
