/*
 * Compares the installed version code with one fetched from the server. checkVersion writes the
 * remote name and download URL into static fields and the remote code into the given instance.
 * hasNewerVersion starts UpgradeCheckRunnable on a helper thread with this instance, waits a
 * bounded time, then compares the two codes.
 */
package com.fensaro.zkx.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.fensaro.model.ServerUrlRewriter;
import com.fensaro.zkx.bean.URLs;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UpgradeCheckRunnable;

/**
 * 版本检测: 比较本机安装的版本和服务器提供的版本
 */
public class UpgradeConfig {
	private static final String TAG = UpgradeConfig.class.getSimpleName();
	// 等待检测结果的最长时间(毫秒)
	private static final long CHECK_TIMEOUT = 5000;

	// 服务器上的版本名和安装包下载地址
	public static String APK_REMOTE_VERSION_NAME;
	/**
	 * Both fields are static, so the last check's values are visible to every instance and to
	 * other classes.
	 */
	public static String APK_DOWNLOAD_URL;

	private int localVersionCode;
	private String localVersionName;
	private int remoteVersionCode;

	public UpgradeConfig(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			localVersionCode = info.versionCode;
			localVersionName = info.versionName;
		} catch (NameNotFoundException e) {
			// On this failure the local code stays 0 and the local name stays null.
			Log.e(TAG, e.getMessage());
		}
	}

	public static String getTag() { return TAG; }

	/**
	 * 从服务器取得版本信息: {"VersionCode":2,"VersionName":"1.1","DownloadUrl":"http://..."}
	 */
	public static void checkVersion(UpgradeConfig config) throws IOException, JSONException {
		HttpURLConnection conn = (HttpURLConnection) new URL(ServerUrlRewriter.rewrite(URLs.URL_CHECK_VERSION)).openConnection();
		JSONObject json;
		try (InputStream in = conn.getInputStream()) {
			// The \A delimiter matches only at the start of the input, so next() returns the whole
			// body; an empty body makes next() throw NoSuchElementException.
			json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} finally {
			conn.disconnect();
		}
		APK_REMOTE_VERSION_NAME = json.getString("VersionName");
		APK_DOWNLOAD_URL = json.getString("DownloadUrl");
		config.remoteVersionCode = json.getInt("VersionCode");
	}

	/**
	 * 返回 true 表示服务器有比本机更新的版本(需要升级)
	 */
	public boolean hasNewerVersion() {
		Thread thread = new Thread(new UpgradeCheckRunnable(this));
		thread.start();
		try {
			thread.join(CHECK_TIMEOUT);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		Log.i(TAG, "installed " + localVersionName + ", offered " + APK_REMOTE_VERSION_NAME);
		// If remoteVersionCode was never set it is 0, so the result is false. Equal codes also
		// give false, while local 3 against remote 4 gives true.
		return remoteVersionCode > localVersionCode;
	}
}
