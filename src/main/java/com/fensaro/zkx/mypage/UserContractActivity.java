/*
 * Shows the user agreement layout; the only listener set is on the back button, and any click it
 * receives finishes the screen.
 */
package com.fensaro.zkx.mypage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.fensaro.zkx.R;

/**
 * 用户协议
 */
public class UserContractActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_contract);
		findViewById(R.id.user_contract_back_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
