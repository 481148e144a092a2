/*
 * Downloads the upgrade APK into the service's APK file and reports the result to the service's
 * handler: what 0 when the download returned a positive size, otherwise what 1.
 */
package unnamed;

import android.os.Message;

import com.fensaro.zkx.upgrade.UpgradeConfig;
import com.fensaro.zkx.upgrade.UpgradeService;

public class ApkDownloadRunnable implements Runnable {
final UpgradeService service;
Message message;
public ApkDownloadRunnable(UpgradeService service) {
this.service = service;
message = UpgradeService.getHandler(service).obtainMessage();
}
@Override
public void run() {
// Defaults to success; each failure path below overwrites it with 1 before sending.
message.what = 0;
try {
// The directory and the file are created first so the download has an existing target.
if (!UpgradeService.getApkDir(service).exists()) {
UpgradeService.getApkDir(service).mkdirs();
}
if (!UpgradeService.getApkFile(service).exists()) {
UpgradeService.getApkFile(service).createNewFile();
}
// 下载函数
long downloadSize = service.downloadFile(UpgradeConfig.APK_DOWNLOAD_URL,
UpgradeService.getApkFile(service));
if (downloadSize > 0) {
// 下载成功
UpgradeService.getHandler(service).sendMessage(message);
} else {
message.what = 1;
UpgradeService.getHandler(service).sendMessage(message);
}
} catch (Exception e) {
e.printStackTrace();
message.what = 1;
// 下载失败
UpgradeService.getHandler(service).sendMessage(message);
}
}
}
