/*
 * Converts the media stream's volume between the device's own steps and a 0–100 scale through the
 * system AudioManager. The up and down methods only compute the neighbouring step as a percent;
 * the volume changes only when that value is passed to setVoice100.
 */
package com.example.carson_ho.webview_demo;

import android.content.Context;
import android.media.AudioManager;

/**
 * 媒体音量助手：音量以 0~100 表示，每次调整一格
 */
public class AudioMngHelper {
	private final AudioManager audioManager;

	public AudioMngHelper(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	//降低一格后的音量(0~100)
	public int subVoice100() {
		return Math.max(getVolume() - 1, 0) * 100 / getMax();
	}

	//提高一格后的音量(0~100)
	public int addVoice100() {
		// With a max of 15 and a volume of 10, this gives 11*100/15 = 73 after integer division;
		// setVoice100(73) rounds 73*15/100 = 10.95 back to step 11.
		return Math.min(getVolume() + 1, getMax()) * 100 / getMax();
	}

	//按 0~100 设置媒体音量
	public void setVoice100(int num) {
		int volume = Math.round(num * getMax() / 100f);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
	}

	private int getVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private int getMax() {
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
}
