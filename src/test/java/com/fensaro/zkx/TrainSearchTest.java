/*
 * Tests the train search form on MainActivity. Focusing the date field opens the calendar, whose
 * arrows change the month across year ends. The query checks the train number and the date, and a
 * valid query starts StationListActivity with the train number in upper case and the date turned
 * from yyyy-MM-dd into yyyyMMdd. Days are picked by sending real touch events to the calendar's
 * cells.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensaro.zkx.widget.DateWidgetDayCell;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest extends AppTestCase {

	/**
	 * Set by openSearch, which every test calls first.
	 */
	private MainActivity main;

	private TextView view(int id) {
		return (TextView) main.findViewById(id);
	}

	/** Taps the cell of the given day of the shown month, as a finger would. */
	private static boolean tapDay(View v, int day) {
		if (v instanceof DateWidgetDayCell) {
			DateWidgetDayCell cell = (DateWidgetDayCell) v;
			// Cells from the neighbouring months are shown too but have bIsActiveMonth false, so a
			// given day number matches only one cell.
			if (!cell.bIsActiveMonth || cell.getDate().get(Calendar.DAY_OF_MONTH) != day) {
				return false;
			}
			// A down event and an up event at the same time and at point (5,5) inside the cell
			// make up a single tap.
			long t = SystemClock.uptimeMillis();
			cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
			cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
			return true;
		}
		// The search is depth-first and stops at the first matching cell.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (tapDay(((ViewGroup) v).getChildAt(i), day)) {
					return true;
				}
			}
		}
		return false;
	}

	private void openSearch() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Giving focus to the date field is what shows the calendar container.
		view(R.id.edt_calendar).requestFocus();
		assertEquals(View.VISIBLE, main.findViewById(R.id.calendar_container).getVisibility());
	}

	@Test
	public void searchOpensStationList() throws Exception {
		openSearch();
		// The expected date is the 15th of next month, matching one click on the next-month arrow
		// and then a tap on day 15.
		Calendar next = Calendar.getInstance();
		next.set(Calendar.DAY_OF_MONTH, 15);
		next.add(Calendar.MONTH, 1);
		main.findViewById(R.id.img_nextmonth).performClick();
		assertEquals(true, tapDay(main.findViewById(R.id.calendar_container), 15));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(next.getTime()), view(R.id.edt_calendar).getText().toString());
		// Lowercase input on purpose: the intent must carry "G1".
		view(R.id.edt_trainnum).setText("g1");
		main.findViewById(R.id.btn_selectflight_query).performClick();
		StationListActivity stations = startNext(main);
		Intent intent = stations.getIntent();
		assertEquals("G1", intent.getStringExtra("trainnum"));
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(next.getTime()), intent.getStringExtra("traindate"));
		// the list of that train comes from the server
		TextView title = (TextView) stations.findViewById(R.id.title);
		// The title is only set once the server's list has arrived, so the test waits for it.
		idleUntil(() -> title.getText().toString().equals("G1"));
	}

	@Test
	public void monthTitleWrapsTheYear() {
		openSearch();
		Calendar now = Calendar.getInstance();
		TextView title = view(R.id.date_title);
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
		// This clicks 12 minus the 0-based month number times. For example, in October (month 9)
		// there are three clicks, which reach January of the next year.
		for (int m = now.get(Calendar.MONTH); m < 12; m++) {
			main.findViewById(R.id.img_nextmonth).performClick();
		}
		assertEquals((now.get(Calendar.YEAR) + 1) + "年1月", title.getText().toString());
		main.findViewById(R.id.img_prevmonth).performClick();
		assertEquals(now.get(Calendar.YEAR) + "年12月", title.getText().toString());
	}

	@Test
	public void searchChecksTrainAndDate() {
		openSearch();
		view(R.id.btn_selectflight_query).performClick();
		assertEquals("请输入车次信息！", ShadowToast.getTextOfLatestToast());
		view(R.id.edt_trainnum).setText("G1");
		view(R.id.edt_calendar).setText("");
		view(R.id.btn_selectflight_query).performClick();
		assertEquals("请选择日期！", ShadowToast.getTextOfLatestToast());
		// A single-digit month fails the format check.
		view(R.id.edt_calendar).setText("2030-1-16");
		view(R.id.btn_selectflight_query).performClick();
		assertEquals("请输入正确的日期格式，格式如：2014-01-16！", ShadowToast.getTextOfLatestToast());
		// None of the three rejected queries started an activity.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}
