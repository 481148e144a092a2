package com.fensaro.zkx.widget;

import android.view.View;

/**
 * Callback for a SetOutOrderDialog button; receives the clicked button view.
 */
public interface SetOutOrderDialog$MyDialogInt {
	void onClick(View view);

}
