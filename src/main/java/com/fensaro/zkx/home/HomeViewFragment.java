/*
 * Provides the search page: a train-number field, a read-only date field and a month calendar of
 * 42 day cells. onCreate sizes the cells from the screen width. onCreateView binds the views and
 * moves calStartDate back to the Monday on or before the 1st of the month. It then builds six rows
 * of seven cells and fills them, so the date field shows the selected day. Month-navigation,
 * day-click and focus listeners reach the state through the static accessors and redraw through
 * alignStartFromFragment and getSelectedCell. The query button validates the fields and opens
 * StationListActivity.
 */
package com.fensaro.zkx.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.zkx.R;
import com.fensaro.zkx.StationListActivity;
import com.fensaro.zkx.widget.ClearEditText;
import com.fensaro.zkx.widget.DateWidgetDayCell;
import com.fensaro.zkx.widget.DateWidgetDayHeader;
import com.fensaro.zkx.widget.DayStyle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CalendarDayClickListener;
import unnamed.NextMonthClickListener;
import unnamed.PreviousMonthClickListener;
import unnamed.SearchFocusChangeListener;

public class HomeViewFragment extends Fragment implements View.OnClickListener {	
	private LinearLayout rootLayout;
	private ClearEditText trainNumEdit;
	private ClearEditText dateEdit;
	private LinearLayout weekContainer = null;
	private LinearLayout calendarContainer;
	private Button queryButton;
	/**
	 * Holds 42 cells in row order once buildCalendarView has run; refreshCells gives cell i the
	 * date calStartDate plus i days.
	 */
	private ArrayList<DateWidgetDayCell> dayCells = new ArrayList<DateWidgetDayCell>();
	private Calendar todayCal = Calendar.getInstance(); // 获取今天时间
	private Calendar iterCal = Calendar.getInstance();
	/**
	 * Starts at the current time, so refreshCells treats it as a real selection unless it is set
	 * to the epoch.
	 */
	private Calendar selectedCal = Calendar.getInstance();
	/**
	 * Zero-based like Calendar.MONTH; set by alignStartToWeek from calStartDate before
	 * calStartDate is moved back to a Monday.
	 */
	private int displayMonth = 0;
	private int displayYear = 0;
	private int firstDayOfWeek = Calendar.MONDAY; // 设置一周第一天是星期一
	/**
	 * gridWidth is the display width in pixels minus 50, and cellSize is a seventh of it plus one:
	 * width 1080 gives 1030 and 1030 / 7 + 1 = 148.
	 */
	private int gridWidth = 0;
	private int cellSize = 0;
	static Gson gson = new Gson();
	/**
	 * Static, so every instance shares it; after alignStartToWeek it holds the date of the first
	 * grid cell, which may fall in the previous month.
	 */
	public static Calendar calStartDate = Calendar.getInstance();

	/**
	 * These colors stay 0 until onCreateView loads them from resources, after the first
	 * refreshCells call.
	 */
	public static int Calendar_WeekBgColor = 0;
	public static int Calendar_DayBgColor = 0;
	public static int isHoliday_BgColor = 0;
	public static int unPresentMonth_FontColor = 0;
	public static int isPresentMonth_FontColor = 0;
	public static int isSelected_FontColor = 0;
	public static int isToday_BgColor = 0;
	public static int isSelected_BgColor = 0;
	public static int isFocused_BgColor = 0;
	public static int special_Reminder = 0;
	public static int common_Reminder = 0;
	public static int Calendar_WeekFontColor = 0;

	private DateWidgetDayCell.OnItemClick onItemClickListener = new CalendarDayClickListener(this);
	TextView monthTitle = null;
	ImageView prevButton = null;
	ImageView nextButton = null;
	LinearLayout gridLayout = null;
	Boolean[] holidayFlags = null;
	/**
	 * startDate and endDate span the 42 days of the current month's grid: endDate is startDate
	 * plus 41 days.
	 */
	public Calendar startDate = null;
	public Calendar endDate = null;
	int selectedIndex = -1;
	String selectedDate = "";

	public static ClearEditText getDateEdit(HomeViewFragment mFragment) {
		return mFragment.dateEdit;
	}

	public static LinearLayout getCalendarContainer(HomeViewFragment mFragment) {
		return mFragment.calendarContainer;
	}

	public static Calendar getSelectedCal(HomeViewFragment mFragment) {
		return mFragment.selectedCal;
	}

	public static void setDisplayMonth(HomeViewFragment mFragment, int displayMonth) {
		mFragment.displayMonth = displayMonth;
	}

	public static int getDisplayMonth(HomeViewFragment mFragment) {
		return mFragment.displayMonth;
	}

	public static void setDisplayYear(HomeViewFragment mFragment, int displayYear) {
		mFragment.displayYear = displayYear;
	}

	public static int getDisplayYear(HomeViewFragment mFragment) {
		return mFragment.displayYear;
	}

	// 格式化为 yyyy-MM-dd
	private String formatDate() {
		if(displayMonth + 1 > 9) {
			if (selectedCal.get(Calendar.DAY_OF_MONTH) <= 9) {
				return displayYear + "-" + (displayMonth + 1) + "-" + "0" + selectedCal.get(Calendar.DAY_OF_MONTH);
			} else {
				return displayYear + "-" + (displayMonth + 1) + "-" + selectedCal.get(Calendar.DAY_OF_MONTH);
			}
		} else {
			if (selectedCal.get(Calendar.DAY_OF_MONTH) <= 9) {
				return displayYear + "-" + "0" + (displayMonth + 1) + "-"+ "0" + selectedCal.get(Calendar.DAY_OF_MONTH);
			} else {
				return displayYear + "-" + "0" + (displayMonth + 1) + "-" + selectedCal.get(Calendar.DAY_OF_MONTH);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The width is read here because onCreate runs before any cell is created; createWeekRow
		// and createWeekHeader use cellSize.
		gridWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth() - 50;
		cellSize = gridWidth / 7 + 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		rootLayout = (LinearLayout) inflater.inflate(R.layout.home_view, container, false);
		bindViews();
		calendarContainer = (LinearLayout) rootLayout.findViewById(R.id.calendar_container);
		monthTitle = (TextView) rootLayout.findViewById(R.id.date_title);
		prevButton = (ImageView) rootLayout.findViewById(R.id.img_prevmonth);
		nextButton = (ImageView) rootLayout.findViewById(R.id.img_nextmonth);
		prevButton.setOnClickListener(new PreviousMonthClickListener(this));
		nextButton.setOnClickListener(new NextMonthClickListener(this));
		// Order matters: initCalendar needs monthTitle already found, refreshCells needs the cells
		// and weekContainer from buildCalendarView, and formatDate needs the displayMonth and
		// displayYear set by alignStartToWeek.
		calStartDate = initCalendar();
		View view = buildCalendarView();
		calendarContainer.addView(view);
		DateWidgetDayCell dateWidgetDayCell = refreshCells();
		dateEdit.setText(formatDate());
		if (dateWidgetDayCell != null) {
			dateWidgetDayCell.requestFocus();
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		params.setMargins(10, 0, 10, 0);
		ScrollView sv = new ScrollView(this.getActivity());
		// An empty vertical container is placed in a ScrollView below the calendar grid.
		gridLayout = this.createRow(LinearLayout.VERTICAL);
		gridLayout.setPadding(5, 2, 0, 0);
		calendarContainer.setBackgroundColor(Color.WHITE);
		// These use the current month and day, not calStartDate, so they do not follow month
		// navigation.
		startDate = GetStartDate();
		todayCal = GetTodayDate();
		endDate = GetEndDate(startDate);
		sv.addView(gridLayout, params);
		calendarContainer.addView(sv);
		Calendar_WeekBgColor = getResources().getColor(R.color.Calendar_WeekBgColor);
		Calendar_DayBgColor = getResources().getColor(
				R.color.Calendar_DayBgColor);
		isHoliday_BgColor = getResources().getColor(
				R.color.isHoliday_BgColor);
		unPresentMonth_FontColor = getResources().getColor(
				R.color.unPresentMonth_FontColor);
		isPresentMonth_FontColor = getResources().getColor(
				R.color.isPresentMonth_FontColor);
		isSelected_FontColor = getResources().getColor(
				R.color.isSelected_FontColor);
		isToday_BgColor = getResources().getColor(R.color.isToday_BgColor);
		isSelected_BgColor = getResources().getColor(
				R.color.isSelected_BgColor);
		isFocused_BgColor = getResources().getColor(
				R.color.isFocused_BgColor);
		special_Reminder = getResources().getColor(R.color.special_Reminder);
		common_Reminder = getResources().getColor(R.color.common_Reminder);
		Calendar_WeekFontColor = getResources().getColor(R.color.Calendar_WeekFontColor);

		return rootLayout;
	}

	public static void alignStartFromFragment(HomeViewFragment mFragment) {
		mFragment.alignStartToWeek();
	}

	/**
	 * Saves the month and year before moving the start back, so the title and formatDate keep the
	 * target month even when the first cell falls in the previous month. Example: the 1st is a
	 * Wednesday (DAY_OF_WEEK 4), so the offset is 4 - 2 = 2 and the start moves back two days; a
	 * Sunday 1st gives -1, which becomes 6.
	 */
	private void alignStartToWeek() {
		displayMonth = calStartDate.get(Calendar.MONTH);
		displayYear = calStartDate.get(Calendar.YEAR);

		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.HOUR_OF_DAY, 0);
		calStartDate.set(Calendar.MINUTE, 0);
		calStartDate.set(Calendar.SECOND, 0);
		updateMonthTitle();

		int offset = 0;
		if (this.firstDayOfWeek == Calendar.MONDAY) {
			// 星期一作为第一天时,计算第一天偏移量
			offset = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
			if (offset < 0) {
				offset = 6;
			}
		}
		if (this.firstDayOfWeek == Calendar.SUNDAY) {
			// 星期天作为第一天时,计算第一天偏移量
			offset = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
			if (offset < 0) {
				offset = 6;
			}
		}
		// Adding a negative number of days rolls across month and year boundaries, so the first
		// cell may fall in December of the previous year.
		calStartDate.add(Calendar.DAY_OF_WEEK, -offset);
	}

	private void updateMonthTitle() {
		// Calendar.MONTH is zero-based, so one is added for display.
		String yearMonthString = String.valueOf(calStartDate.get(Calendar.YEAR)) + "年" + String.valueOf(calStartDate.get(Calendar.MONTH) + 1) + "月";
		monthTitle.setText(yearMonthString);
	}

	private void bindViews() {
		queryButton = (Button) rootLayout.findViewById(R.id.btn_selectflight_query);
		trainNumEdit = (ClearEditText) rootLayout.findViewById(R.id.edt_trainnum);
		dateEdit = (ClearEditText) rootLayout.findViewById(R.id.edt_calendar);
		// TYPE_NULL stops the soft keyboard from typing into the date field.
		dateEdit.setInputType(InputType.TYPE_NULL);
		dateEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		queryButton.setOnClickListener(this);
	}

	/**
	 * Today at 00:00:00; milliseconds are left as they are.
	 */
	public Calendar GetTodayDate() {
		Calendar calToday = Calendar.getInstance();
		calToday.set(Calendar.HOUR_OF_DAY, 0);
		calToday.set(Calendar.MINUTE, 0);
		calToday.set(Calendar.SECOND, 0);
		calToday.setFirstDayOfWeek(Calendar.MONDAY);
		return calToday;
	}

	/**
	 * The same Monday alignment as alignStartToWeek, but for the current month and on a new
	 * Calendar, so calStartDate stays untouched.
	 */
	public Calendar GetStartDate() {
		Calendar calToday = Calendar.getInstance();
		calToday.set(Calendar.DAY_OF_MONTH, 1);
		calToday.set(Calendar.HOUR_OF_DAY, 0);
		calToday.set(Calendar.MINUTE, 0);
		calToday.set(Calendar.SECOND, 0);
		calToday.setFirstDayOfWeek(Calendar.MONDAY);
		int offset = calToday.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
		if (offset < 0)
			offset = 6;
		calToday.add(Calendar.DAY_OF_WEEK, -offset);
		return calToday;
	}

	public Calendar GetEndDate(Calendar startDate) {
		Calendar calEndDate = (Calendar) startDate.clone();
		// Adding 41 days gives the date of the last of the 42 cells.
		calEndDate.add(Calendar.DATE, 41);
		return calEndDate;
	}

	@Override
	public void onClick(View v) {
		if (v == queryButton) {
			// Checks run in this order: a non-blank train number, a non-blank date, then the
			// date's shape. The train number is sent upper-cased and the date without dashes, so
			// "yyyy-MM-dd" becomes "yyyyMMdd".
			if (!trainNumEdit.getText().toString().trim().equals("")) {
				if (!dateEdit.getText().toString().trim().equals("")) {
					if (isValidDate(dateEdit.getText().toString())) {
						Bundle bundle = new Bundle();
						bundle.putString("trainnum",trainNumEdit.getText().toString().toUpperCase());
						bundle.putString("traindate",dateEdit.getText().toString().replace("-", ""));
						Intent stationListIntent = new Intent(getActivity(),StationListActivity.class);
						stationListIntent.putExtras(bundle);
						startActivity(stationListIntent);
					} else {
						Toast.makeText(getActivity(),"请输入正确的日期格式，格式如：2014-01-16！",Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), "请选择日期！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), "请输入车次信息！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private boolean isValidDate(String str) {
		// Only the shape of four, two and two digits is checked, so a month or day out of range
		// such as 99 still passes.
		Pattern p = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * Has the side effect of refreshing every cell, not just finding the selected one.
	 */
	public static DateWidgetDayCell getSelectedCell(HomeViewFragment mFragment) {
		DateWidgetDayCell selectedCell = mFragment.refreshCells();
		return selectedCell;
	}

	/**
	 * Walks iterCal one day per cell from calStartDate. It marks a cell as today, as a holiday
	 * (January 1 or a Saturday or Sunday) or as selected when the year, month and day all match
	 * selectedCal. It returns the selected cell, or null when the selected date falls outside the
	 * 42 days shown.
	 */
	private DateWidgetDayCell refreshCells() {
		DateWidgetDayCell gotoday = null;
		boolean hasSetSelected = false;
		boolean setselected = false;
		if (selectedCal.getTimeInMillis() != 0) {
			hasSetSelected = true;
		}
		int selyear = selectedCal.get(Calendar.YEAR);
		int selmonth = selectedCal.get(Calendar.MONTH);
		int selday = selectedCal.get(Calendar.DAY_OF_MONTH);
		iterCal.setTimeInMillis(calStartDate.getTimeInMillis());
		for (int i = 0; i < dayCells.size(); i++) {
		
		int year = iterCal.get(Calendar.YEAR);
		int month = iterCal.get(Calendar.MONTH);
		int day = iterCal.get(Calendar.DAY_OF_MONTH);
		int dayOfWeek = iterCal.get(Calendar.DAY_OF_WEEK);
			setselected = false;
			DateWidgetDayCell dayCell = dayCells.get(i);
			boolean isToday = (todayCal.get(Calendar.YEAR) == year) && (todayCal.get(Calendar.MONTH) == month) && (todayCal.get(Calendar.DAY_OF_MONTH) == day);
			boolean isWeekend = ((dayOfWeek == Calendar.SATURDAY) || (dayOfWeek == Calendar.SUNDAY));
			boolean isHoliday = (month == Calendar.JANUARY && day == 1) || isWeekend;
			if (hasSetSelected && (selday == day) && (selmonth == month)
					&& (selyear == year)) {
				setselected = true;
			}
			dayCell.setSelected(setselected);
			if (setselected) {
				gotoday = dayCell;
			}
			// Passes displayMonth so each cell can tell days of the shown month from days of the
			// months around it.
			dayCell.setData(year, month, day, isToday, isHoliday, displayMonth,
					false);
			iterCal.add(Calendar.DAY_OF_MONTH, 1);
		}
		// The cells, their rows and the container are invalidated so the new data is redrawn.
		weekContainer.invalidate();
		for (int i = 0; i < calendarContainer.getChildCount(); i++) {
			calendarContainer.getChildAt(i).invalidate();
		}
		calendarContainer.invalidate();
		return gotoday;
	}

	/**
	 * Resets todayCal to the current time and bases the grid on selectedCal unless that is at the
	 * epoch, then aligns it; it returns the same shared static object.
	 */
	private Calendar initCalendar() {
		todayCal.setTimeInMillis(System.currentTimeMillis());
		todayCal.setFirstDayOfWeek(firstDayOfWeek);
		if (selectedCal.getTimeInMillis() == 0) {
			calStartDate.setTimeInMillis(System.currentTimeMillis());
			calStartDate.setFirstDayOfWeek(firstDayOfWeek);
		} else {
			calStartDate.setTimeInMillis(selectedCal.getTimeInMillis());
			calStartDate.setFirstDayOfWeek(firstDayOfWeek);
		}
		alignStartToWeek();
		return calStartDate;
	}

	private View buildCalendarView() {
		weekContainer = createRow(LinearLayout.VERTICAL);
		weekContainer.setBackgroundResource(R.drawable.skin_calendar_dashbg);
		weekContainer.addView(createWeekHeader());
		// Cleared before the rows are added so that rebuilding does not append more than 42 cells.
		dayCells.clear();
		// Six rows always suffice: at most 6 leading days plus 31 days of the month gives 37,
		// which fits in 42 cells.
		for (int j = 0; j < 6; j++) {
			weekContainer.addView(createWeekRow());
		}
		return weekContainer;
	}

	public static String formatDate(HomeViewFragment mFragment) {
		return mFragment.formatDate();
	}

	private View createWeekRow() {
		LinearLayout layout = createRow(LinearLayout.HORIZONTAL);
		for (int i = 0; i < 7; i++) {
			DateWidgetDayCell dateWidgetDayCell = new DateWidgetDayCell(this.getActivity(), cellSize, cellSize);
			dateWidgetDayCell.setItemClick(onItemClickListener);
			dayCells.add(dateWidgetDayCell);
			layout.addView(dateWidgetDayCell);
		}
		return layout;
	}

	private LinearLayout createRow(int orientation) {
		LinearLayout layout = new LinearLayout(this.getActivity());
		// Each row fills the parent's width and is as tall as its cells.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(param);
		layout.setOrientation(orientation);
		return layout;
	}

	private View createWeekHeader() {
		LinearLayout layout = createRow(LinearLayout.HORIZONTAL);
		for (int i = 0; i < 7; i++) {
			DateWidgetDayHeader header = new DateWidgetDayHeader(this.getActivity(), cellSize, cellSize);
			// The headers use the same firstDayOfWeek as alignStartToWeek, so each header matches
			// the weekday of the cells below it.
			header.setData(DayStyle.getWeekDay(i, firstDayOfWeek));
			layout.addView(header);
		}
		return layout;
	}
}
