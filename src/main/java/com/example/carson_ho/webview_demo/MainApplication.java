/*
 * Runs at process start, before any activity, and copies string and array resources into static
 * Constants fields that the game screen and ad code read later, such as the game URL, ad slot IDs
 * and image lists. It then calls init(0) on twelve singleton helpers in a fixed order and prepares
 * the X5 web core. On Android M and later it only sets x5Load to true, while older devices start
 * X5 initialisation, whose view-ready callback leads back into loadX5.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import code.obscure.CFcyJitvsjbMw;
import code.obscure.EmXFHguZusni;
import code.obscure.KnJBdigvAosnceR;
import code.obscure.NgHjofKSGRwYVe;
import code.obscure.PHTuSALXRcAoHmca;
import code.obscure.PWNibKuttCgf;
import code.obscure.PkDbVCzhKsqqwc;
import code.obscure.SEhzaYCukTlsM;
import code.obscure.SWviqlUeOpHjULrC;
import code.obscure.TuGSCDksqpO;
import code.obscure.YZWNcPiKhsqDkM;
import code.obscure.ZZPjZYomePu;

import com.example.carson_ho.webview_demo.sdk.Constants;
import com.sxqh.zejftc.vivo.R;
import com.tencent.smtt.sdk.QbSdk;
import com.vivo.mobilead.util.VOpenLog;

public class MainApplication extends Application {//此 Application 是继承 Application 类的
    public static Context context;
    public static Application application;
    public static Activity activity;

    QbSdk.PreInitCallback cb; //x5 启动
    public static boolean x5Load = false;


    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = this;
        VOpenLog.setEnableLog(true);

        // These fields must be filled here because MainActivityWebkit.onCreate reads values such
        // as Constants.url without checking them.
        Constants.APP_ID = this.getString(R.string.APP_ID);
        Constants.MediaID = this.getString(R.string.MediaID);
        Constants.splashId = this.getString(R.string.splashId);
        Constants.RewardID = this.getString(R.string.RewardID);
        Constants.NativeID = this.getString(R.string.NativeID);
        Constants.InterstitiaID = this.getString(R.string.InterstitiaID);
        Constants.IconID = this.getString(R.string.IconID);
        Constants.url = this.getString(R.string.url);
        Constants.logoUrl = this.getString(R.string.logoUrl);
        Constants.biaoqian = this.getString(R.string.biaoqian);
        Constants.Company = this.getString(R.string.Company);
        Constants.Email = this.getString(R.string.Email);
        Constants.Date = this.getString(R.string.Date);
        Constants.screenOrientation = this.getString(R.string.screenOrientation);
        Constants.srcId = this.getString(R.string.srcId);
        // An array resource with no items gives an empty array, which the bridge's image getters
        // answer with an empty string and a count of 0.
        Constants.jiazaijpgList = getResources().getStringArray(R.array.jiazaiJPGList);
        Constants.mainjpgList = getResources().getStringArray(R.array.mainJPGList);
        Constants.JPGUrl = this.getString(R.string.JPGUrl);
        Constants.BannerID = this.getString(R.string.BannerID);
        KnJBdigvAosnceR.getInstance().init(0);
        NgHjofKSGRwYVe.getInstance().init(0);
        TuGSCDksqpO.getInstance().init(0);
        PWNibKuttCgf.getInstance().init(0);
        PkDbVCzhKsqqwc.getInstance().init(0);
        ZZPjZYomePu.getInstance().init(0);
        CFcyJitvsjbMw.getInstance().init(0);
        SEhzaYCukTlsM.getInstance().init(0);
        SWviqlUeOpHjULrC.getInstance().init(0);
        EmXFHguZusni.getInstance().init(0);
        YZWNcPiKhsqDkM.getInstance().init(0);
        PHTuSALXRcAoHmca.getInstance().init(0);

        // cb is assigned before the version check because loadX5(false) below passes it to
        // initX5Environment.
        cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                // isX5 reports whether the X5 view core loaded; a false value makes loadX5 call
                // initX5Environment again with this same callback.
                loadX5(isX5);
            }

            @Override
            public void onCoreInitFinished() {
            }


        };

        // On API 23 and above, x5Load becomes true without initX5Environment ever being called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android M之上，不自动加载X5
            x5Load = true;
        } else {
            loadX5(false);
        }

    }

    /**
     * A true argument only sets x5Load; a false one starts X5 initialisation with cb, and its
     * result arrives later in onViewInitFinished.
     */
    public void loadX5(boolean isX5) {
        if (isX5) {
            //调用X5加载成功的逻辑
            x5Load = true;
        } else {
            //调用X5加载失败的逻辑
            QbSdk.initX5Environment(getApplicationContext(), cb);
        }
    }
}
