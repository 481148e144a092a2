package com.fensaro.zkx.widget;

import android.view.View;

/**
 * Callback type for this dialog's listener fields; receives the clicked view.
 */
public interface SubmitOrderSuccessAlertDialog$MyDialogInt {
	void onClick(View view);

}
