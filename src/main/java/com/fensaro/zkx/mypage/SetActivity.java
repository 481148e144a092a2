/*
 * Settings screen with a back button and a version check. Tapping check-update asks UpgradeConfig
 * whether the server offers a newer build. If it does, the screen builds an upgrade dialog with
 * confirm and cancel handlers; if not, it shows a latest-version toast.
 */
package com.fensaro.zkx.mypage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.fensaro.zkx.R;
import com.fensaro.zkx.upgrade.UpgradeConfig;
import com.fensaro.zkx.widget.UpgradeDialog;

import unnamed.SettingsUpgradeCancelListener;
import unnamed.SettingsUpgradeConfirmListener;

/**
 * 设置: 检查更新
 */
public class SetActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		findViewById(R.id.set_back_button).setOnClickListener(this);
		findViewById(R.id.set_check_update).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_back_button:
			finish();
			break;
		case R.id.set_check_update:
			checkUpgrade();
			break;
		}
	}

	private void checkUpgrade() {
		// hasNewerVersion waits up to five seconds for the server's answer on the calling thread,
		// which here is the click handler.
		if (new UpgradeConfig(this).hasNewerVersion()) {
			UpgradeDialog upgradeDialog = new UpgradeDialog(this);
			upgradeDialog.setConfirmBtn(new SettingsUpgradeConfirmListener(this, upgradeDialog));
			upgradeDialog.setCancelBtn(new SettingsUpgradeCancelListener(this, upgradeDialog));
		} else {
			Toast.makeText(this, R.string.set_latest_version, Toast.LENGTH_SHORT).show();
		}
	}
}
