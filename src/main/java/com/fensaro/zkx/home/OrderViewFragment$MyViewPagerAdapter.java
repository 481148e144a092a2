package com.fensaro.zkx.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a fixed list of pages that are already inflated. Pages are attached and detached,
 * never recreated, and each page view is its own key object.
 */
public class OrderViewFragment$MyViewPagerAdapter extends PagerAdapter {

	final OrderViewFragment owner;
	
	private List<View> pageViews;

	public OrderViewFragment$MyViewPagerAdapter(OrderViewFragment owner, List<View> pageViews) {
		this.owner = owner;
		this.pageViews = pageViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView(pageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position), 0);
		return pageViews.get(position);
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
