/*
 * Supplies the four main pages of the home ViewPager by position: the search page, the order page,
 * the service page and the personal page. getItem creates a new fragment for each call, and
 * getCount keeps the pager to positions 0 to 3.
 */
package com.fensaro.zkx.home;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {
	Handler handler;
	public HomeViewPagerAdapter(FragmentManager fm, Handler handler) {
		super(fm);
		this.handler = handler;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new HomeViewFragment();
                break;
            case 1:
            	fragment = new OrderViewFragment();
                break;
            case 2:
            	fragment = new ServiceFragment();
                break;
            case 3:
            	fragment = new MyPageFragment();
                break;
            default:
               // Any position outside 0 to 3 throws, so getCount must not go above the number of
               // cases.
               throw new IllegalStateException("No fragment at position " + position);
        }
        return fragment;
	}

	@Override
	public int getCount() {
		// Must equal the number of cases in getItem.
		return 4;
	}

}
