/*
 * Runs once per process before any activity and sets up shared services in order: crash handler,
 * Volley queue, status manager and data manager. It then loads all data, so the request queue
 * already exists when DataManager.getAllData runs.
 */
package com.fensaro.zkx;

import android.app.Application;
import android.graphics.Bitmap;

import com.fensaro.crash.CrashHandler;
import com.fensaro.model.RequestManager;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.Data.StatusManager;

public class MainApplication extends Application {
	private String logTag = "MainApplication";

	/**
	 * 1024 * 1024 * 10 = 10,485,760 bytes, that is 10 MiB.
	 */
	private static int imageCacheSize = 1024 * 1024 * 10;
	private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
	private static int compressQuality = 100;

	@Override
	public void onCreate() {
		super.onCreate();
		initComponents();
	}

	private void initComponents() {
		CrashHandler.getInstance().init(this);
		RequestManager.init(this);
		StatusManager.init();
		DataManager.init(this);
		DataManager.getAllData();
	}
}
