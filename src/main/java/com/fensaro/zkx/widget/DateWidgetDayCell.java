/*
 * A single day square in a calendar grid, drawn by hand. onDraw fills the background, adds a
 * circle when the day is selected, focused, pressed or today, adds a corner triangle when it has a
 * reminder, and then centres the day number; every colour comes from static fields of
 * HomeViewFragment. setData loads the date and flags and marks whether the day falls in the
 * displayed month. Only cells in that month react to touch, and a finger lift or the centre or
 * enter key passes this cell to the registered OnItemClick.
 */
package com.fensaro.zkx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.fensaro.zkx.home.HomeViewFragment;

import java.util.Calendar;

public class DateWidgetDayCell extends View {

	private OnItemClick itemClickListener = null;

	private Paint paint = new Paint();
	/**
	 * One Paint and one RectF are shared by every drawing step; rect is reset to the view bounds
	 * at the start of each onDraw.
	 */
	private RectF rect = new RectF();
	private String dayText = "";// 某天的数值

	private int year = 0;// 年
	private int month = 0;// 月
	private int day = 0;// 日

	/**
	 * True when the cell's month equals the displayed month; it decides touch handling and the
	 * font colour.
	 */
	public boolean bIsActiveMonth = false;// 是否当前激活的月
	private boolean selected = false;// 是否选中
	private boolean isToday = false;// 是否是今天
	private boolean pressed = false;// 是否被按下
	private boolean hasMark = false;
	private boolean hasReminder = false;
	public static int ANIM_ALPHA_DURATION = 100;

	public DateWidgetDayCell(Context context, int cellwidth, int cellheight) {
		super(context);
		this.setFocusable(true);
		setLayoutParams(new LinearLayout.LayoutParams(cellwidth, cellheight));
	}

	public Calendar getDate() {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time fields first, so the result holds only the stored year,
		// month and day; month is used as a Calendar.MONTH value, which counts from 0.
		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, day);
		return calendar;
	}

	public void setData(int year, int monthOfyear, int dayOfmonth,
			Boolean today, Boolean hasMark, int activeMonth, boolean hasReminder) {
		this.year = year;
		this.month = monthOfyear;
		this.day = dayOfmonth;

		dayText = Integer.toString(dayOfmonth);
		// Only the month numbers are compared; for example, monthOfyear 4 with activeMonth 4 marks
		// an active cell whatever the year.
		bIsActiveMonth = (monthOfyear == activeMonth);
		isToday = today;
		this.hasMark = hasMark;
		this.hasReminder = hasReminder;
		// Requests a redraw so the new number and flags show at once.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		rect.set(0, 0, getWidth(), getHeight());
		// 是否处于focused状态
		boolean isFocused = IsViewFocused();
		drawBackground(canvas, isFocused); // 绘制背景
		drawDayNumber(canvas); // 绘制日期数值
	}

	public boolean IsViewFocused() {
		// Pressed counts as focused, so a touch shows the circle even on a cell without focus.
		return isFocused() || pressed;
	}

	// 绘制背景
	private void drawBackground(Canvas canvas, boolean isViewFocused) {
		paint.setColor(HomeViewFragment.Calendar_DayBgColor);
		canvas.drawRect(rect, paint);

		// The circle colour follows getColorBkg's order: today first, then selected, then focused
		// or pressed.
		if (selected || isViewFocused || isToday) {
			// 绘制圆形背景
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(3.0f);
			int color = getColorBkg(isToday, selected, isViewFocused);
			paint.setColor(color);
			// The radius is half the width, so the circle touches the left and right edges and
			// leaves room above and below in a cell taller than it is wide.
			float radius = rect.width() / 2;
			canvas.drawCircle(rect.width() / 2, rect.height() / 2, radius,
					paint);

		}
		// 提醒
		if (this.hasReminder) {
			CreateReminder(canvas, HomeViewFragment.special_Reminder);
		}
	}

	// 绘制日期数值
	public void drawDayNumber(Canvas canvas) {
		paint.setTypeface(null);
		paint.setAntiAlias(true);
		paint.setShader(null);
		paint.setFakeBoldText(true);
		paint.setTextSize(28);
		paint.setColor(HomeViewFragment.isPresentMonth_FontColor);
		paint.setUnderlineText(false); // 是否带下划线
		// Later checks override earlier ones: active-month colour, then other-month colour, then
		// the selected colour, which also enlarges the text from 28 to 40.
		if (!bIsActiveMonth) {
			paint.setColor(HomeViewFragment.unPresentMonth_FontColor);
		}
		if (isToday) {
			paint.setUnderlineText(true);
		}
		if (selected) {
			paint.setColor(HomeViewFragment.isSelected_FontColor);
			paint.setTextSize(40);
		}
		// x is half the cell width minus half the text width, for example 80/2 - 20/2 = 30; y
		// places the baseline so the text block sits in the vertical middle, minus the font's
		// bottom metric.
		int offsetX = (int) rect.left + ((int) rect.width() >> 1)
				- ((int) paint.measureText(dayText) >> 1);
		int offsetY = (int) (getHeight() - (getHeight() - getTextHeight()) / 2 - paint
				.getFontMetrics().bottom);
		canvas.drawText(dayText, offsetX, offsetY, paint);
		// Underline is switched off again so it does not carry into the next draw through the
		// shared paint.
		paint.setUnderlineText(false);
	}

	private int getTextHeight() {
		return (int) (-paint.ascent() + paint.descent());
	}

	// 设置选中背景颜色
	public static int getColorBkg(boolean isToday, boolean isSelected,
			boolean isViewFocused) {
		int color = HomeViewFragment.Calendar_DayBgColor;
		if (isToday)
			color = HomeViewFragment.isToday_BgColor;
		else if (isSelected)
			color = HomeViewFragment.isSelected_BgColor;
		else if (isViewFocused)
			color = HomeViewFragment.isFocused_BgColor;
		return color;
	}

	// 设置选中
	@Override
	public void setSelected(boolean selected) {
		// Redraws only when the state really changes; super is not called, so View's built-in
		// selected state stays as it was.
		if (this.selected != selected) {
			this.selected = selected;
			invalidate();
		}
	}

	// 点击事件
	public void setItemClick(OnItemClick listener) {
		this.itemClickListener = listener;
	}

	// 执行点击事件
	public void doItemClick() {
		if (itemClickListener != null)
			itemClickListener.OnClick(this);
	}

	// When a user touches a screen
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Cells outside the active month return false for every event, so they never show as
		// pressed and never fire a click.
		boolean result = false;
		if (bIsActiveMonth) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressed = true;
				invalidate();
				
				startAlphaAnimIn(this);
				result = true;
			}
			if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				pressed = false;
				invalidate();
				result = true;
			}
			// Clearing pressed before the click means the callback sees the cell in its normal,
			// unpressed look.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				pressed = false;
				invalidate();
				doItemClick();
				result = true;
			}
		}

		return result;
	}

	// 确认键或回车键触发点击
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Super runs first and its result is returned unchanged; the click is fired on top of the
		// normal key handling.
		boolean result = super.onKeyDown(keyCode, event);
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
				|| (keyCode == KeyEvent.KEYCODE_ENTER)) {
			doItemClick();
		}
		return result;
	}

	public static void startAlphaAnimIn(View target) {
		// Fades from half to full opacity over ANIM_ALPHA_DURATION ms, 100 unless changed, as
		// pressed feedback.
		AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
		animation.setDuration(DateWidgetDayCell.ANIM_ALPHA_DURATION);
		animation.startNow();
		target.startAnimation(animation);
	}
	
	 //创建一个提醒
    public void CreateReminder(Canvas canvas,int color){
    	paint.setStyle(Paint.Style.FILL_AND_STROKE);
    	paint.setColor(color);
		Path path = new Path();
		// A triangle in the top-right corner whose legs are a quarter of the width; for example,
		// width 80 gives the points (60,0), (80,0) and (80,20).
		path.moveTo(rect.right - rect.width()/4,rect.top);
		path.lineTo(rect.right,rect.top);
		path.lineTo(rect.right,rect.top + rect.width() /  4);
		path.lineTo(rect.right - rect.width()/4,rect.top);
		path.close();
		canvas.drawPath(path, paint); 
    }

	public interface OnItemClick {
		void OnClick(DateWidgetDayCell item);
	}
}
