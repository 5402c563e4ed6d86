package com.vivo.unionsdk.open;

/** vivo联运SDK的替身（stand-in，非vivo代码）：退出确认的回调 */
public interface VivoExitCallback {
	void onExitCancel();

	void onExitConfirm();
}
