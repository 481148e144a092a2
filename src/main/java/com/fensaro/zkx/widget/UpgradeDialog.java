/*
 * Asks whether to install an upgrade, using an AlertDialog whose window content is inflated from
 * dialog_upgrade. The constructor inflates the layout, shows the dialog, sets the window content
 * and fills the prompt with the remote version name from UpgradeConfig. Callers attach callbacks
 * with setCancelBtn and setConfirmBtn, and onClick routes each button click by view id. Closing
 * the dialog is left to the caller through dismiss.
 */
package com.fensaro.zkx.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.zkx.R;
import com.fensaro.zkx.upgrade.UpgradeConfig;

public class UpgradeDialog implements OnClickListener {
	private RelativeLayout contentView = null;
	private Dialog dialog = null;
	private Button cancelButton;
	private Button confirmButton;
	private TextView messageView;
	
	UpgradeDialogInterface cancelListener = null;
	UpgradeDialogInterface confirmListener = null;
	
	public UpgradeDialog(Context context) {
		// The cast requires the layout's root to be a RelativeLayout, otherwise a
		// ClassCastException is thrown.
		contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
		
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		// The content is set on the window after show, so it replaces the layout the AlertDialog
		// installs when shown.
		dialog.getWindow().setContentView(contentView);
		
		cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
		confirmButton = (Button) contentView.findViewById(R.id.btnConfirm);
		
		messageView = (TextView) contentView.findViewById(R.id.txtTip);
		// The version name is read once here, so later changes to
		// UpgradeConfig.APK_REMOTE_VERSION_NAME do not update the text.
		messageView.setText("检测到新版本" + UpgradeConfig.APK_REMOTE_VERSION_NAME + ",是否现在更新?");
		
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * Calling again replaces the earlier callback, and clicking does not dismiss the dialog by
	 * itself.
	 */
	public void setCancelBtn(UpgradeDialogInterface listener) {
		this.cancelListener = listener;
	}
	
	public void setConfirmBtn(UpgradeDialogInterface listener) {
		this.confirmListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id, and any id other than the two buttons falls to default and is
		// ignored.
		switch (v.getId()) {
		case R.id.btnCancel:
			cancelListener.onClick(v);
			break;

		case R.id.btnConfirm:
			confirmListener.onClick(v);
			break;
		default:
			break;
		}
	}
	
	public void dismiss() {
		dialog.dismiss();
	}

	public interface UpgradeDialogInterface {
		void onClick(View view);
	}
}
