/*
 * Tab tap handler that moves the HomeFragment's view pager to page 2, the third tab, with smooth
 * scrolling. While the pager is null, the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.home.HomeFragment;

/**
 * 主页选项卡第三点击监听器
 */

public class HomeTabThirdClickListener implements View.OnClickListener {

    public HomeTabThirdClickListener(
            HomeFragment fragment

    ) {this.fragment = fragment;}

    final HomeFragment fragment;

    @Override
    public void onClick(View arg0) {

        if (HomeFragment.getViewPager(fragment) != null) {
            HomeFragment.getViewPager(fragment).setCurrentItem(2, true);
        }
    }
}
