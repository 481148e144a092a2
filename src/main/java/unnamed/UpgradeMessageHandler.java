/*
 * Turns download result messages into notifications for the upgrade service. what 0 posts a
 * download-complete notification whose tap opens the APK file for install, then stops the service.
 * what 1 posts a failure notification, and any other value stops the service.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.fensaro.zkx.upgrade.UpgradeService;

public class UpgradeMessageHandler extends Handler {
final UpgradeService service;

public UpgradeMessageHandler(UpgradeService service) {
super();
this.service = service;
}

@Override
public void handleMessage(Message msg) {
switch (msg.what) {
case 0:
// 安装文件
Uri uri = Uri.fromFile(UpgradeService.getApkFile(service));
Intent in = new Intent(Intent.ACTION_VIEW);
in.setDataAndType(uri, "application/vnd.android.package-archive");
// The pending intent is stored on the service, and the failure branch also reads it from there.
UpgradeService.setPendingIntent(service, PendingIntent.getActivity(service, 0, in, 0));
UpgradeService.getNotification(service).defaults = Notification.DEFAULT_SOUND;// 设置为默认的声音
UpgradeService.getNotification(service).setLatestEventInfo(service, UpgradeService.getAppName(), "下载完成,点击安装.", UpgradeService.getPendingIntent(service));
// Both outcomes use notification id 100, so each one replaces the previous one.
UpgradeService.getNotificationManager(service).notify(100, UpgradeService.getNotification(service));
service.stopSelf();// 停掉服务自身
break;
case 1:
// 下载失败
UpgradeService.getNotification(service).setLatestEventInfo(service, UpgradeService.getAppName(), "下载失败.", UpgradeService.getPendingIntent(service));
UpgradeService.getNotificationManager(service).notify(100, UpgradeService.getNotification(service));
break;
default:
service.stopSelf();// 停掉服务自身
}
}
}
