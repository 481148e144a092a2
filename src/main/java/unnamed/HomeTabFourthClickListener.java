/*
 * Tab tap handler that moves the HomeFragment's view pager to page 3, the fourth tab. The true
 * argument makes the switch scroll smoothly, and a null pager makes the tap do nothing.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.home.HomeFragment;

/**
 * 主页选项卡第四点击监听器
 */

public class HomeTabFourthClickListener implements View.OnClickListener {


    public HomeTabFourthClickListener(

                                       HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;

    @Override
    public void onClick(View arg0) {

        if (HomeFragment.getViewPager(fragment) != null) {
            HomeFragment.getViewPager(fragment).setCurrentItem(3, true);
        }
    }
}
