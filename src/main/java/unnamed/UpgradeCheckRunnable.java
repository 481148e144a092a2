/*
 * Runs the version check for the given upgrade config and logs any exception's message instead of
 * letting it escape.
 */
package unnamed;

import android.util.Log;

import com.fensaro.zkx.upgrade.UpgradeConfig;

public class UpgradeCheckRunnable implements Runnable {
final UpgradeConfig config;
public UpgradeCheckRunnable(UpgradeConfig config) {
this.config = config;
}
@Override
public void run() {
try {
UpgradeConfig.checkVersion(config);
} catch (Exception e) {
Log.e(UpgradeConfig.getTag(), e.getMessage());
}
}
}
