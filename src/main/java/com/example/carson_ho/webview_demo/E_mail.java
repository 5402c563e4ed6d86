/*
 * Customer-service page that reuses Yssm_main's scrolling text page, filling email_text with the
 * company and email from Constants.
 */
package com.example.carson_ho.webview_demo;

import com.example.carson_ho.webview_demo.sdk.Constants;
import com.sxqh.zejftc.vivo.R;

/**
 * 客服页面：公司与客服邮箱
 */
public class E_mail extends Yssm_main {
	@Override
	String text() {
		return getString(R.string.email_text, Constants.Company, Constants.Email);
	}
}
