package com.fensaro.zkx.widget;

import android.view.View;

/**
 * Receives the clicked cancel or confirm button while the dialog is still showing.
 */
public interface UpgradeDialog$UpgradeDialogInterface {
	void onClick(View view);
}
