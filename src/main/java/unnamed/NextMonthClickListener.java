/*
 * Moves the HomeViewFragment calendar forward one month. It resets the selected calendar to time
 * 0, advances the displayed month and year, and rebuilds the shared static calStartDate from them.
 * After alignment, it recomputes the fragment's start and end dates.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.home.HomeViewFragment;

import java.util.Calendar;

/**
 * 给侦听器使用者移动到下个月的按钮的侦听器
 */
public class NextMonthClickListener implements View.OnClickListener {

    public NextMonthClickListener(

                                   HomeViewFragment fragment) {
        this.nowfragment = fragment;
    }

    final HomeViewFragment nowfragment;

    @Override
    public void onClick(View v) {
        HomeViewFragment.getSelectedCal(nowfragment).setTimeInMillis(0);
        HomeViewFragment.setDisplayMonth(nowfragment, HomeViewFragment.getDisplayMonth(nowfragment) + 1);
        // Months run 0 to 11, so December (11) plus one gives 12. That value wraps to January (0)
        // and the year goes up by one.
        if (HomeViewFragment.getDisplayMonth(nowfragment) == 12) {
            HomeViewFragment.setDisplayMonth(nowfragment, 0);
            HomeViewFragment.setDisplayYear(nowfragment, HomeViewFragment.getDisplayYear(nowfragment) + 1);
        }
        // Setup the new grid for the current month/year.
        HomeViewFragment.calStartDate.set(Calendar.DAY_OF_MONTH, 1);
        HomeViewFragment.calStartDate.set(Calendar.MONTH, HomeViewFragment.getDisplayMonth(nowfragment));
        HomeViewFragment.calStartDate.set(Calendar.YEAR, HomeViewFragment.getDisplayYear(nowfragment));
        HomeViewFragment.alignStartFromFragment(nowfragment);
        // Cloned so that later changes to the static calStartDate do not move this fragment's
        // startDate.
        nowfragment.startDate = (Calendar) HomeViewFragment.calStartDate.clone();
        nowfragment.endDate = nowfragment.GetEndDate(nowfragment.startDate);
        HomeViewFragment.getSelectedCell(nowfragment);
    }
}
