/*
 * Runs a first-launch introduction: four inflated pages in a ViewPager above four dot indicators.
 * MyOnPageChangeListener turns the dots on and off as pages are selected and records the position
 * in currentPage. The start button on the fourth page gets a GuideButtonListener. The static
 * enterMainFromListener gives code outside this class a way into the private enterMainActivity.
 * That method stores isFirstIn as false in the "first_pref" preferences, then opens MainActivity
 * and closes this screen.
 */
package com.fensaro.zkx;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fensaro.zkx.util.GuideViewPagerAdapter;

import java.util.ArrayList;

import unnamed.GuideButtonListener;

/**
 * 引导页，用于第1次打开应用程序
 */

public class GuideActivity extends Activity{
	private ViewPager viewPager;
	private GuideViewPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
	private View page1;
	private View page2;
	private View page3;
	private View page4;
	private Button startButton;
	
	ImageView indicator1, indicator2, indicator3, indicator4;
	
	int currentPage = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
		initListeners();
	}
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent, so the pages belong to no view tree until the pager shows them.
		page1 = inflater.inflate(R.layout.guide_page1, null);
		page2 = inflater.inflate(R.layout.guide_page2, null);
		page3 = inflater.inflate(R.layout.guide_page3, null);
		page4 = inflater.inflate(R.layout.guide_page4, null);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
		pageViews.add(page4);
		pagerAdapter = new GuideViewPagerAdapter(pageViews);
		
		indicator1 = (ImageView)findViewById(R.id.img_indicator1);
		indicator2 = (ImageView)findViewById(R.id.img_indicator2);
		indicator3 = (ImageView)findViewById(R.id.img_indicator3);
		indicator4 = (ImageView)findViewById(R.id.img_indicator4);
		
		// The button is looked up inside page4's own hierarchy; the activity's findViewById would
		// not find it, because page4 is not part of the content view.
		startButton = (Button)page4.findViewById(R.id.btnStart);
	}
	
	private void initListeners() {
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setAdapter(pagerAdapter);
		startButton.setOnClickListener(new GuideButtonListener(this));
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Each case sets the new dot on and its neighbours off, which covers a one-page swipe.
			// Example: moving from page 1 to page 2 turns dot 3 on and dots 2 and 4 off.
			switch (position) {
			case 0:
				indicator1.setImageDrawable(getResources().getDrawable(R.drawable.point_on));
				indicator2.setImageDrawable(getResources().getDrawable(R.drawable.point_off));
				break;
	
			case 1:
				indicator2.setImageDrawable(getResources().getDrawable(R.drawable.point_on));
				indicator1.setImageDrawable(getResources().getDrawable(R.drawable.point_off));
				indicator3.setImageDrawable(getResources().getDrawable(R.drawable.point_off));
				break;
	
			case 2:
				indicator3.setImageDrawable(getResources().getDrawable(R.drawable.point_on));
				indicator2.setImageDrawable(getResources().getDrawable(R.drawable.point_off));
				indicator4.setImageDrawable(getResources().getDrawable(R.drawable.point_off));
				break;
				
			case 3:
				indicator4.setImageDrawable(getResources().getDrawable(R.drawable.point_on));
				indicator3.setImageDrawable(getResources().getDrawable(R.drawable.point_off));
				break;
			default:
				break;
			}
			// Holds the last selected position, 0 to 3 for the four pages.
			currentPage = position;
			
		}

	}
	
	/**
	 * Static bridge that takes the activity explicitly and calls its private enterMainActivity.
	 */
	public static void enterMainFromListener(GuideActivity guideActivity) {
		guideActivity.enterMainActivity();
	}
	private void enterMainActivity() {
		//更新SharedPreferences 设置是否第1次登录为false
		SharedPreferences prefs = getSharedPreferences("first_pref", MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before the next activity starts.
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("isFirstIn", false);
		edit.commit();
		
		// Finishing after the start removes the guide from the back stack, so Back in MainActivity
		// does not return here.
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		GuideActivity.this.startActivity(intent);
		GuideActivity.this.finish();
	}
}
