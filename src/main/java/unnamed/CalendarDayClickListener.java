/*
 * Reacts to a tap on a day cell of the HomeViewFragment calendar. It copies the cell's date into
 * the fragment's selected calendar, rewrites the date edit text with the fragment's formatted
 * date, and then marks the tapped cell as selected.
 */
package unnamed;

import com.fensaro.zkx.home.HomeViewFragment;
import com.fensaro.zkx.widget.DateWidgetDayCell;

/**
 * 日历日单击侦听器
 */

public class CalendarDayClickListener implements DateWidgetDayCell.OnItemClick {

    public CalendarDayClickListener(

                                     HomeViewFragment fragment) {
        this.fragment = fragment;
    }

    final HomeViewFragment fragment;

    @Override
    public void OnClick(DateWidgetDayCell clickItem) {
        HomeViewFragment.getSelectedCal(fragment).setTimeInMillis(clickItem.getDate().getTimeInMillis());
        HomeViewFragment.getDateEdit(fragment).setText(HomeViewFragment.formatDate(fragment));
        clickItem.setSelected(true);
        HomeViewFragment.getSelectedCell(fragment);

    }
}
