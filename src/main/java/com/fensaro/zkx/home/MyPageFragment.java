/*
 * Shows the account screen and sends taps on its buttons to the login, registration, password,
 * personal-information and settings activities, or to a logout confirmation. onCreateView inflates
 * the layout, makes this fragment the single click listener for every button and initialises
 * DbManager. onResume then reads the first row of the user table and switches which buttons and
 * panels are visible. The static ACCOUNT field is refreshed from that row, so other code can read
 * the current account without a fragment reference.
 */
package com.fensaro.zkx.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fensaro.db.DbManager;
import com.fensaro.zkx.Data.UserManager;
import com.fensaro.zkx.R;
import com.fensaro.zkx.mypage.InputTelNumberActivity;
import com.fensaro.zkx.mypage.LoginActivity;
import com.fensaro.zkx.mypage.ModifyPasswordActivity;
import com.fensaro.zkx.mypage.ModifyPerInforActivity;
import com.fensaro.zkx.mypage.SetActivity;

import unnamed.LogoutDialogListener;

/**
 * Account page. When logged out it shows login and register entry points; when logged in it shows
 * the account panels and logout. The state is reread from the local "user" table on every resume.
 */
public class MyPageFragment extends Fragment implements OnClickListener {

	/**
	 * Log tag taken from the runtime class name rather than a fixed string.
	 */
	private final String tag = this.getClass().getSimpleName();
	private View rootView = null;
	private Button loginButton;
	private Button logoutButton;
	private Button registerButton;
	private Button passwordButton;
	private Button perInfoButton;
	private Button settingsButton;
	private RelativeLayout loggedInPanel;
	private RelativeLayout extraPanel;
	/**
	 * Holds the login column of the first user row. Only the value 1 counts as logged in, so -1, 0
	 * or any other value gives the logged-out layout.
	 */
	private int loginState = -1; // 未登录
	/**
	 * Account of the first user row, written on each onResume that finds a row. It keeps its
	 * previous value when the table is empty.
	 */
	public static String ACCOUNT = "";
	public static String ACCOUNT_GET_CAPTCHA = "";
	
	/**
	 * Static accessors hand the private views to code that holds a fragment reference. They return
	 * null until onCreateView has run initViews.
	 */
	public static Button getLoginButton(MyPageFragment mPageFragment) {
		return mPageFragment.loginButton;
	}
	public static Button getRegisterButton(MyPageFragment mPageFragment) {
		return mPageFragment.registerButton;
	}
	public static Button getLogoutButton(MyPageFragment mPageFragment) {
		return mPageFragment.logoutButton;
	}
	public static RelativeLayout getLoggedInPanel(MyPageFragment mPageFragment) {
		return mPageFragment.loggedInPanel;
	}
	public static RelativeLayout getExtraPanel(MyPageFragment mPageFragment) {
		return mPageFragment.extraPanel;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_my_page, container, false);
		initViews();
		// DbManager is initialised here, before onResume queries it, because the lifecycle runs
		// onCreateView first.
		DbManager.init(getActivity());
		return rootView;
	}
	
	/**
	 * 初始化所有控件
	 * 
	 */
	private void initViews()  {
		
		// Register is wired to the button with the mid_reload id. Every id looked up here must
		// exist in fragment_my_page, or the setOnClickListener calls below hit a null view.
		loginButton = (Button) rootView.findViewById(R.id.my_page_login_btn);
		logoutButton = (Button) rootView.findViewById(R.id.my_page_logout_btn);
		registerButton = (Button) rootView.findViewById(R.id.my_page_mid_reload_btn);
		passwordButton = (Button)rootView.findViewById(R.id.my_page_password_modification);
		perInfoButton = (Button)rootView.findViewById(R.id.my_page_personal_information_btn);
		settingsButton = (Button)rootView.findViewById(R.id.my_page_settings_btn);
		loginButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		passwordButton.setOnClickListener(this);
		perInfoButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		loggedInPanel = (RelativeLayout) rootView.findViewById(R.id.my_page_top_panel);
		extraPanel = (RelativeLayout) rootView.findViewById(R.id.my_page_mid_panel_main);
	}
	
	@Override
	public void onClick(View v) {
		// Each branch except logout builds an intent that is started after the switch. Logout
		// returns early because it only opens a dialog.
		Intent intent = null;
		switch(v.getId()) {
		// 注册
		case R.id.my_page_mid_reload_btn:
			intent = new Intent(getActivity(), InputTelNumberActivity.class);
			// Passes UserManager's register captcha type under the getCaptchaType key.
			intent.putExtra("getCaptchaType", UserManager.GET_CAPTCHA_TYPE_REGISTER);
			break;
		// 登录
		case R.id.my_page_login_btn:
			intent = new Intent(getActivity(), LoginActivity.class);
			break;
		// 修改个人信息
		case R.id.my_page_personal_information_btn:
			intent = new Intent(getActivity(), ModifyPerInforActivity.class);
			break;
		// 退出
		case R.id.my_page_logout_btn:
			showLogoutDialog();
			return;
		case R.id.my_page_password_modification:
			intent = new Intent(getActivity(), ModifyPasswordActivity.class);
			break;
		// 设置
		case R.id.my_page_settings_btn:
			intent = new Intent(getActivity(), SetActivity.class);
			break;
		}
		startActivity(intent);
	}
	
	/**
	 * 弹出对话框  确认退出
	 */
	private void showLogoutDialog() {
		// Cancel has no listener, so it only dismisses the dialog. Confirm hands the work to a
		// LogoutDialogListener that is given this fragment.
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle("提醒");
		dialog.setMessage("您确定要退出吗?");
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("确定", new LogoutDialogListener(this));
		dialog.show();
	}
	
	// sqlit读取用户是否登录的代码
	@Override
	public void onResume() {
		// Only the first row is read. A null cursor and an empty table both fall to the logged-out
		// branch.
		Cursor cursor = DbManager.query("user", null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) { 
			// 找到登录状态
			loginState = cursor.getInt(cursor
					.getColumnIndex("login"));
			ACCOUNT = cursor.getString(cursor
					.getColumnIndex("account"));
		} else {
			loginState = -1; // 未登录
		}
		// Logged out shows login and register and hides logout and both panels. The logged-in
		// branch is the exact inverse.
		if (loginState != 1) {
			loginButton.setVisibility(View.VISIBLE);
			registerButton.setVisibility(View.VISIBLE);
			logoutButton.setVisibility(View.GONE);
			loggedInPanel.setVisibility(View.GONE);
			extraPanel.setVisibility(View.GONE);
		} else // 如果已经登录, 显示用户基本信息
		{
			loginButton.setVisibility(View.GONE);
			registerButton.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
			loggedInPanel.setVisibility(View.VISIBLE);
			extraPanel.setVisibility(View.VISIBLE);
			Log.i(tag, "用户登录状态为\"登录\"" );
		}
		// The cursor is closed after either branch, including when it had no rows.
		if (cursor != null) {
			cursor.close();
		}
		super.onResume();
	}
}
