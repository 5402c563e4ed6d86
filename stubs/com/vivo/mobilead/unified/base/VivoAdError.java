package com.vivo.mobilead.unified.base;

/** vivo广告SDK的替身（stand-in，非vivo代码）：不联网，不出真实广告 */
public class VivoAdError {
	private final int code;
	private final String msg;

	public VivoAdError(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
