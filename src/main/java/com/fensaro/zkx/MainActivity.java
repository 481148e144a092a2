/*
 * Hosts the main screen: a four-tab bar over a ViewPager whose fragments come from
 * HomeViewPagerAdapter. onCreate builds the views and takes the starting tab from the "fragId"
 * intent extra. It then opens the database through DbManager.init and checks for a newer version.
 * Each onResume reads the first row of the user table to set account and loggedIn, which the
 * public getters expose. Tab clicks highlight one TextView and move the pager, and static
 * accessors expose currentTab, loggedIn and the tab views to code that holds the activity.
 * dispatchTouchEvent hides the soft keyboard when a tap lands outside the focused EditText.
 */
package com.fensaro.zkx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.db.DbDao;
import com.fensaro.db.DbManager;
import com.fensaro.zkx.home.HomeViewPagerAdapter;
import com.fensaro.zkx.home.OrderViewFragment;
import com.fensaro.zkx.upgrade.UpgradeConfig;
import com.fensaro.zkx.widget.UpgradeDialog;

import unnamed.MainHandler;
import unnamed.UpgradeConfirmListener;
import unnamed.UpgradeCancelListener;
import unnamed.MainPageChangeListener;

public class MainActivity extends FragmentActivity implements View.OnClickListener{
	
	/**
	 * -1 is the default for the "fragId" extra and means that no tab was requested.
	 */
	public static final int TAB_INDEX_TAB_NULL = -1;
	public static final int TAB_INDEX_TAB_1 = 0;
	public static final int TAB_INDEX_TAB_2 = 1;
	public static final int TAB_INDEX_TAB_3 = 2;
	public static final int TAB_INDEX_TAB_4 = 3;
	
	public static final int TAB_COUNT = 4;
	
	//注册当前的fragment的索引
	private int currentTab;
	
	/**
	 * Set only in onResume: true when the user table has at least one row.
	 */
	private boolean loggedIn;
	public final String TAG = "Home_Activity";
	
	//用来管理multifragment()的类
	private HomeViewPagerAdapter homeAdapter;
	private ViewPager viewPager;
	/**
	 *用户名
	 *
	 */
		
	private String account;
	/**
	 *获取fragment中的布局1
	 *
	 */		
	private TextView tab1View;

	/**
	 *获取fragment中的布局2
	 *
	 */
	private TextView tab2View;
	/**
	 *获取fragment中的布局3
	 *
	 */
	private TextView tab3View;
	/**
	 *获取fragment中的布局4
	 *
	 */
	private TextView tab4View;
	
	/**
	 * Records the id of the last view passed to onClick.
	 */
	private int lastClickedId;
	
	private View tabBar;
	
	private int defaultTab = 0;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		initViews();
		// This runs before onResume, so the static handles are ready when onResume queries the
		// user table.
		DbManager.init(this);
		checkUpgrade();
		
	}
	
	public ViewPager myViewerPager(){
		return viewPager;
	}
	
	public Handler myUIHandler(){
		return myhandle;
	}
	public String getAccount(){
		return account;
	}
	
	public boolean isLogin(){
		return loggedIn;
	}
	
	private void initViews() {
		tabBar = findViewById(R.id.main_tab_bar);
		tab1View = (TextView)tabBar.findViewById(R.id.main_tab_1);
		tab2View = (TextView)tabBar.findViewById(R.id.main_tab_2);		
		tab3View = (TextView)tabBar.findViewById(R.id.main_tab_3);
		tab4View = (TextView)tabBar.findViewById(R.id.main_tab_4);

		tab1View.setSelected(true);		
		
		tab1View.setOnClickListener(this);
		tab2View.setOnClickListener(this);
		tab3View.setOnClickListener(this);
		tab4View.setOnClickListener(this);
		
		viewPager = (ViewPager)findViewById(R.id.viewpager_home);
		// myhandle is a field initializer, so it already exists when onCreate reaches this line
		// and the adapter receives a live handler.
		homeAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), myhandle);
		viewPager.setAdapter(homeAdapter);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		// Example: fragId 2 makes currentTab 2 and shows the third page; a missing extra gives -1,
		// which falls back to the first tab.
		int newtabID = getIntent().getIntExtra("fragId",TAB_INDEX_TAB_NULL);
		if(newtabID > TAB_INDEX_TAB_NULL){
			currentTab = newtabID;
		}
		else
		{
			currentTab = TAB_INDEX_TAB_1;
		}
		viewPager.setCurrentItem(currentTab);
	}

	/**
	 * 点击屏幕空白区域隐藏软键盘
	 * */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, so this happens once per gesture. The event always goes on
		// to super, so normal touch handling is unchanged.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// v may be null; isTouchOutsideEditText returns false then, so getWindowToken is never
			// called on null.
			View v = getCurrentFocus(); // 得到当前页面的焦点 ,ps:有输入框的页面焦点一般会被输入框占据
			if (isTouchOutsideEditText(v, ev)) {
				// 焦点不在输入框中，隐藏键盘
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	/** * 获取焦点所在的view, 判断是否属于输入框, 是则需要隐藏键盘*/
	private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
		boolean isOutside = false;
		if (v != null && (v instanceof EditText)) {
			// EditText为输入框, 当输入框有焦点时, 触摸了输入框, 则焦点不隐藏键盘， 反之点击了输入框外，焦点隐藏键盘
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			// Example: an EditText at (100,200) sized 300 by 50 gives left 100, right 400, top 200
			// and bottom 250, so a tap at (50,220) is outside. The strict comparisons also count a
			// tap exactly on an edge as outside.
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left	+ v.getWidth();
			if (!(ev.getX() > left && ev.getX() < right&& ev.getY() > top && ev.getY() < bottom)) {
				// 点击位置在输入框外
				isOutside = true;
			}
		}
		return isOutside; 
	}
	/**
	 * 隐藏软键盘的方法
	 * */
	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// With HIDE_NOT_ALWAYS, the system keeps a keyboard open if the user opened it
			// explicitly.
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void checkUpgrade(){
		// A fresh UpgradeConfig is built on every onCreate, so the check repeats each time the
		// activity is created.
		UpgradeConfig mconf = new UpgradeConfig(this);
		// The dialog and its two listeners are set up only when hasNewerVersion() returns true.
		if(mconf.hasNewerVersion()){
			UpgradeDialog upgradeDialog = new UpgradeDialog(this);
			upgradeDialog.setConfirmBtn(new UpgradeConfirmListener(this,upgradeDialog));
			upgradeDialog.setCancelBtn(new UpgradeCancelListener(this,upgradeDialog));
		}			
	}
	
	@Override
	protected void onResume() {
		// All columns are fetched with no filter. Only the first row is read, so any stored user
		// counts as logged in.
		Cursor cursor = DbManager.query(DbDao.TABLE_NAME_USER, null, null, null,
				null);
		if (cursor != null && cursor.moveToFirst()) {
			account = cursor.getString(cursor.getColumnIndex("account"));
			loggedIn = true;
		} else {
			loggedIn = false;
			account = "";
		}
		// The cursor is closed whether or not a row was found.
		if (cursor != null) {
			cursor.close();
		}
		super.onResume();
	}
	
	@SuppressLint("HandlerLeak")
	public Handler myhandle = new MainHandler(this);
										
	@Override
    public void onClick(View v) {
		lastClickedId = v.getId();
        // Each case marks exactly one tab selected and moves the pager to the matching index 0 to
        // 3.
        switch(v.getId()) {
        case R.id.main_tab_1:
            tab1View.setSelected(true);
            tab2View.setSelected(false);
            tab3View.setSelected(false);
            tab4View.setSelected(false);
            currentTab = TAB_INDEX_TAB_1;
            viewPager.setCurrentItem(currentTab);            
            break;
        case R.id.main_tab_2:
            tab1View.setSelected(false);
            tab2View.setSelected(true);
            tab3View.setSelected(false);
            tab4View.setSelected(false);
            currentTab = TAB_INDEX_TAB_2;
            viewPager.setCurrentItem(currentTab);
            break;
        case R.id.main_tab_3:
            tab1View.setSelected(false);
            tab2View.setSelected(false);
            tab3View.setSelected(true);
            tab4View.setSelected(false);
            currentTab = TAB_INDEX_TAB_3;
            viewPager.setCurrentItem(currentTab);
            break;
        case R.id.main_tab_4:
            tab1View.setSelected(false);
            tab2View.setSelected(false);
            tab3View.setSelected(false);
            tab4View.setSelected(true);
            currentTab = TAB_INDEX_TAB_4;
            viewPager.setCurrentItem(currentTab);
            break;

        default:
            break;
        }
    }

	/**
	 * These static accessors read and write private state for code that holds a MainActivity
	 * reference.
	 */
	public static void setCurrentTab(MainActivity mainActivity, int index) {
		mainActivity.currentTab = index;
	}

	public static int getCurrentTab(MainActivity mainActivity) {
		return mainActivity.currentTab;
	}

	public static boolean isLoggedIn(MainActivity mainActivity) {
		return mainActivity.loggedIn;
	}

	public static TextView getTab1View(MainActivity mainActivity) {
		return mainActivity.tab1View;
	}

	public static TextView getTab2View(MainActivity mainActivity) {
		return mainActivity.tab2View;
	}

	public static TextView getTab3View(MainActivity mainActivity) {
		return mainActivity.tab3View;
	}

	public static TextView getTab4View(MainActivity mainActivity) {
		return mainActivity.tab4View;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULTCODE_LOGIN moves the pager to the fourth page, and RESULTCODE_BROWSE only shows a
		// toast. Other result codes are ignored.
		if(resultCode == OrderViewFragment.RESULTCODE_LOGIN){
			viewPager.setCurrentItem(TAB_INDEX_TAB_4);
		}
		else if(resultCode == OrderViewFragment.RESULTCODE_BROWSE){
			Toast.makeText(this, "继续浏览", Toast.LENGTH_SHORT).show();
		}
	}
}
