/*
 * Hosts an HTML5 game in a full-screen WebView and connects it to native ad, login and exit
 * handling. onCreate first stores a shared ADManager in Constants. It then configures the WebView,
 * loads Constants.url and exposes an object named "android", whose methods let page scripts open
 * info screens, read image URLs and trigger ads. Native code replies by running JavaScript: the
 * Handler fields call SDK or SDK_apk functions through the static mW, and loginCallBack passes the
 * ANDROID_ID to SDK.LoginFinish once the page has finished loading. Lifecycle callbacks pause,
 * resume and tear down the WebView and set the music stream volume.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.sdk.ADManager;
import com.example.carson_ho.webview_demo.sdk.Constants;
import com.lemuellabs.h5box.H5Box;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import game.happy.afloat.FloatBtn;
import game.happy.afloat.Listener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends Activity{
    public Activity activity;
	AudioMngHelper audio;
	WebView mWebview;
	/**
	 * Static copy of mWebview, assigned only at the end of onCreate; every Handler below evaluates
	 * its script through it, so messages must be sent only after onCreate has assigned it.
	 */
	private static WebView mW;
	/**
	 * Static reference to the current activity, set in onCreate.
	 */
	public static Context context;
	WebSettings mWebSettings;
	TextView tishi;
	String TAG = "adsdk-open-";

	/**
	 * Created while the activity is constructed on the main thread, so the no-argument Handler
	 * binds to that thread's Looper and handleMessage runs where WebView calls are allowed. The
	 * script checks window.SDK first, so a page without it only logs a console warning; the result
	 * callback ignores the returned value.
	 */
	public Handler handlerAdSuccess = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			mW.evaluateJavascript("if (window.SDK && typeof window.SDK.AdSuccess === 'function') { " +
					"  SDK.AdSuccess();" +
					"} else { " +
					"  console.warn('SDK.AdSuccess() is not available.');" +
					"}", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
				}
			});
		};
	};
	/**
	 * Same pattern as handlerAdSuccess, reporting a failed ad to the page through SDK.AdFail.
	 */
	public Handler handlerAdFail = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			mW.evaluateJavascript("if (window.SDK && typeof window.SDK.AdSuccess === 'function') { " +
					"  SDK.AdFail();" +
					"} else { " +
					"  console.warn('SDK.AdFail() is not available.');" +
					"}", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
				}
			});
		};
	};
	/**
	 * Same pattern, asking the page to reset its flag through SDK.ReSetFlag.
	 */
	public Handler handlerReSetFlag = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			mW.evaluateJavascript("if (window.SDK && typeof window.SDK.AdSuccess === 'function') { " +
					"  SDK.ReSetFlag();" +
					"} else { " +
					"  console.warn('SDK.ReSetFlag() is not available.');" +
					"}", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
				}
			});
		};
	};

	/**
	 * Calls SDK_apk.pauseGame with no existence check, so the page must define SDK_apk before a
	 * message arrives; only the page script is paused, not the WebView.
	 */
	public Handler pauseGame = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			mW.evaluateJavascript("SDK_apk.pauseGame();", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
				}
			});
		};
	};

	public Handler resumeGame = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			mW.evaluateJavascript("SDK_apk.resumeGame();", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
				}
			});
		};
	};
	public Handler handlerinit = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		};
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while the game activity is in the window.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		activity = this;
		context = this;
		// The VivoUnionSDK login runs only when Constants.initSDKFlag is set.
		if (Constants.initSDKFlag == true) {
			VivoUnionSDK.login(activity);
		}

		//---------广告SDK开始---------
		Constants.adManager = new ADManager(MainActivity.this, MainActivity.this, false);
		// Constants.adManager must be assigned on the line above first, because initAD and every
		// ad method of the JS bridge read the manager from there.
		initAD();

			mWebview = new WebView(this);



		mWebview.getSettings().setJavaScriptEnabled(true);
		// Lets pages loaded from file URLs make requests to any origin.
		mWebview.getSettings().setAllowUniversalAccessFromFileURLs(true);

		mWebview.getSettings().setDomStorageEnabled(true);
		mWebview.getSettings().setAppCacheEnabled(true);

		// WebView获取焦点
		mWebview.setFocusableInTouchMode(true);
		mWebview.setFocusable(true);
		// This internal cache directory becomes the app cache path below.
		String u = getApplication().getCacheDir().getAbsolutePath();//内部存储/data/data/包名/cache
		getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

		// 缓存路径
		mWebview.getSettings().setAppCachePath(u);
		mWebview. getSettings().setDatabaseEnabled(true);
		mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// This later call replaces LOAD_DEFAULT, so cached resources are used whenever present,
		// even if expired, and the network only on a miss.
		mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		mWebview.getSettings().setAllowFileAccess(true);

		mWebSettings = mWebview.getSettings();
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


		mWebview.loadUrl(Constants.url);
        // The WebView becomes the whole content view; onDestroy later removes it from this parent.
        setContentView(mWebview);

		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				view.loadUrl(url);
				return true;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

			}

		});


		// 供网页中的JS以"android"对象调用的原生方法
		mWebview.addJavascriptInterface(new Object() {
			// Methods of this object are callable from page scripts as window.android.<name>; the
			// ones that open screens post startActivity to the UI thread through runOnUiThread.
			@JavascriptInterface
			public void showYSSM() {//显示隐私政策
				System.out.println("JS调Java原生广告");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(MainActivity.this, Yssm_main.class);
						startActivity(intent);
					}
				});
			}
			@JavascriptInterface
			public void showEmail() {//显示用户协议
				System.out.println("JS调Java原生广告");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(MainActivity.this, E_mail.class);
						startActivity(intent);
					}
				});
			}
			@JavascriptInterface
			public void showNotice() {//显示游戏公告
				System.out.println("JS调Java原生广告");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(MainActivity.this, Notice_main.class);
						startActivity(intent);
					}
				});
			}
			@JavascriptInterface
			public String getLogoUrl() {
				Log.e("广告", "Constants.logoUrl: " +  Constants.logoUrl);
				return Constants.logoUrl;
			}
			@JavascriptInterface
			public String getJPGUrl_loading(int x) {/*图片动态参数*/
				// Returns "" when there are no loading images; otherwise the base URL plus entry
				// x. For example, with three entries getJPGNum_loading reports 3 and x runs from 0
				// to 2.
				if( Constants.jiazaijpgList.length == 0 ){
					return "";
				}else{
					Log.e("广告","加载界面图片地址: " + Constants.JPGUrl + Constants.jiazaijpgList[x] );
					return Constants.JPGUrl + Constants.jiazaijpgList[x];
				}
			}
			@JavascriptInterface
			public String getJPGUrl_main(int x) {/*图片动态参数*/
				// Main-screen counterpart of getJPGUrl_loading, reading mainjpgList and paired
				// with getJPGNum_main.
				if( Constants.mainjpgList.length == 0 ){
					return "";
				}else{
					Log.e("广告","主界面图片地址: " + Constants.JPGUrl + Constants.mainjpgList[x] );
					return Constants.JPGUrl + Constants.mainjpgList[x];
				}
			}
			@JavascriptInterface
			public int getJPGNum_loading() {/*图片动态参数*/
				Log.e("广告","加载界面图片数量: " + Constants.jiazaijpgList.length );
				return Constants.jiazaijpgList.length;
			}
			@JavascriptInterface
			public int getJPGNum_main() {/*图片动态参数*/
				Log.e("广告","主界面图片数量: " + Constants.mainjpgList.length );
				return Constants.mainjpgList.length;
			}
			//BEGIN------------------------------------------------------------------------------------------
			//------------------vivo广告以下代码：---------------------
			//------------------------------------------------------------------------------------------
			@JavascriptInterface
			public void showAD() {
				Log.e("广告","观看激励视频");
				// Constants.userAD is set before the shared ADManager is asked for a rewarded
				// video.
				Constants.userAD = true;
				Constants.adManager.showReward();
			}
			@JavascriptInterface
			public void initBanner() {
				Log.e("广告","展示banner广告");
				Constants.adManager.initBanner();
			}
			@JavascriptInterface
			public void closeBanner() {
				Log.e("广告","关闭banner广告");
				Constants.adManager.closeBanner();
			}
			@JavascriptInterface
			public void showNative() {
				Log.e("广告","展示原生广告");
			}
			@JavascriptInterface
			public boolean getLabelUtils() {/*返回当前开关状态*/
				Log.e("广告","返回状态");
				return Constants.ggzkg;
			}
			//END------------------------------------------------------------------------------------------
			//------------------vivo广告以上代码（结束）---------------------
			//------------------------------------------------------------------------------------------
		}, "android");

		mWebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				System.out.println("标题在这里");
			};

			@Override
			public void onProgressChanged(WebView view, int progress) {

				if (progress < 100) {
					String a = progress + "%";
					System.out.println("加载进度" + a);
				} else if (progress == 100) {
					String a = progress + "%";
					System.out.println("加载进度" + a);
				}
			};
		});

		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				System.out.println("开始加载了");
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				System.out.println("结束加载了");
				// isLoadGame must be set before loginCallBack, which returns early while it is
				// false.
				isLoadGame = true;
				loginCallBack();
			}});


		new H5Box(activity, mWebview);
		audio = new AudioMngHelper(this);
		// Assigned only after the WebView is fully configured; the Handler fields rely on it.
		mW = mWebview;

		showBtn();
	}
	//start:----------------广告sdk---------------
	public void initAD() {
		// Starts the icon ad on the shared manager created in onCreate.
		Constants.adManager.initIcon();
	}
	//end:----------------广告sdk---------------

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("-------------onKeyDown--------keyCode" + keyCode);
		// Back opens the exit prompt from VivoUnionSDK; confirming finishes the activity and ends
		// the process with System.exit, and cancelling does nothing.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Log.d(TAG, "用户点击返回按钮");
			VivoUnionSDK.exit(activity, new VivoExitCallback() {
				@Override
				public void onExitConfirm() {
					MainActivity.this.finish();
					System.exit(0);
				}
				@Override
				public void onExitCancel() {}});
		}

		if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			// The value from subVoice100 or addVoice100 is passed to setVoice100 on
			// AudioMngHelper.
			audio.setVoice100(audio.subVoice100());
		}else
			if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
				audio.setVoice100(audio.addVoice100());
			}
			// Returns false for every key, including back and volume, so the event is reported as
			// not consumed.
			return false;
	}

	protected void onPause() {
		mWebview.onPause();
		super.onPause();
		// SDKDemoUtils.hideBottomUIMenu runs on both pause and resume.
		SDKDemoUtils.hideBottomUIMenu(activity);

		AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_PLAY_SOUND);
	}

	@Override
	protected void onResume() {
		mWebview.onResume();
		// resumeTimers restarts JavaScript timers, which apply to all WebViews in the process.
		mWebview.resumeTimers();
		super.onResume();
		SDKDemoUtils.hideBottomUIMenu(activity);

		AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_PLAY_SOUND);

	}



	@Override
	protected void onDestroy() {
		if (mWebview != null) {
			// Loading an empty page stops the game content; history is then cleared and the view
			// detached from its parent before destroy. Clearing the field afterwards makes the
			// null check skip this block on later calls.
			mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mWebview.clearHistory();
			((ViewGroup) mWebview.getParent()).removeView(mWebview);
			mWebview.destroy();
			mWebview = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns true only when an active network exists, reports isConnected and its state is
	 * CONNECTED; a null ConnectivityManager or no active network gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()
					&& info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Runs the system ping command against a fixed host and blocks the calling thread until it
	 * exits. Exit status 0 returns true; any other status, an IOException or an
	 * InterruptedException returns false.
	 */
	public static final boolean ping() {

		String result = null;
		try {
			String ip = "www.baidu.com";
			// ping 3次，超时100秒
			Process p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);
			InputStream input = p.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			StringBuffer stringBuffer = new StringBuffer();
			String content = "";
			// All output is read before waitFor so the child process never stalls on a full output
			// pipe.
			while ((content = in.readLine()) != null) {
				stringBuffer.append(content);
			}
			System.out.println("------ping-----result content : " + stringBuffer.toString());
			int status = p.waitFor();

			if (status == 0) {
				result = "success";
				return true;
			} else {
				result = "failed";
			}
		} catch (IOException e) {
			result = "IOException";
		} catch (InterruptedException e) {
			result = "InterruptedException";
		} finally {
			// The finally block logs the result on every path, including the early return true.
			System.out.println("------result-----result =  " + result);
		}
		return false;

	}

	public static String getIMEI(Context activity){
		// Returns the ANDROID_ID value from Settings.System for the given context's resolver;
		// loginCallBack uses it as the login UID.
		return Settings.System.getString(activity.getContentResolver(),Settings.System.ANDROID_ID);
	}



	/**
	 * Set once the UID has been sent and never reset, so SDK.LoginFinish is called at most once
	 * per activity instance.
	 */
	public boolean isCallback = false;
	public String loginUID = "";
	public boolean isLoadGame = false;
	/**
	 * Sends the UID only when the page has loaded, the UID is non-empty and it has not been sent
	 * yet. Example: onPageFinished fires for two page loads; the first sets isCallback and posts
	 * SDK.LoginFinish, and the second returns at the isCallback check. The UID is placed inside a
	 * double-quoted JavaScript string literal.
	 */
	public void loginCallBack(){		// 把登录的UID传给网页
		loginUID = getIMEI(activity);
		Log.d("qygad", loginUID);
		Log.d("qygad", "loadgame" + isLoadGame + "   loginuid = " + loginUID + "   isCallback ==" + isCallback);
		if (isLoadGame == false) {
			return;
		}
		if ("".equals(loginUID)) {
			return;
		}
		if (isCallback) {
			return;
		}
		isCallback = true;
		// evaluateJavascript is posted to the UI thread through runOnUiThread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mWebview.evaluateJavascript("SDK.LoginFinish(\"" + loginUID + "\");", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
					}
				});
			}
		});

	}

	/**
	 * Shows the floating button from game.happy.afloat. Its listener opens the privacy and user
	 * agreement screens, shows a rewarded ad through the shared ADManager, and ignores user and
	 * more-games clicks.
	 */
	public void showBtn() {
		FloatBtn fb = new FloatBtn();
		fb.init(MainActivity.this, false, false, true, true, new Listener(){
			@Override public void onClickYinSi() {//显示隐私政策
				Intent intent = new Intent(MainActivity.this, Yssm_main.class);
				startActivity(intent);
			}
			@Override public void onClickKeFu() {//显示用户协议
				Intent intent = new Intent(MainActivity.this, E_mail.class);
				startActivity(intent);
			}
			@Override public void onClickDaoJu() {
				Constants.adManager.showReward();
			}
			@Override public void onClickBtnUser() {
			}
			@Override public void onClickMoreGame() {}
		});
		fb.show();
	}
	/**
	 * Pauses the WebView itself, unlike the pauseGame Handler, which asks the page script to
	 * pause.
	 */
	public void pauseGame() {
		mWebview.onPause();
	}
	public void resumeGame() {
		mWebview.onResume();
	}
	public void tanchuan() {
	}
}
