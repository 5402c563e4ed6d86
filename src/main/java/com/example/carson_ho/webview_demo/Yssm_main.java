/*
 * Privacy-policy page built in code: whatever text() returns goes into a TextView inside a
 * ScrollView. Subclasses override text() to reuse the same page for other content.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.sdk.Constants;
import com.sxqh.zejftc.vivo.R;

/**
 * 隐私政策页面，返回键关闭
 */
public class Yssm_main extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText(text());
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(textView);
		setContentView(scrollView);
	}

	/**
	 * The format arguments of yssm_text are filled in this order: company, email, date.
	 */
	String text() {
		return getString(R.string.yssm_text, Constants.Company, Constants.Email, Constants.Date);
	}
}
