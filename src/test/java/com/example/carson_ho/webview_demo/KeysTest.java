/*
 * Tests the game screen's key and lifecycle handling. Back asks for confirmation, and confirming
 * finishes the activity and calls System.exit(0). Volume keys step the music stream by one. Pause
 * silences music and resume restores it. A temporary SecurityManager turns the exit into an
 * exception so the test JVM keeps running.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/** 工作10、11、12：返回键退出确认、音量键、暂停与恢复 */
public class KeysTest extends AppTestBase {
	AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

	static void press(Activity game, int keyCode) {
		game.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/**
	 * Idles the main looper after the click so that any work the click posts runs before the
	 * assertions.
	 */
	static void tapExitDialog(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksToExitCancelStaysConfirmFinishesAndExits() throws Exception {
		Activity game = startGame(true);
		press(game, KeyEvent.KEYCODE_BACK);
		tapExitDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		press(game, KeyEvent.KEYCODE_BACK);
		// checkPermission allows everything, so installing this manager blocks nothing else. Only
		// checkExit throws, and its message carries the exit status.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			tapExitDialog(DialogInterface.BUTTON_POSITIVE);
			// Reaching this line means no exit was attempted.
			fail("确认后没有退出");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored in finally so that later tests run without the exit trap.
			System.setSecurityManager(before);
		}
		assertTrue(game.isFinishing());
	}

	@Test
	public void volumeKeysStepMusicVolume() throws Exception {
		Activity game = startGame(true);
		// Starting at 7, two presses down give 5 and one press up gives 6, so each press moves
		// STREAM_MUSIC by one step.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		press(game, KeyEvent.KEYCODE_VOLUME_DOWN);
		press(game, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		press(game, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void volumeStaysWithin0And100() {
		// AudioMngHelper works on a 0 to 100 scale. At volume 0, subVoice100 stays at 0, and at
		// the stream maximum, addVoice100 stays at 100.
		AudioMngHelper helper = new AudioMngHelper(app);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		assertEquals(0, helper.subVoice100());
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		assertEquals(100, helper.addVoice100());
	}

	@Test
	public void pauseMutesMusicAndHidesBarsResumeRestores() throws Exception {
		ActivityController<? extends Activity> x5 = game(true);
		x5.pause();
		// The X5 screen drops music to 0 and sets the hide-navigation flag on pause, and after
		// resume the volume equals the stream maximum. The system WebView screen mutes the stream
		// instead.
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertNotEquals(0, x5.get().getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		x5.resume();
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		ActivityController<? extends Activity> webkit = game(false);
		webkit.pause();
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		webkit.resume();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}
}
