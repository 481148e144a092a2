/*
 * Upgrade dialog button handler that only dismisses the dialog it was built with. It starts
 * nothing, so declining leaves the app as it is.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.MainActivity;
import com.fensaro.zkx.widget.UpgradeDialog;
import com.fensaro.zkx.widget.UpgradeDialog.UpgradeDialogInterface;

public class UpgradeCancelListener implements UpgradeDialogInterface {
	
	final MainActivity activity;
	private final UpgradeDialog dialog;
	
	public UpgradeCancelListener(MainActivity activity, UpgradeDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
