/*
 * Tab tap handler that moves the HomeFragment's view pager to page 1, the second tab. The true
 * argument makes the switch scroll smoothly, and a null pager makes the tap do nothing.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.home.HomeFragment;

/**
 * 首页选项卡第二点击监听器
 */

public class HomeTabSecondClickListener implements View.OnClickListener {



    public HomeTabSecondClickListener(

                                       HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;

    @Override
    public void onClick(View arg0) {
        if (HomeFragment.getViewPager(fragment) != null) {
            HomeFragment.getViewPager(fragment).setCurrentItem(1, true);
        }
    }
}
