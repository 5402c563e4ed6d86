/*
 * Runs the app's ads. One constructor starts the vivo union, GDT, label and vivo ad SDKs. The
 * other builds one helper object per ad type and starts a label-driven schedule that later opens
 * banner, native and rewarded-video ads by itself. Timers live in static Constants fields (t1, t3
 * to t7), so a later call can cancel the previous timer before making a new one.
 * Constants.isReward and Constants.isShowNative are read on the UI thread so that a native ad and
 * a rewarded video never open together. keyAction and medieAction send GET reports on worker
 * threads, and a saved preference stops the keyaction report once the server accepts it.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.example.carson_ho.webview_demo.LabelUtil;
import com.example.carson_ho.webview_demo.MainApplication;
import com.qq.e.comm.managers.GDTAdSdk;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class ADManager {
    private Activity mActivity;
    private Context mContext;
    /**
     * banben stays false with the first constructor; the second constructor stores it and passes
     * it on to RewardVideoActivity.
     */
    private boolean banben = false;
    /**
     * Opened again on each networkRequest call; its "keyaction" flag persists across app launches.
     */
    SharedPreferences person;
    SharedPreferences.Editor edit;
    RewardVideoActivity rewardVideoActivity;
    UnifiedBannerActivity unifiedBannerActivity;
    UnifiedFloatIconActivity unifiedFloatIconActivity;
    UnifiedNativeExpressActivity unifiedNativeExpressActivity;
    InterstitiaActivity interstitiaActivity;
    /**
     * Delays in seconds, filled by the label task: tlsj and sptlsj both come from the ggkqsj
     * label, sj from ysjg and spsj from jlspjg. They stay 0 until that task runs, and the timer
     * methods multiply them by 1000.
     */
    int sj,tlsj,spsj,sptlsj;
    int cshTime;

    /**
     * Starts the SDKs but creates none of the ad helper objects, so the show, init and close
     * methods need an instance made by the other constructor.
     */
    public ADManager(Activity activity, Context context) {
        this.mActivity = activity;
        this.mContext = context;

        // 初始化vivo
        VivoUnionSDK.onPrivacyAgreed(MainApplication.application);
        //初始化广点通
        GDTAdSdk.initWithoutStart(MainApplication.application, "");
        //标签初始化
        LabelUtil.getInstance().init(MainApplication.application, Constants.biaoqian);

        initSDK();
    }
    
    /**
     * Builds the helpers from the same activity, then starts the label task and preloads the
     * rewarded video and float icon; banner, interstitial and native are only prepared when their
     * methods are called.
     */
    public ADManager(Activity activity, Context context, boolean banben) {
        this.mActivity = activity;
        this.mContext = context;
        this.banben = banben;
        rewardVideoActivity = new RewardVideoActivity(activity, banben);
        unifiedBannerActivity = new UnifiedBannerActivity(activity);
        unifiedFloatIconActivity = new UnifiedFloatIconActivity(activity);
        unifiedNativeExpressActivity = new UnifiedNativeExpressActivity(activity);
        interstitiaActivity = new InterstitiaActivity(activity);

        // initLabel runs after the helpers exist because the timers it may start call into them.
        initLabel();//标签初始化

        initReward();
        initIcon();
    }

    /*****************************************
     激励视频广告
     ******************************************/
    public void initReward(){
        // Each public ad method forwards to the matching helper created in the second constructor.
        rewardVideoActivity.initAD();
    }
    public void showReward(){
        rewardVideoActivity.rewardAdShow();
    }


    /*****************************************
     插屏广告
     ******************************************/
    public void initInters(){
        interstitiaActivity.initAD();
    }
    public void showInters(){
        interstitiaActivity.initAD();
    }


    /**
     * The timed banner paths in setTimer and setTimer_t7 call this method, not showBanner.
     */
    public void initBanner(){
        unifiedBannerActivity.initAdParams();
    }
    public void showBanner(){
        unifiedBannerActivity.loadAd();
    }


    /*****************************************
     隐藏Banner广告
     ******************************************/
    public void closeBanner(){
        unifiedBannerActivity.closeBanner();
    }

    /*****************************************
     信息流广告
     ******************************************/
    public void showNative(){
        unifiedNativeExpressActivity.loadAd();
    }

    public void initIcon(){
        unifiedFloatIconActivity.initAdParams();
    }

    public void showIcon(){
        unifiedFloatIconActivity.loadAd();
    }
    /*****************************************
     隐藏信息流广告
     ******************************************/
    public void closeNative(){
        // Only asks the helper to close when Constants.isShowNative says a native ad is up, so a
        // call with none shown does nothing.
        if (Constants.isShowNative){
            unifiedNativeExpressActivity.closeAD();
        }
    }





    /*****************************************
     初始化标签
     ******************************************/
    public void initLabel(){
        Log.e("计时器","初始化标签");
        // The null check on the static t1 makes the label task start once per process, however
        // many ADManager instances are built. The task runs a single time 1 s later, so with no
        // network at that moment no labels are read and no ad timers start.
        if (Constants.t1==null){
            Constants.t1 = new Timer();
            Constants.t1.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (isNetworkAvailable(mContext)) {
                        // ggzkg gates the rest of this task and also the setTimer_t4, t6 and t7
                        // methods. setTimer uses Constants.tpjg but the instance field sj, not
                        // Constants.sj.
                        Constants.ggzkg = LabelUtil.getInstance().labelValue(mContext, "ggzkg");

                        LabelUtil.getInstance().labelValue(mContext, "csh");
                        Constants.sj = LabelUtil.getInstance().labelValue(mContext, "gjxwsj", 5);
                        Constants.tpjg = LabelUtil.getInstance().labelValue(mContext, "tpjg", 30);
                        Log.e("广告上报", "标签定义的关键次数为：  " + Constants.sj );
                        if (Constants.ggzkg) {
                            // Any exception while reading labels or scheduling, such as Timer
                            // rejecting a negative delay, is swallowed and leaves the ads
                            // unscheduled.
                            try {
                                    tlsj = LabelUtil.getInstance().labelValue(mContext, "ggkqsj", 30);
                                    sj = LabelUtil.getInstance().labelValue(mContext, "ysjg", 10);
                                    sptlsj = LabelUtil.getInstance().labelValue(mContext, "ggkqsj", 30);
                                    spsj = LabelUtil.getInstance().labelValue(mContext, "jlspjg", 10);

                                Log.e("广告套路时间","套路：       "+ tlsj +"        间隔时间：   "+ sj +"          视频套路    "+ sptlsj +"          视频间隔：       "+ spsj);
                                setTimer();

                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }, 1000);
        }


    }
    //设置横幅、信息流和激励视频的定时弹出
    public void setTimer(){
        Log.e("广告","设置到点弹的计时器");
        // Cancelling any earlier t3 and t5 makes a repeated call restart both chains instead of
        // running them twice.
        if (Constants.t3!=null){
            Constants.t3.cancel();
        }
        if (Constants.t5!=null){
            Constants.t5.cancel();
        }

        Constants.t3 = new Timer();//创建计时器
        Constants.t5 = new Timer();

        //设置横幅的计时器
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                //弹出横幅广告
                initBanner();
            }
        },(Constants.tpjg  + sptlsj) *1000);

        //信息流的时间管理
        Constants.t3.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Log.e("广告","设置插屏的到点弹");

                    if(Constants.t4 != null){
                        Constants.t4.cancel();
                    }

                    Constants.t4 = new Timer();//创建计时器
                    Constants.t4.schedule(new TimerTask() {
                        @Override
                        public void run() {
                                // Timer tasks run on the timer's own thread, so the flag check and
                                // the ad call are posted to the UI thread.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(Constants.isReward==false && Constants.isShowNative==false){
                                            // The first free tick cancels t4 before showing, so
                                            // each chain shows one native ad; busy ticks only log
                                            // and wait for the next period.
                                            if(Constants.t4 != null){
                                                Constants.t4.cancel();
                                             }
                                             showNative();//弹出原生广告
                                        }else {
                                            Log.e("广告","插屏到时间了但是现在有原生或者激励视频正在展示，原生状态："+ Constants.isShowNative +"   激励视频状态："+Constants.isReward);
                                        }
                                    }
                                });



                        }
                    },0, sj *1000);
                } catch (Exception e) {
                }

            }
        }, tlsj*1000);

        //激励视频的时间管理
        Constants.t5.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Log.e("广告","设置激励视频的到点弹");
                    cancelTimer_t6();

                    Constants.t6.schedule(new TimerTask() {
                        @Override
                        public void run() {

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if(Constants.isReward ==false && Constants.isShowNative==false){
                                            // isReward is set before the video opens so that later
                                            // t6 ticks and the native chain skip while it is true;
                                            // t6 is not cancelled, so it keeps ticking and shows
                                            // another reward once something clears the flag.
                                            Constants.isReward = true;
                                            Log.e("广告","到时间了");
                                            //在次页面将广告关闭
                                            closeNative();
                                            showReward();//弹出激励视频广告
                                        }else {
                                            Log.e("广告","到时间了但是现在有原生或者激励视频正在展示，原生状态："+ Constants.isShowNative +"   激励视频状态："+Constants.isReward);
                                        }


                                    }
                                });


                        }
                    },0,spsj *1000);
                } catch (Exception e) {

                }
            }
        }, (sptlsj + spsj) *1000);

    }

    /*****************************************
     弹出计时器
     ************************************/
    //检查计时器6是否为空，不为空则销毁，然后在新建
    public void cancelTimer_t6(){
        // Always leaves a new Timer in Constants.t6, and both callers schedule on it right after;
        // a cancelled Timer cannot take new tasks.
        if(Constants.t6 != null){
            Constants.t6.cancel();
        }

        Constants.t6 = new Timer();//创建计时器
    }
    //重建计时器6，按间隔周期性弹出激励视频
    public void setTimer_t6(){
        // Returns without touching t6 when ggzkg is off. Unlike the t6 chain in setTimer, the
        // first check here waits one full period: spsj 10 gives checks at 10 s, 20 s and so on.
        if (Constants.ggzkg == false){
            return;
        }

        cancelTimer_t6();

        Constants.t6.schedule(new TimerTask() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("广告","到时间了");
                        if(Constants.isReward ==false && Constants.isShowNative==false){
                            Constants.isReward = true;
                            Log.e("广告","到时间了");
                            //在次页面将广告关闭
                            closeNative();
                            showReward();//弹出激励视频广告
                        }else {
                            Log.e("广告","到时间了但是现在有原生或者激励视频正在展示，原生状态："+ Constants.isShowNative +"   激励视频状态："+Constants.isReward);
                        }

                    }
                });


            }
        },spsj * 1000,spsj * 1000);
    }


    //检查计时器4是否为空，不为空则销毁，然后在新建
    public void setTimer_t4(){
        //首先check强制开关是否开启
        if (Constants.ggzkg == false){
            // Like the native chain in setTimer, except that the first tick waits sj seconds; the
            // task cancels t4 after showing one native ad.
            return;
        }
        if(Constants.t4 != null){
            Constants.t4.cancel();
        }

        Constants.t4 = new Timer();//创建计时器
        Constants.t4.schedule(new TimerTask() {
            @Override
            public void run() {//更新UI操作
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(Constants.isReward==false && Constants.isShowNative==false){
                            if(Constants.t4 != null){
                                Constants.t4.cancel();
                            }
                            showNative();//弹出原生广告
                        }else {
                            Log.e("广告","插屏到时间了但是现在有原生或者激励视频正在展示，原生状态："+ Constants.isShowNative +"   激励视频状态："+Constants.isReward);
                        }
                    }
                });
            }
        }, sj * 1000, sj * 1000);
    }


    //启动计时器，倒计时结束后弹出横幅广告
    public void setTimer_t7(){
        //首先check强制开关是否开启
        if (Constants.ggzkg == false){
            return;
        }
        // One-shot banner after tpjg seconds; the task cancels t7 on the UI thread once it fires,
        // which lets the timer's thread end.
        Constants.t7 = new Timer();//创建计时器

        Constants.t7.schedule(new TimerTask() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(Constants.t7 != null){
                            Constants.t7.cancel();
                        }
                        //弹出横幅广告
                        initBanner();
                    }
                });

            }
        }, Constants.tpjg * 1000);
    }



    /**
     * The custom controller answers false or null for location, phone state, IMEI and external
     * storage, so the vivo ad SDK is told not to use them; both init callbacks only log.
     */
    public void initSDK(){
        //初始化方法
        VAdConfig config = new VAdConfig.Builder().setMediaId(Constants.MediaID)
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseLocation() {//管理地理位管理
                        return false;
                    }

                    @Override
                    public VLocation getLocation() {//管理地理位置管理
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {//管理 READ_PHONE_STATE是否能使用
                        return false;
                    }
                    @Override
                    public String getImei() {//管理IMEI
                        return null;
                    }
                    @Override
                    public boolean isCanUseWriteExternal() {//管理SD卡的读取
                        return false;
                    }
                }).build();
        VivoAdManager.getInstance().init(MainApplication.application, config, new VInitCallback() {
            @Override
            public void suceess() {
                Log.e("VivoAd", "init ad success");
            }

            @Override
            public void failed(VivoAdError adError) {
                Log.e("VivoAd", "init ad failed:" + adError.getCode()+"....."+adError.getMsg());
            }
        });
    }

    /**
     * Reads the whole stream as UTF-8 in 512-char chunks and returns null on a read error, which
     * networkRequest treats as a failed report.
     */
    private String getStringByStream(InputStream inputStream) {
        try {
            Reader reader = new InputStreamReader(inputStream, "UTF-8");
            char[] rawBuffer = new char[512];
            StringBuffer buffer = new StringBuffer();
            int length;
            while ((length = reader.read(rawBuffer)) != -1) {
                buffer.append(rawBuffer, 0, length);
            }
            return buffer.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void networkRequest() {
        Log.e("广告上报","准备上报keyaction事件");
        // The saved keyaction flag survives restarts, so once it is set, every later call returns
        // early.
        person = mContext.getSharedPreferences("person", Context.MODE_PRIVATE);
        edit = person.edit();

        if (person.getBoolean("keyaction",false)){
            Log.e("广告上报","已经上报过一次keyaction了，不再上报");
            return;
        }
        //上报中
        if (Constants.isUploadFlag){
            // The failure paths below clear Constants.isUploadFlag so that a later call can try
            // again.
            Log.e("广告上报","现在有正在上报的线程，不能同时上报");
            return;
        }
        try {

            URL url = new URL("https://report.example/?imei=" + Constants.IMEI +"&OAID=" + Constants.OAID
                    + "&vapn=" + MainApplication.application.getPackageName()
                    + "&event=keyaction" +  "&mversion=102" + "&srcId=" + Constants.srcId);



            Log.e("广告上报","keyaction链接: "+url.toString());
            // This call blocks on the network, which is why keyAction runs it on its own thread;
            // the two 3 s timeouts bound the connect and the read.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //构造一个URL连接
            conn.setConnectTimeout(3000);//设置超时时间
            conn.setReadTimeout(3000);//设置读取超时时间
            conn.setRequestMethod("GET");//设置请求的方法为"GET"
            conn.setDoInput(true);//打开输入流，以便从服务器获取数据
            conn.setDoOutput(false);//不向服务器提交数据
            conn.connect();//使用connect方法建立和远程资源之间的实际的连接
            int code = conn.getResponseCode();
            // A non-200 status is turned into an IOException so that it lands in the same catch as
            // connection errors.
            if (code != HttpURLConnection.HTTP_OK) {
                //服务器返回的响应码
                throw new IOException("HTTP error code" + code);
            }
            String result = getStringByStream(conn.getInputStream());
            Log.e("广告上报","keyaction上报结果: "+result);

            // Comparing from the literal side keeps a null result safe here. This reply marks the
            // report done, and so do "1" and "0" below; any other body leaves the flag unset, so
            // the next call reports again.
            if ("keyaction重复上传".equals(result)){
                Log.e("广告上报","keyaction后台有数据了，后续不再上报");
                edit.putBoolean("keyaction",true);
                edit.commit();
            }

            if (result == null) {
                Constants.isUploadFlag = false;
                Log.d("Fail", "失败了");
            }else{
                if (result.equals("1")||result.equals("0")){
                    Log.e("广告上报","keyaction上报结果是0或者1，记录下来，后续不再上报");
                    edit.putBoolean("keyaction",true);
                    edit.commit();
                }
                Log.d("succuss", "成功了 ");

            }
        } catch (Exception e) {
            Constants.isUploadFlag = false;
            e.printStackTrace();
        }
    }
    public void networkMedia() {
        Log.e("广告上报","准备上报media事件");
        try {
            // Sends the mediac event with the same query fields as networkRequest but keeps no
            // state, so every call reports again and errors are only printed.
            URL url = new URL("https://report.example/?imei=" + Constants.IMEI +"&OAID=" + Constants.OAID
                    + "&vapn=" + MainApplication.application.getPackageName()
                    + "&event=mediac" +  "&mversion=102" + "&srcId=" + Constants.srcId);

            Log.e("广告上报","media链接: "+url.toString());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //构造一个URL连接
            conn.setConnectTimeout(3000);//设置超时时间
            conn.setReadTimeout(3000);//设置读取超时时间
            conn.setRequestMethod("GET");//设置请求的方法为"GET"
            conn.setDoInput(true);//打开输入流，以便从服务器获取数据
            conn.setDoOutput(false);//不向服务器提交数据
            conn.connect();//使用connect方法建立和远程资源之间的实际的连接
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                //服务器返回的响应码
                throw new IOException("HTTP error code" + code);
            }
            String result = getStringByStream(conn.getInputStream());
            Log.e("广告上报","media上报结果: "+result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void keyAction(){
        // Skips the report when both ids are empty; the request goes on a new thread because
        // Android throws NetworkOnMainThreadException for network calls on the main thread.
        if (Constants.IMEI.equals("") && Constants.OAID.equals("")){
            Log.e("广告","Constants.IMEI和Constants.OAID都是空的，不进行关键行为上报");
        }else {
            new Thread(){
                @Override
                public void run() {
                    networkRequest();
                }
            }.start();
        }
    }
    public void medieAction(){
        if (Constants.IMEI.equals("") && Constants.OAID.equals("")){
            Log.e("广告","Constants.IMEI和Constants.OAID都是空的，不进行mediec上报");
        }else {
            new Thread(){
                @Override
                public void run() {
                    networkMedia();
                }
            }.start();
        }
    }
    public static boolean isNetworkAvailable(Context context) {
        // Counts the network as available only when a ConnectivityManager exists and its active
        // network is both connected and in the CONNECTED state; in every other case it logs and
        // returns false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                Log.e("广告", "有网络");
                return true;
            }
        }
        Log.e("广告", "没有网络");
        return false;
    }
}
