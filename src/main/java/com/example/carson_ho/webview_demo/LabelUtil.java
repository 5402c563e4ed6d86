/*
 * Fetches one JSON object of labels for a tag from a URL built from the labelUrl string resource
 * plus the tag, caches it, and answers boolean or int lookups from it. Lookups fall back to false
 * or the given default. The single shared instance holds the tag and the cached result, and init
 * must set the tag first: before that, and after any failed fetch, every lookup gives its default.
 */
package com.example.carson_ho.webview_demo;

import android.content.Context;
import android.util.Log;

import com.sxqh.zejftc.vivo.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 远程标签：按标签名(tag)从标签服务器取回该标签的全部值(一个JSON对象)，取不到时返回默认值
 */
public class LabelUtil {
	private static LabelUtil instance;
	private String tag;
	private JSONObject labels;

	public static synchronized LabelUtil getInstance() {
		if (instance == null) {
			instance = new LabelUtil();
		}
		return instance;
	}

	public synchronized void init(Context context, String tag) {
		this.tag = tag;
		// Clearing the cache makes the next lookup fetch the labels for the new tag.
		labels = null;
	}

	public boolean labelValue(Context context, String key) {
		JSONObject values = labels(context);
		return values != null && values.optBoolean(key, false);
	}

	public int labelValue(Context context, String key, int defaultValue) {
		JSONObject values = labels(context);
		return values == null ? defaultValue : values.optInt(key, defaultValue);
	}

	//第一次取值时向服务器请求，失败则下次再试
	private synchronized JSONObject labels(Context context) {
		// The request runs on the caller's thread while holding this instance's lock, so a lookup
		// can wait up to the 3 s connect timeout plus the 3 s read timeout, and other lookups wait
		// behind it.
		if (labels == null && tag != null) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(R.string.labelUrl) + tag).openConnection();
				conn.setConnectTimeout(3000);
				conn.setReadTimeout(3000);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new Exception("HTTP error code" + conn.getResponseCode());
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[512];
				for (int length; (length = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, length);
				}
				in.close();
				labels = new JSONObject(out.toString("UTF-8"));
				Log.e("标签", "标签" + tag + ": " + labels);
			} catch (Exception e) {
				Log.e("标签", "获取标签失败: " + e);
			}
		}
		return labels;
	}
}
