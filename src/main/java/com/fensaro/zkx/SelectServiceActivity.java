/*
 * Builds a screen for choosing between a departure ("set out") service and an arrival service at
 * one station. onCreate reads the station name and a sequence status from the intent extras and
 * uses the status to pick which fragment goes into the service container, which tab is highlighted
 * and which tab row is hidden. Taps on the tabs later swap the fragments, with guards that match
 * the hidden rows. A touch outside a focused EditText hides the soft keyboard.
 */
package com.fensaro.zkx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.zkx.home.ArriveFragment;
import com.fensaro.zkx.home.SetOutFragment;

public class SelectServiceActivity extends FragmentActivity implements android.view.View.OnClickListener {
	SetOutFragment setOutFragment;
	ArriveFragment arriveFragment;
	/**
	 * Holds the most recent transaction; a committed FragmentTransaction cannot be committed
	 * again, so each tab switch begins a new one.
	 */
	android.support.v4.app.FragmentTransaction transaction;
	RelativeLayout arriveLayout;
	RelativeLayout setOutLayout;
	TextView setOutContent;
	TextView arriveContent;
	int selectedTab;
	FragmentManager fragmentManager;
	TextView setOutTab;
	TextView arriveTab;
	/**
	 * Station position from the launching intent: per the branch comments, "0" is a start station,
	 * "1" a terminal and anything else an intermediate station. It decides the default tab, the
	 * hidden row and which tab clicks are refused.
	 */
	String sequenceStatus;

	TextView stationNameView;

	private ImageView backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_selectservice);
		stationNameView = (TextView) findViewById(R.id.xc_stationnameview);

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		// 获取Bundle内容，判断站点类型
		Intent mIntent = getIntent();
		Bundle mBundle = mIntent.getExtras();
		// The intent must carry extras with "sequence_status"; if the value is null, the equals
		// calls below throw NullPointerException.
		sequenceStatus = mBundle.getString("sequence_status");
		String stationName = mBundle.getString("station_name");
		stationNameView.setText(stationName);

		setOutContent = (TextView) findViewById(R.id.setoutContent);
		arriveContent = (TextView) findViewById(R.id.arriveContent);
		setOutTab = (TextView) findViewById(R.id.xc_setouttab);
		arriveTab = (TextView) findViewById(R.id.xc_arrivetab);
		setOutLayout = (RelativeLayout) findViewById(R.id.xc_setoutlayout);
		arriveLayout = (RelativeLayout) findViewById(R.id.xc_arrivelayout);
		setOutTab.setClickable(true);
		setOutTab.setOnClickListener(this);
		arriveTab.setClickable(true);
		arriveTab.setOnClickListener(this);
		setOutFragment = new SetOutFragment();
		arriveFragment = new ArriveFragment();

		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();

		// 根据站点类型，分别进行初始化

		if (!sequenceStatus.equals("1")) { // 起始站和中间站，默认选中出发服务
			selectedTab = 0;
			setOutTab.setTextColor(getResources().getColor(
					R.color.xc_tab2selected));
			arriveTab.setTextColor(getResources().getColor(
					R.color.xc_tab2normal));
			setOutContent.setVisibility(View.VISIBLE);
			arriveContent.setVisibility(View.GONE);
			transaction.replace(R.id.xc_servicefragment, setOutFragment);
		} else { // 终点站只能默认选中到达服务
			selectedTab = 1;
			arriveTab.setTextColor(getResources().getColor(
					R.color.xc_tab2selected));
			setOutTab.setTextColor(getResources().getColor(
					R.color.xc_tab2normal));
			arriveContent.setVisibility(View.VISIBLE);
			setOutContent.setVisibility(View.GONE);
			transaction.replace(R.id.xc_servicefragment, arriveFragment);
		}

		// 根据站点类型，去掉不相关选项
		if (sequenceStatus.equals("0")) { // 起始站
			arriveLayout.setVisibility(View.GONE); // 去掉到达服务选项
		} else if (sequenceStatus.equals("1")) { // 终点站
			setOutLayout.setVisibility(View.GONE); // 去掉出发服务选项
		}

		// One commit puts the initial fragment in place, and replace keeps a single fragment in
		// the container.
		transaction.commit();
	}

	// 实现Activity中点击键盘外的话，键盘自动隐藏
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Only the initial press is checked, and the event always goes on to super so the touched
		// view still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			View view = getCurrentFocus();

			// isOutsideEditText returns true only for a non-null focused EditText, so view is not
			// null when its window token is read.
			if (isOutsideEditText(view, ev))

				hideKeyboard(view.getWindowToken());

		}

		return super.dispatchTouchEvent(ev);

	}

	/**
	 * Returns true when the focused view is an EditText and the touch lies outside the rectangle
	 * built from getLocationInWindow and the view's size. The comparisons are strict, so a touch
	 * exactly on an edge counts as outside. A null or non-EditText focus gives false.
	 */
	private boolean isOutsideEditText(View view, MotionEvent event) {

		boolean result = false;

		if (view != null && view instanceof EditText) {

			int location[] = { 0, 0 };

			view.getLocationInWindow(location);

			int left = location[0], top = location[1], bottom = top

					+ view.getHeight(), right = left + view.getWidth();

			if (event.getX() > left && event.getX() < right

					&& event.getY() > top && event.getY() < bottom) {

			} else

				result = true;

		}

		return result;

	}

	private void hideKeyboard(IBinder token) {

		if (token != null) {

			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			im.hideSoftInputFromWindow(token,

					InputMethodManager.HIDE_NOT_ALWAYS);

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.xc_setouttab:
			// Each guard matches a hidden row, so a refused tab only shows a toast and leaves the
			// current fragment and colours unchanged.
			if (!sequenceStatus.equals("1")) { // 终点站不允许预订出发服务
				transaction = fragmentManager.beginTransaction();
				selectedTab = 0;
				setOutTab.setTextColor(getResources().getColor(
						R.color.xc_tab2selected));
				arriveTab.setTextColor(getResources().getColor(
						R.color.xc_tab2normal));
				setOutContent.setVisibility(View.VISIBLE);
				arriveContent.setVisibility(View.GONE);
				transaction.replace(R.id.xc_servicefragment, setOutFragment);
				transaction.commit();
			} else {
				Toast.makeText(this, "终点站只能预订到达服务！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.xc_arrivetab:
			if (!sequenceStatus.equals("0")) { // 起始站不允许预定到达服务
				transaction = fragmentManager.beginTransaction();
				selectedTab = 1;
				arriveTab.setTextColor(getResources().getColor(
						R.color.xc_tab2selected));
				setOutTab.setTextColor(getResources().getColor(
						R.color.xc_tab2normal));
				arriveContent.setVisibility(View.VISIBLE);
				setOutContent.setVisibility(View.GONE);
				transaction.replace(R.id.xc_servicefragment, arriveFragment);
				transaction.commit();
			} else {
				Toast.makeText(this, "起始站只能预订出发服务！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
