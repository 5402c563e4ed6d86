/*
 * Holds process-wide mutable state that the app reaches through static fields. This covers the ad
 * slot IDs and other settings, the device identifiers, the shared ad manager, timers, flags and
 * counters.
 */
package com.example.carson_ho.webview_demo.sdk;

import java.util.Timer;

/**
 * 全局设置与广告状态，设置由 MainApplication 从资源读入
 */
public class Constants {
	//游戏与广告设置
	public static String APP_ID;
	public static String MediaID;
	public static String splashId;
	public static String RewardID;
	public static String NativeID;
	public static String InterstitiaID;
	public static String IconID;
	public static String BannerID;
	public static String url;
	public static String logoUrl;
	public static String biaoqian;
	public static String Company;
	public static String Email;
	public static String Date;
	public static String screenOrientation;
	public static String srcId;
	public static String JPGUrl;
	public static String[] jiazaijpgList;
	public static String[] mainjpgList;

	//上报用的设备标识
	public static String IMEI = "";
	/**
	 * These start as empty strings rather than null, so they can be concatenated or sent before
	 * real values are known.
	 */
	public static String OAID = "";

	public static ADManager adManager;
	//计时器
	public static Timer t1, t3, t4, t5, t6, t7;

	/**
	 * SplashActivity sets this right after it constructs the ADManager.
	 */
	public static boolean initSDKFlag = false;//SDK是否已初始化
	public static boolean userAD = false;//用户主动观看激励视频
	public static boolean ggzkg = false;//广告总开关
	public static boolean isReward = false;//激励视频正在展示
	/**
	 * UnifiedNativeExpressActivity sets this when it adds its ad view and clears it whenever
	 * closeAD runs.
	 */
	public static boolean isShowNative = false;//原生广告正在展示
	public static boolean isUploadFlag = false;//正在上报

	public static int sj;//关键行为次数
	public static int tpjg;//横幅间隔
}
