/*
 * Handles the cancel button of the upgrade dialog shown from SetActivity. The only action is
 * closing the dialog passed in at construction.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.mypage.SetActivity;
import com.fensaro.zkx.widget.UpgradeDialog;
import com.fensaro.zkx.widget.UpgradeDialog.UpgradeDialogInterface;

/**
 *取消更新按钮的响应方法
 */
public class SettingsUpgradeCancelListener implements UpgradeDialogInterface {
	final SetActivity activity;
	public SettingsUpgradeCancelListener(SetActivity activity,UpgradeDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * The dialog this listener closes, set once in the constructor.
	 */
	private final UpgradeDialog dialog;
	/**
	 * Only closes the dialog; no upgrade is started and nothing is recorded.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
