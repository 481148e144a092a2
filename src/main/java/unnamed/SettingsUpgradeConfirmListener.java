/*
 * Handles the confirm button of SetActivity's upgrade dialog. It hands the upgrade work to
 * UpgradeService as a started service and then closes the dialog passed in at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fensaro.zkx.mypage.SetActivity;
import com.fensaro.zkx.upgrade.UpgradeService;
import com.fensaro.zkx.widget.UpgradeDialog;
import com.fensaro.zkx.widget.UpgradeDialog.UpgradeDialogInterface;

/**
 *确定更新按钮的响应方法
 */
public class SettingsUpgradeConfirmListener implements UpgradeDialogInterface {
	final SetActivity activity;
	public SettingsUpgradeConfirmListener(SetActivity activity,UpgradeDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final UpgradeDialog dialog;
	/**
	 * Starts the upgrade service with an explicit intent and no extras, then closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		// The activity is the context both for building the intent and for starting the service.
		Intent intent = new Intent(activity, UpgradeService.class);
		activity.startService(intent);
		// Dismissed only after startService has been called, so the service is already requested
		// when the dialog goes.
		dialog.dismiss();
	}
}
