package com.vivo.mobilead.model;

/** vivo广告SDK的替身（stand-in，非vivo代码）：不联网，不出真实广告 */
public class VAdConfig {
	private String mediaId;

	public String getMediaId() {
		return mediaId;
	}

	public static class Builder {
		private final VAdConfig config = new VAdConfig();

		public Builder setMediaId(String mediaId) {
			config.mediaId = mediaId;
			return this;
		}

		public Builder setDebug(boolean debug) {
			return this;
		}

		public Builder setCustomController(VCustomController controller) {
			return this;
		}

		public VAdConfig build() {
			return config;
		}
	}
}
