/*
 * Moves the HomeViewFragment calendar back one month. It resets the selected calendar to time 0,
 * steps the displayed month and year back, and sets the shared static calStartDate to midnight on
 * the 1st of that month. After alignment, it recomputes the fragment's start and end dates.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.home.HomeViewFragment;

import java.util.Calendar;

/**
 *查找上月按钮的侦听器
 */
public class PreviousMonthClickListener implements View.OnClickListener {

    public PreviousMonthClickListener(

                                       HomeViewFragment fragment) {
        this.fragment = fragment;
    }

    final HomeViewFragment fragment;

    @Override
    public void onClick(View v) {
        HomeViewFragment.getSelectedCal(fragment).setTimeInMillis(0);
        HomeViewFragment.setDisplayMonth(fragment, HomeViewFragment.getDisplayMonth(fragment) - 1);
        // A month of -1 means January (0) was stepped back. It wraps to December (11), and the
        // year goes down by one.
        if (HomeViewFragment.getDisplayMonth(fragment) == -1) {
            HomeViewFragment.setDisplayMonth(fragment, 11);
            HomeViewFragment.setDisplayYear(fragment, HomeViewFragment.getDisplayYear(fragment) - 1);
        }
        // Start date is always the 1st of the month
        HomeViewFragment.calStartDate.set(Calendar.DAY_OF_MONTH, 1);
        HomeViewFragment.calStartDate.set(Calendar.MONTH, HomeViewFragment.getDisplayMonth(fragment));
        HomeViewFragment.calStartDate.set(Calendar.YEAR, HomeViewFragment.getDisplayYear(fragment));
        // Clears the time of day so the start date sits at midnight before alignment.
        HomeViewFragment.calStartDate.set(Calendar.HOUR_OF_DAY, 0);
        HomeViewFragment.calStartDate.set(Calendar.MINUTE, 0);
        HomeViewFragment.calStartDate.set(Calendar.SECOND, 0);
        HomeViewFragment.calStartDate.set(Calendar.MILLISECOND, 0);
        HomeViewFragment.alignStartFromFragment(fragment);
        // Cloned so that later changes to the static calStartDate do not move this fragment's
        // startDate.
        fragment.startDate = (Calendar) HomeViewFragment.calStartDate.clone();
        fragment.endDate = fragment.GetEndDate(fragment.startDate);
        HomeViewFragment.getSelectedCell(fragment);
    }
}
