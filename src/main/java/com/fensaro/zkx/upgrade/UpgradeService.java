/*
 * Started service that downloads an update package in the background while a notification shows
 * its progress. onCreate fixes the target file and the handler. Each start posts a download
 * notification and launches ApkDownloadRunnable on a new thread, and downloadFile does the
 * transfer itself. Static accessors let classes outside the service read and set its private
 * fields.
 */
package com.fensaro.zkx.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.fensaro.model.ServerUrlRewriter;
import com.fensaro.zkx.MainActivity;
import com.fensaro.zkx.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ApkDownloadRunnable;
import unnamed.UpgradeMessageHandler;

/**
 * 后台下载新版本安装包, 在通知栏显示下载状态
 */
public class UpgradeService extends Service {
	/**
	 * Static, set in every onCreate and read through getAppName without an instance.
	 */
	private static String appName;

	private File apkDir;
	private File apkFile;
	private NotificationManager notificationManager;
	private Notification notification;
	private PendingIntent pendingIntent;
	private Handler handler;

	public static String getAppName() { return appName; }
	public static File getApkDir(UpgradeService service) { return service.apkDir; }
	public static File getApkFile(UpgradeService service) { return service.apkFile; }
	public static Handler getHandler(UpgradeService service) { return service.handler; }
	public static Notification getNotification(UpgradeService service) { return service.notification; }
	public static NotificationManager getNotificationManager(UpgradeService service) { return service.notificationManager; }
	public static PendingIntent getPendingIntent(UpgradeService service) { return service.pendingIntent; }
	public static void setPendingIntent(UpgradeService service, PendingIntent pendingIntent) { service.pendingIntent = pendingIntent; }

	@Override
	public void onCreate() {
		super.onCreate();
		appName = getString(R.string.app_name);
		// The package is saved as zkx.apk in a zkx folder on external storage.
		apkDir = new File(Environment.getExternalStorageDirectory(), "zkx");
		apkFile = new File(apkDir, "zkx.apk");
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		handler = new UpgradeMessageHandler(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 下载中的通知, 点击回到应用
		notification = new Notification(android.R.drawable.stat_sys_download, "开始下载", System.currentTimeMillis());
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
		notification.setLatestEventInfo(this, appName, "正在下载...", pendingIntent);
		// Posting again under id 100 replaces this notification instead of adding another.
		notificationManager.notify(100, notification);
		// Each start command posts a fresh notification and starts another download thread.
		new Thread(new ApkDownloadRunnable(this)).start();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service can only be started.
		return null;
	}

	/**
	 * 下载 url 的内容写入 file, 返回写入的字节数
	 */
	public long downloadFile(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(ServerUrlRewriter.rewrite(url)).openConnection();
		long total = 0;
		// Both streams close before the finally block disconnects; FileOutputStream replaces any
		// file that is already there.
		try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			int n;
			// Copies up to 4096 bytes per read and counts each chunk, so an empty body returns 0.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				total += n;
			}
		} finally {
			conn.disconnect();
		}
		return total;
	}
}
