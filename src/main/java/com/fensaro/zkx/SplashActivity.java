/*
 * Shows the splash layout, reads the "isFirstIn" flag from the "first_pref" preferences and posts
 * a SplashNavigator to run after 2000 ms.
 */
package com.fensaro.zkx;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import unnamed.SplashNavigator;

/**
 * Splash 启动页面
 */
public class SplashActivity extends Activity {

	/**
	 * 是否第一次启动
	 */
	public boolean isFirstIn = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// 获取第一次使用标识符 若无 则为TRUE
		SharedPreferences preferences = getSharedPreferences("first_pref",
				MODE_PRIVATE);
		// The flag defaults to true when it has never been stored, and it is set before the
		// delayed runnable is posted.
		isFirstIn = preferences.getBoolean("isFirstIn", true);
		// 延迟2秒跳转
		new Handler().postDelayed(new SplashNavigator(this), 2000);
	}

}
