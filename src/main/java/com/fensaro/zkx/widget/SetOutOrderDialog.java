/*
 * Wraps an AlertDialog that shows one order's details (price, title, set-out station, receive
 * place and time, name, phone) in an inflated layout with up to two buttons. The constructor shows
 * the dialog, looks up every view and then installs the layout as content. The text setters write
 * straight into those views. Both buttons start hidden; setLeftButton and setRightButton reveal
 * one with a label and store its callback, and clicks come back through this object's onClick to
 * that callback.
 */
package com.fensaro.zkx.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.fensaro.zkx.R;

public class SetOutOrderDialog implements OnClickListener {

	private Dialog dialog;
	private Button leftButton;
	private Button rightButton;
	private TextView orderPriceView;
	private TextView titleView;
	private TextView setOutStationView;
	private TextView receivePlaceView;
	private TextView receiveTimeView;
	private TextView orderNameView;
	private TextView orderPhoneView;

	MyDialogInt leftListener = null;
	MyDialogInt rightListener = null;

	public SetOutOrderDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its content is set, and setContentView at the end of the
		// constructor then replaces the layout the AlertDialog installs when first shown.
		dialog.show();
		// Inflated with a null parent, so the root view gets no layout params from a container.
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.dialog_set_out_order, null);

		leftButton = (Button) dialogView.findViewById(R.id.btnLeft);
		rightButton = (Button) dialogView.findViewById(R.id.btnRight);

		// Both buttons share this object as listener, and onClick tells them apart.
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		// buttons stay hidden until a label is set for them
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);

		orderPriceView = (TextView) dialogView.findViewById(R.id.order_price);
		titleView = (TextView) dialogView.findViewById(R.id.title);
		setOutStationView = (TextView) dialogView
				.findViewById(R.id.set_out_station);
		receivePlaceView = (TextView) dialogView
				.findViewById(R.id.receive_place);
		receiveTimeView = (TextView) dialogView.findViewById(R.id.receive_time);
		orderNameView = (TextView) dialogView.findViewById(R.id.order_name);
		orderPhoneView = (TextView) dialogView.findViewById(R.id.order_phone);

		dialog.setContentView(dialogView);
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	/**
	 * A null or empty label changes nothing: the button stays as it was and any earlier label and
	 * listener are kept, e.g. setLeftButton("", l) leaves a hidden button hidden.
	 */
	public void setLeftButton(String leftString, MyDialogInt listener) {
		if (leftString != null && !leftString.equals("")) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(leftString);
			this.leftListener = listener;
		}

	}
	
	/**
	 * Only clickability changes; visibility, label and listener stay as they are.
	 */
	public void setLeftButtonClickable(boolean clickable) {
		leftButton.setClickable(clickable);
	}

	public void setRightButton(String rightString, MyDialogInt listener) {
		if (rightString != null && !rightString.equals("")) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(rightString);
			this.rightListener = listener;
		}
	}

	public void setOrderPrice(String value) {
		this.orderPriceView.setText(value);
	}

	public void setTitle(String value) {
		this.titleView.setText(value);
	}

	public void setSetOutStation(String value) {
		this.setOutStationView.setText(value);
	}

	public void setReceivePlace(String value) {
		this.receivePlaceView.setText(value);
	}

	public void setReceiveTime(String value) {
		this.receiveTimeView.setText(value);
	}

	public void setOrderName(String value) {
		this.orderNameView.setText(value);
	}

	public void setOrderPhone(String value) {
		this.orderPhoneView.setText(value);
	}

	@Override
	public void onClick(View v) {
		// Compares view references, not ids, so a click from any other view does nothing.
		if (v == leftButton) {
			leftListener.onClick(v);
		} else if (v == rightButton) {
			rightListener.onClick(v);
		}
	}

	/**
	 * The callback receives the clicked button view.
	 */
	public interface MyDialogInt {
		void onClick(View view);
	}
}
