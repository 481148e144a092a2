/*
 * Keeps the four tab views of MainActivity in step with the ViewPager. When a page is selected,
 * only the matching tab view is marked selected, and the page index is stored as the activity's
 * current tab. If the second tab is selected while the user is not logged in, GuestDialog is
 * opened for a result. Scroll callbacks are ignored.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.fensaro.zkx.MainActivity;
import com.fensaro.zkx.order.GuestDialog;

public class MainPageChangeListener implements OnPageChangeListener {
		
	final MainActivity activity;
	
	public MainPageChangeListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageSelected(int i) {
		// An index that matches none of the four tab constants changes no tab view, but it is
		// still stored below.
		switch(i) {
		case MainActivity.TAB_INDEX_TAB_1:
			MainActivity.getTab1View(activity).setSelected(true);
			MainActivity.getTab2View(activity).setSelected(false);
			MainActivity.getTab3View(activity).setSelected(false);
			MainActivity.getTab4View(activity).setSelected(false);
			break;
		case MainActivity.TAB_INDEX_TAB_2:
			MainActivity.getTab1View(activity).setSelected(false);
			MainActivity.getTab2View(activity).setSelected(true);
			MainActivity.getTab3View(activity).setSelected(false);
			MainActivity.getTab4View(activity).setSelected(false);
			break;
		case MainActivity.TAB_INDEX_TAB_3:
			MainActivity.getTab1View(activity).setSelected(false);
			MainActivity.getTab2View(activity).setSelected(false);
			MainActivity.getTab3View(activity).setSelected(true);
			MainActivity.getTab4View(activity).setSelected(false);
			break;
		case MainActivity.TAB_INDEX_TAB_4:
			MainActivity.getTab1View(activity).setSelected(false);
			MainActivity.getTab2View(activity).setSelected(false);
			MainActivity.getTab3View(activity).setSelected(false);
			MainActivity.getTab4View(activity).setSelected(true);
			break;
		}
		
		MainActivity.setCurrentTab(activity, i);
		
		// The tab is read back from the activity, so this check uses the value that setCurrentTab
		// has just stored.
		if (MainActivity.getCurrentTab(activity) == MainActivity.TAB_INDEX_TAB_2 && MainActivity.isLoggedIn(activity) == false) {//切换到订单界面时，如果未登录，提示登录
			Intent login_intent = new Intent(activity, GuestDialog.class);
			// GuestDialog answers with RESULTCODE_LOGIN or RESULTCODE_BROWSE, which
			// MainActivity.onActivityResult reads; the request code is not checked.
			activity.startActivityForResult(login_intent, 102);
			
		}

	}
	
}
