/*
 * Wraps an AlertDialog that shows the login layout. The constructor creates and shows the dialog
 * right away, inflates the layout into it and points both buttons' clicks at this object. onClick
 * then forwards each click to the listener registered through setLeftButton or setRightButton, and
 * dismiss and isShowing delegate to the wrapped dialog.
 */
package com.fensaro.zkx.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fensaro.zkx.R;

/**
 * 登录弹窗
 * 
 */
public class AlertLoginDialog implements View.OnClickListener {
	private TextView titleView;
	private TextView messageView;
	private Button leftButton;
	private Button rightButton;

	private Dialog dialog;
	/**
	 * Both start as null and are only filled in by the setters; onClick calls whichever one
	 * belongs to the clicked button.
	 */
	MyDialogInt leftButtonListener = null;
	MyDialogInt rightButtonListener = null;

	public AlertLoginDialog(Context context) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its content is set, so a caller gets an already visible
		// dialog straight from the constructor.
		dialog.show();
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_alert_login, null);
		titleView = (TextView) layout.findViewById(R.id.alert_dialog_title);
		messageView = (TextView) layout
				.findViewById(R.id.alert_dialog_message);
		leftButton = (Button) layout.findViewById(R.id.alert_left_button);
		rightButton = (Button) layout.findViewById(R.id.alert_right_button);
		dialog.setContentView(layout);
		this.dialog = dialog;
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
    /**
     * 设置左边按钮监听
     * @param listener
     */
	public void setLeftButton(MyDialogInt listener) {
		leftButtonListener = listener;
	}
    /**
     * 设置右边按钮监听
     * @param listener
     */
	public void setRightButton(MyDialogInt listener) {
		rightButtonListener = listener;
	}
    /**
     * 取消对话框
     */
	public void dismiss() {
		dialog.dismiss();
	}
    /**
     * 对话框是否在显示
     * @return
     */
	public boolean isShowing() {
		return dialog.isShowing();
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by comparing the view reference with the two stored buttons, and
		// the same view is passed on to the listener.
		if (v == leftButton) {
			leftButtonListener.onClick(v);
		} else if (v == rightButton) {
			rightButtonListener.onClick(v);
		}
	}

	/**
	 * 登录弹窗按钮监听器
	 * 
	 */
	public interface MyDialogInt {
		public void onClick(View v);
	}

}
