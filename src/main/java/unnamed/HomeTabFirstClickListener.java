/*
 * Tab tap handler that moves the HomeFragment's view pager to page 0, the first tab, with smooth
 * scrolling. While the pager is null, the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.home.HomeFragment;

/**
 * 首页选项卡第一个单击侦听器
 */

public class HomeTabFirstClickListener implements View.OnClickListener {

    public HomeTabFirstClickListener(
            HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;

    @Override
    public void onClick(View arg0) {

        if (HomeFragment.getViewPager(fragment) != null) {
            HomeFragment.getViewPager(fragment).setCurrentItem(0, true);
        }
    }
}
