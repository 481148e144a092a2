/*
 * Draws one weekday label for the calendar's header row: the cell is filled with the week
 * background colour from HomeViewFragment, and the name DayStyle gives for weekDay is centred on
 * top. setData must run before the first draw, since the starting value -1 is not a valid index
 * into DayStyle's table.
 */
package com.fensaro.zkx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import com.fensaro.zkx.home.HomeViewFragment;

public class DateWidgetDayHeader extends View {

	private Paint paint = new Paint();
	private RectF rect = new RectF();

	private int weekDay = -1;

	public DateWidgetDayHeader(Context context, int cellwidth, int cellheight) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(cellwidth, cellheight));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		rect.set(0, 0, getWidth(), getHeight());
		drawHeader(canvas); // 绘制周头部
	}

	private void drawHeader(Canvas canvas) {
		paint.setColor(HomeViewFragment.Calendar_WeekBgColor);
		canvas.drawRect(rect, paint);
		paint.setTypeface(null);
		paint.setTextSize(30);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setColor(HomeViewFragment.Calendar_WeekFontColor);
		String dayText = DayStyle.getWeekDayName(weekDay);
		// Same centring as the day cells: half the cell width minus half the text width, with the
		// baseline set to centre the text height.
		int offsetX = (int) rect.left + ((int) rect.width() >> 1)
				- ((int) paint.measureText(dayText) >> 1);
		int offsetY = (int) (getHeight() - (getHeight() - getTextHeight()) / 2 - paint
				.getFontMetrics().bottom);
		canvas.drawText(dayText, offsetX, offsetY, paint);
	}

	private int getTextHeight() {
		return (int) (-paint.ascent() + paint.descent());
	}

	public void setData(int day) {
		// No invalidate here, so a new value shows only on the next redraw.
		weekDay = day;
	}
}
