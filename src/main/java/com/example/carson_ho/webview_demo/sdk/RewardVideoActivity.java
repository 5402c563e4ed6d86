/*
 * Wraps a vivo reward video ad and reports its lifecycle to the game screen by sending empty
 * messages to Handlers taken from the hosting activity. initAD must run before rewardAdShow or any
 * callback, because both use rewardVideoAd. Load callbacks set or clear isReady. A show request
 * while not ready reports failure and starts a new load. onAdClose resumes the game, clears the
 * shared Constants flags and loads the next ad, and each verified reward adds to a count that is
 * compared with Constants.sj.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.example.carson_ho.webview_demo.MainActivity;
import com.example.carson_ho.webview_demo.MainActivityWebkit;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * 激励视频广告，通过创建 ADManager 的页面的 Handler 通知游戏
 */
public class RewardVideoActivity implements UnifiedVivoRewardVideoAdListener {
	private Activity mActivity;
	private Handler pauseGame, resumeGame, handlerAdSuccess, handlerAdFail, handlerReSetFlag;
	private UnifiedVivoRewardVideoAd rewardVideoAd;
	private boolean isReady = false;
	private int rewardCount = 0;//获得奖励的次数

	/**
	 * banben true requires activity to be a MainActivityWebkit and false requires a MainActivity;
	 * any other activity makes the cast throw ClassCastException.
	 */
	public RewardVideoActivity(Activity activity, boolean banben) {
		this.mActivity = activity;
		if (banben) {//系统WebView版本
			MainActivityWebkit main = (MainActivityWebkit) activity;
			pauseGame = main.pauseGame;
			resumeGame = main.resumeGame;
			handlerAdSuccess = main.handlerAdSuccess;
			handlerAdFail = main.handlerAdFail;
			handlerReSetFlag = main.handlerReSetFlag;
		} else {//X5版本
			MainActivity main = (MainActivity) activity;
			pauseGame = main.pauseGame;
			resumeGame = main.resumeGame;
			handlerAdSuccess = main.handlerAdSuccess;
			handlerAdFail = main.handlerAdFail;
			handlerReSetFlag = main.handlerReSetFlag;
		}
	}

	public void initAD() {
		rewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, Constants.RewardID, this);
		rewardVideoAd.loadAd();
	}

	public void rewardAdShow() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The body runs on the UI thread, so callers on other threads, such as timers, may
				// call this method. isReady is set by onAdReady and cleared by onAdShow and
				// onAdFailed.
				if (isReady) {
					rewardVideoAd.showAd();
				} else {
					Log.e("广告", "激励视频还没有准备好");
					// Without a ready ad the game gets the failure message and both flags are
					// cleared as onAdClose clears them. A fresh load then starts so that a later
					// call can succeed.
					handlerAdFail.sendEmptyMessage(0);
					Constants.isReward = false;
					Constants.userAD = false;
					rewardVideoAd.loadAd();
				}
			}
		});
	}

	@Override
	public void onAdReady(View adView) {
		Log.e("广告", "激励视频加载成功");
		isReady = true;
	}

	@Override
	public void onAdFailed(VivoAdError error) {
		Log.e("广告", "激励视频加载失败: " + error.getCode() + "....." + error.getMsg());
		isReady = false;
	}

	@Override
	public void onAdShow() {
		Log.e("广告", "激励视频展示");
		isReady = false;
		pauseGame.sendEmptyMessage(0);
	}

	@Override
	public void onRewardVerify() {
		Log.e("广告", "激励视频获得奖励");
		// userAD gates only the success message; the reward count below still advances when userAD
		// is false.
		if (Constants.userAD) {
			handlerAdSuccess.sendEmptyMessage(0);
		}
		rewardCount++;
		// Example: with Constants.sj = 1 the first reward calls keyAction. rewardCount keeps
		// growing after that, so later rewards match again only if Constants.sj is changed to the
		// new count.
		if (rewardCount == Constants.sj) {
			Constants.adManager.keyAction();
		}
	}

	@Override
	public void onAdClose() {
		Log.e("广告", "激励视频关闭");
		// resumeGame is queued before handlerReSetFlag, and the reward-video test in AdsTest
		// checks this order in the page's scripts.
		resumeGame.sendEmptyMessage(0);
		handlerReSetFlag.sendEmptyMessage(0);
		Constants.isReward = false;
		Constants.userAD = false;
		// Reloading on close keeps an ad loading ahead of the next rewardAdShow.
		rewardVideoAd.loadAd();
	}
}
