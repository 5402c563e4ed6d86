/*
 * Game notice page that shows the notice_text string in Yssm_main's scrolling text view.
 */
package com.example.carson_ho.webview_demo;

import com.sxqh.zejftc.vivo.R;

/**
 * 游戏公告页面
 */
public class Notice_main extends Yssm_main {
	@Override
	String text() {
		return getString(R.string.notice_text);
	}
}
