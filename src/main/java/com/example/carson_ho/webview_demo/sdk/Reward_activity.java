/*
 * Shows the reward layout as a titleless dialog over an Activity; tapping its background view
 * calls the static authCallback and then dismisses the dialog. Callers set authCallback before the
 * dialog can be tapped, and one static reference is shared by every instance.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sxqh.zejftc.vivo.R;

/**
 * 激励视频套路页面
 */
public class Reward_activity extends Dialog {
    public Reward_activity(Activity context) {
        super(context, R.style.app_dialog);
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reward);

        // Runs after setContentView so findViewById can locate the background view.
        initView();
    }

    //下面开始定义回调接口
    public interface authCallback{
        void callback();
    }
    //下面定义一个回调接口类的引用
    public static authCallback authCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initView(){

        findViewById(R.id.background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("广告：","视频套路背景被点击，播放激励视频");
                // Uses whichever callback was last assigned, since the reference is static rather
                // than per dialog.
                authCallback.callback();//调用接口回调函数
                dismiss();
            }
        });
    }

    // 对话框的显示
    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        WindowManager. LayoutParams lp = window.getAttributes();

        window.setFeatureInt(Window.FEATURE_NO_TITLE, R.layout.activity_reward);

        // 设置宽高
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    }
}
