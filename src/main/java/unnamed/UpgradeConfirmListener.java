/*
 * Upgrade dialog confirm handler. It starts UpgradeService through the main activity and then
 * dismisses the dialog; the started service does not depend on the dialog staying open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fensaro.zkx.MainActivity;
import com.fensaro.zkx.upgrade.UpgradeService;
import com.fensaro.zkx.widget.UpgradeDialog;
import com.fensaro.zkx.widget.UpgradeDialog.UpgradeDialogInterface;

public class UpgradeConfirmListener implements UpgradeDialogInterface {
	
	final MainActivity activity;
	private final UpgradeDialog dialog;
	
	public UpgradeConfirmListener(MainActivity activity, UpgradeDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, UpgradeService.class);
		activity.startService(intent);
		dialog.dismiss();
	}

}
