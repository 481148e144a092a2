/*
 * Titleless dialog-style screen that sends the user's choice back to the screen that opened it as
 * a result code, then closes.
 */
package com.fensaro.zkx.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.fensaro.zkx.R;
import com.fensaro.zkx.home.OrderViewFragment;

/**
 * 未登录时打开订单页的提示：登录(102)或继续浏览(103)
 */
public class GuestDialog extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_guest);
		findViewById(R.id.guest_login).setOnClickListener(this);
		findViewById(R.id.guest_browse).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.guest_login) {
			setResult(OrderViewFragment.RESULTCODE_LOGIN);
		} else {
			setResult(OrderViewFragment.RESULTCODE_BROWSE);
		}
		finish();
	}
}
