/*
 * Shows an AlertDialog whose content is a success layout with two text views, and exposes dismiss
 * and isShowing. The dialog is shown first, and the inflated layout then replaces its default
 * content.
 */
package com.fensaro.zkx.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.fensaro.zkx.R;

public class SubmitOrderSuccessAlertDialog implements OnClickListener {
	private Dialog dialog;
	private TextView firstTextView;
	private TextView secondTextView;

	MyDialogInt leftListener = null;
	MyDialogInt rightListener = null;

	public SubmitOrderSuccessAlertDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.dialog_submit_order_success_alert, null);

		// Both text views are kept as fields, but no method here writes to them, so they show what
		// the layout defines.
		firstTextView = (TextView) dialogView
				.findViewById(R.id.submit_order_success_alert_first_view);
		secondTextView = (TextView) dialogView
				.findViewById(R.id.submit_order_success_alert_second_view);

		dialog.setContentView(dialogView);
	}

	/**
	 * Both dismiss and isShowing act on the one dialog created in the constructor.
	 */
	public void dismiss() {
		dialog.dismiss();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	@Override
	public void onClick(View arg0) {
	}

	public interface MyDialogInt {
		void onClick(View view);

	}
}
