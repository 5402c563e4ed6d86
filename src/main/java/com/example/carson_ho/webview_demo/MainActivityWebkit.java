/*
 * Hosts an H5 game in a full-screen WebView and links it to native ads, login and menu screens.
 * onCreate sets up the WebView and loads Constants.url. It also registers a JavaScript object
 * named "android" that the page calls to open native screens, read image URLs and trigger ads, and
 * attaches clients whose page-finished callback starts a one-time login handoff. Native code talks
 * back to the page through evaluateJavascript, either directly or through Handler fields that
 * other code can message; those handlers use the static mW, which is set only at the end of
 * onCreate. The lifecycle methods pause, mute, resume and tear down the WebView.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.sdk.ADManager;
import com.example.carson_ho.webview_demo.sdk.Constants;
import com.lemuellabs.h5box.H5BoxWebkit;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import game.happy.afloat.FloatBtn;
import game.happy.afloat.Listener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivityWebkit extends Activity {

    /**
     * Handlers built with the no-argument constructor bind to the looper of the thread that
     * constructs the activity, which is the main thread, so their handleMessage runs where view
     * updates and evaluateJavascript calls are allowed.
     */
    Handler handlertishi = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tishi.setText("网络不给力，请检查网络后重试");
        }
    };
    public Handler handlerAdSuccess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The script calls AdSuccess only when window.SDK exists and exposes that function, so
            // a page without the SDK logs a console warning instead of throwing; the result
            // callback ignores the returned value.
            mW.evaluateJavascript("if (window.SDK && typeof window.SDK.AdSuccess === 'function') {" +
                    "   SDK.AdSuccess();" +
                    "} else {" +
                    "   console.warn('SDK.AdSuccess() is not available.');" +
                    "}", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Handle the script evaluation result if needed
                }
            });
        }
    };
    public Handler handlerAdFail = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Calls SDK.AdFail() inside the same window.SDK condition text that handlerAdSuccess
            // uses.
            mW.evaluateJavascript("if (window.SDK && typeof window.SDK.AdSuccess === 'function') {" +
                    "   SDK.AdFail();" +
                    "} else {" +
                    "   console.warn('SDK.AdFail() is not available.');" +
                    "}", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Handle the script evaluation result if needed
                }
            });
        }
    };
    public Handler handlerReSetFlag = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Calls SDK.ReSetFlag() inside the same window.SDK condition text that
            // handlerAdSuccess uses.
            mW.evaluateJavascript("if (window.SDK && typeof window.SDK.AdSuccess === 'function') {" +
                    "   SDK.ReSetFlag();" +
                    "} else {" +
                    "   console.warn('SDK.ReSetFlag() is not available.');" +
                    "}", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Handle the script evaluation result if needed
                }
            });
        }
    };

    public Handler pauseGame = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The script calls SDK_apk.pauseGame() with no existence check, so the page must
            // define SDK_apk before this message is sent.
            mW.evaluateJavascript("SDK_apk.pauseGame();", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Handle the script evaluation result if needed
                }
            });
        }
    };
    public Handler resumeGame = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Same precondition as pauseGame: the page must define SDK_apk.resumeGame before this
            // message is handled.
            mW.evaluateJavascript("SDK_apk.resumeGame();", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Handle the script evaluation result if needed
                }
            });
        }
    };
    public Handler handlerinit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    AudioMngHelper audio;
    String TAG = "adsdk-open-";
    /**
     * Static references let the JavaScript bridge and other classes reach the current activity;
     * each run of onCreate replaces them.
     */
    public static Context context;
    public static Activity activity;
    /**
     * A static copy of mWebview used by the Handler fields; it is null until the end of onCreate,
     * so a message handled before then would throw.
     */
    private static WebView mW;
    /**
     * Becomes true once the login script has been posted, so loginCallBack sends it at most once
     * per activity instance.
     */
    public boolean isCallback = false;
    public String loginUID = "";
    WebView mWebview;
    WebSettings mWebSettings;
    ViewGroup vg;
    /**
     * Set by onPageFinished; loginCallBack returns early while this is false.
     */
    public boolean isLoadGame = false;
    TextView tishi;

    /**
     * Order matters in onCreate: the static references come first, then the ad manager (initAD
     * needs Constants.adManager), then the WebView setup, the bridge and the clients, and finally
     * mW and the floating button.
     */
    @android.annotation.SuppressLint("SetJavaScriptEnabled")

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity = this;
        context = this;

        if (Constants.t1 != null) {
            Constants.t1.cancel();
            Constants.t1 = null;
        }

        // The union SDK login is requested only when another part of the program has set
        // Constants.initSDKFlag.
        if (Constants.initSDKFlag) {
            VivoUnionSDK.login(activity);
        }

        // initAD on the next line calls into Constants.adManager, so the manager must be created
        // first.
        Constants.adManager = new ADManager(activity, context, true);
        initAD();

        // 创建 WebView
        mWebview = new WebView(this);

        // JavaScript is required both for the game itself and for the "android" bridge added
        // below.
        mWebview.getSettings().setJavaScriptEnabled(true);//支持JavaScript交互
        // Lets pages loaded from file URLs send requests to any origin.
        mWebview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mWebview.getSettings().setDomStorageEnabled(true);//开启DOM存储
        mWebview.getSettings().setAppCacheEnabled(true);
        mWebview.setFocusableInTouchMode(true);//允许获取焦点
        mWebview.setFocusable(true);//允许获的外面焦点

// 自定义缓存目录
        String appCacheDir = this.getApplication().getCacheDir().getAbsolutePath();
        getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebview.getSettings().setAppCachePath(appCacheDir);

        mWebview.getSettings().setDatabaseEnabled(true);//开启数据库存储
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
        // This second setCacheMode call replaces LOAD_DEFAULT, so a cached resource is used
        // whenever one exists, even if it has expired, and the network is used only on a miss.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//本地有缓存就使用缓存，否则从网络获取数据。
        mWebview.getSettings().setAllowFileAccess(true);

        mWebSettings = mWebview.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//告诉 WebView 以 SINGLE_COLUMN
        // 设置 WebView 加载网页
        mWebview.loadUrl(Constants.url);
        //显示  WEBVIEW CONTENT
        setContentView(mWebview);

        mWebview.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url)

            {
                super.onPageFinished(view, url);
            }
        });


        // The object is exposed to page JavaScript as window.android. Its methods run on a WebView
        // background thread, not the main thread, which is why the screen-opening methods post
        // their work with runOnUiThread.
        mWebview.addJavascriptInterface(new Object() {
            @android.webkit.JavascriptInterface
            public void showYSSM() { //游戏隐私说明
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(
                                MainActivityWebkit.this, Yssm_main.class);
                        startActivity(intent);
                    }
                });
            }

            @android.webkit.JavascriptInterface
            public void showEmail() { //游戏客服意见
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(
                                MainActivityWebkit.this, E_mail.class);
                        startActivity(intent);
                    }
                });
            }

            @android.webkit.JavascriptInterface
            public void showNotice() { //游戏公告
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(
                                MainActivityWebkit.this, Notice_main.class);
                        startActivity(intent);
                    }
                });
            }

            @android.webkit.JavascriptInterface
            public String getLogoUrl() {
                Log.e("广告", "Constants.logoUrl: " + Constants.logoUrl);
                return Constants.logoUrl;
            }

            @android.webkit.JavascriptInterface
            public String getJPGUrl_loading(int i) { //根据序号返回加载界面图片链接
                // Precondition: i must be between 0 and getJPGNum_loading() minus 1. An empty list
                // returns an empty string, but any other out-of-range index throws
                // ArrayIndexOutOfBoundsException. Example: with two names, i = 1 returns
                // Constants.JPGUrl followed directly by the second name.
                if (Constants.jiazaijpgList.length == 0) {
                    return "";
                }
                Log.e("广告", "加载界面图片地址: " + Constants.JPGUrl + Constants.jiazaijpgList[i]);
                return Constants.JPGUrl + Constants.jiazaijpgList[i];
            }

            @android.webkit.JavascriptInterface
            public String getJPGUrl_main(int i) { //根据序号返回主界面图片链接
                // Same contract as getJPGUrl_loading, but over Constants.mainjpgList, and the
                // count comes from getJPGNum_main.
                if (Constants.mainjpgList.length == 0) {
                    return "";
                }
                Log.e("广告", "主界面图片地址: " + Constants.JPGUrl + Constants.mainjpgList[i]);
                return Constants.JPGUrl + Constants.mainjpgList[i];
            }

            @android.webkit.JavascriptInterface
            public int getJPGNum_loading() {
                Log.e("广告", "加载界面图片数量: " + Constants.jiazaijpgList.length);
                return Constants.jiazaijpgList.length;
            }

            @android.webkit.JavascriptInterface
            public int getJPGNum_main() {
                Log.e("广告", "主界面图片数量: " + Constants.mainjpgList.length);
                return Constants.mainjpgList.length;
            }

            @android.webkit.JavascriptInterface
            public void showAD() { //展示激励视频
                Log.e("广告", "观看激励视频");
                Constants.userAD = true;
                Constants.adManager.showReward();
            }

            @android.webkit.JavascriptInterface
            public void initBanner() { //展示Banner广告
                Log.e("广告", "展示banner广告");
                Constants.adManager.initBanner();
            }

            @android.webkit.JavascriptInterface
            public void closeBanner() { //关闭Banner广告
                Log.e("广告", "关闭banner广告");
                Constants.adManager.closeBanner();
            }

            @android.webkit.JavascriptInterface
            public void showNative() { //展示原生广告
                Log.e("广告", "展示原生广告");
            }

            @android.webkit.JavascriptInterface
            public boolean getLabelUtils() { //获取广告开关状态
                Log.e("广告", "返回状态");
                return Constants.ggzkg;
            }

        }, "android");


        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                String progress;
                // Progress is only logged here; at 100 the value of vg is logged as well.
                if (newProgress < 100) {
                    progress = newProgress + "%";
                    System.out.println("加载进度" + progress);
                } else if (newProgress == 100) {
                    progress = newProgress + "%";
                    System.out.println("加载进度" + progress);
                    Log.i("qygad", "" + vg);
                }
            }
        });
        // Each finished page load marks the game as loaded and calls loginCallBack, whose own
        // flags stop the login script from being sent twice.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                System.out.println("开始加载了");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("结束加载了");
                isLoadGame = true;
                loginCallBack();
            }
        });

        // Created after the WebView is fully configured; this class keeps no reference to the
        // instance.
        new H5BoxWebkit(activity, mWebview);
        audio = new AudioMngHelper(this);
        mW = mWebview;
        showBtn();
    }


    public void initAD() {
        Constants.adManager.initIcon();
    }

    @android.annotation.SuppressLint("NewApi")
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("-------------onKeyDown--------keyCode" + keyCode);
        // Back opens the union SDK's exit dialog instead of closing the screen. Only onExitConfirm
        // finishes the activity, and it then ends the whole process with System.exit(0);
        // cancelling leaves the game running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "用户点击返回按钮");
            VivoUnionSDK.exit(activity, new VivoExitCallback() {
                @Override
                public void onExitCancel() {
                }

                @Override
                public void onExitConfirm() {
                    finish();
                    System.exit(0);
                }
            });
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) { //音量减
            // The helper computes the lowered level, and setVoice100 applies it; the volume-up
            // branch below raises it the same way.
            audio.setVoice100(audio.subVoice100());
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) { //音量增
            audio.setVoice100(audio.addVoice100());
        }
        // Returns false for every key, including back and the volume keys, so the system's default
        // handling still runs after the code above.
        return false;
    }

    /**
     * Pauses the WebView and mutes the music stream while the screen is in the background;
     * onResume undoes both.
     */
    protected void onPause() {
        mWebview.onPause();
        super.onPause();
        SDKDemoUtils.hideBottomUIMenu(activity);
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
    }

    protected void onResume() {
        mWebview.onResume();
        // resumeTimers is process-wide: it restarts JavaScript timers for every WebView, not just
        // this one.
        mWebview.resumeTimers();
        super.onResume();
        SDKDemoUtils.hideBottomUIMenu(activity);
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_PLAY_SOUND);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: blank the page, clear the history, detach the view from its parent, then
        // destroy it. Nulling the field keeps this block from running a second time.
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }


    /**
     * Returns true only when an active network exists and reports both isConnected and the
     * CONNECTED state; a missing ConnectivityManager or no active network yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected()
                    && info.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }

    /**
     * ping "www.baidu.com"
     *
     * @return true if the ping command exits successfully
     */
    public final static boolean ping() {
        // result only feeds the log line in the finally block; the return value comes from the
        // exit status.
        String result = null;
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网地址
            // -c 3 sends three echo requests and -w 100 caps the whole run at 100 seconds; the
            // call blocks until ping exits, so it must not run on the main thread.
            Process p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);// ping网址3次

            // 读取ping的内容，可以不加
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // The output is drained before waitFor so the child process cannot stall on a full
            // output pipe.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            System.out.println("------ping-----result content : "
                    + stringBuffer.toString());

            // ping的状态
            int status = p.waitFor();
            // Only exit status 0 returns true; any other status, an IOException or an
            // InterruptedException falls through to return false.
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
            System.out.println("------result-----result =  " + result);
        }
        return false;
    }


    /**
     * Returns the ANDROID_ID value as the device identifier; loginCallBack treats an empty string
     * as not ready.
     */
    public static String getIMEI(Context context) {
        // 获取设备的 ANDROID_ID 作为设备标识
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    //游戏登录回调
    public void loginCallBack() {
        loginUID = getIMEI(activity);
        Log.d("qygad", "loadgame" + isLoadGame + "   loginuid = " + loginUID + "   isCallback ==" + isCallback);
        // Guards run in order: page not finished, empty ID, then already sent, and each returns
        // with no effect. Example: the first onPageFinished with ID "a1b2" posts
        // SDK.LoginFinish("a1b2") and sets isCallback, so later page loads stop at the isCallback
        // check.
        if (isLoadGame == false)
            return;
        if ("".equals(loginUID))
            return;
        if (isCallback)
            return;
        // isCallback is set before the script is posted, so a second call that arrives before the
        // script runs still returns early.
        isCallback = true;
        Log.d("qygad", "callback js login == " + loginUID);
        Log.d("qygad", "SDK.LoginFinish(" + loginUID + ");");
        //调用 js 将 loginUID 传递给游戏就行登录
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted through runOnUiThread because evaluateJavascript must be called on the UI
                // thread.
                mWebview.evaluateJavascript("SDK.LoginFinish(\"" + loginUID + "\");", new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // Here, 's' contains the JavaScript return value.
                        // Handle the result as needed.
                    }
                });
            }
        });
    }


    public void showBtn() {
        FloatBtn fb = new FloatBtn();
        // The four flags are passed straight to FloatBtn. The listener opens the customer-service
        // and privacy screens, and its item entry requests the same reward video as the page's
        // showAD, but without setting Constants.userAD.
        fb.init(activity, false, false, true, true, new Listener() {
            // 玩家中心
            @Override
            public void onClickBtnUser() {
            }


            // 游戏客服
            @Override
            public void onClickKeFu() {
                Intent intent = new Intent(
                        MainActivityWebkit.this, E_mail.class);
                startActivity(intent);
            }

            // 游戏道具
            @Override
            public void onClickDaoJu() {
                Constants.adManager.showReward();
            }

            // 更多游戏
            @Override
            public void onClickMoreGame() {
            }

            // 游戏隐私
            @Override
            public void onClickYinSi() {
                Intent intent = new Intent(
                        MainActivityWebkit.this, Yssm_main.class);
                startActivity(intent);
            }
        });
        fb.show();

    }

    //暂停游戏
    public void pauseGame() {
        // Pauses the WebView only; unlike onPause, it does not mute audio or hide the system UI.
        mWebview.onPause();
    }

    //继续游戏
    public void resumeGame() {
        // Resumes the WebView only; unlike onResume, it does not call resumeTimers or unmute the
        // music stream.
        mWebview.onResume();
    }
}
