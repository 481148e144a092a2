/*
 * Shows the home tab bar and gives each of its four tab views a click listener that holds this
 * fragment. The listeners reach the hosting activity's ViewPager through getViewPager. That value
 * is null until onActivityCreated fetches it from MainActivity.
 */
package com.fensaro.zkx.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fensaro.zkx.MainActivity;
import com.fensaro.zkx.R;

import unnamed.HomeTabFirstClickListener;
import unnamed.HomeTabFourthClickListener;
import unnamed.HomeTabSecondClickListener;
import unnamed.HomeTabThirdClickListener;

public class HomeFragment extends Fragment {
	private ViewPager viewPager;
	
	public HomeFragment(){}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared here so that getViewPager returns null, and not a stale pager, until
		// onActivityCreated runs.
		viewPager = null;
	}
	
	public static ViewPager getViewPager(HomeFragment mFragment)
	{
		return mFragment.viewPager;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view  = inflater.inflate(R.layout.home_tab, container, false);
		
		view.findViewById(R.id.tab_homeview).setOnClickListener(new HomeTabFirstClickListener(this));
		view.findViewById(R.id.tab_orderview).setOnClickListener(new HomeTabSecondClickListener(this));
		view.findViewById(R.id.tab_serviceview).setOnClickListener(new HomeTabThirdClickListener(this));
		view.findViewById(R.id.tab_personalview).setOnClickListener(new HomeTabFourthClickListener(this));

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to be MainActivity; any other activity throws
		// ClassCastException.
		viewPager = ((MainActivity)getActivity()).myViewerPager();
	}
}
