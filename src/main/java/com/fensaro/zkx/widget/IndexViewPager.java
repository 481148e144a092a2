/*
 * A ViewPager whose swipe paging stays off until setScanScroll(true) is called. While it is off,
 * both touch entry points return false, so the pager neither intercepts nor handles drags.
 * setCurrentItem still pages either way.
 */
package com.fensaro.zkx.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的ViewPager
 * 
 */
public class IndexViewPager extends ViewPager {

	private boolean scanScrollEnabled = false; // 是否允许滑动

	public IndexViewPager(Context context) {
		super(context);
	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean scanScroll) {
		this.scanScrollEnabled = scanScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves touches unconsumed, and because interception is off as well,
		// child views still get their taps.
		return this.scanScrollEnabled ? super.onTouchEvent(ev) : false;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return this.scanScrollEnabled ? super.onInterceptTouchEvent(ev)
				: false;
	}

}
