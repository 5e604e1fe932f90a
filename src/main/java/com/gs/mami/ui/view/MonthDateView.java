/*
 * Draws the days of the displayed month (mCurrYear, mCurrMonth) on a 7 by 6 grid and keeps a
 * separate selected date (mSelYear, mSelMonth, mSelDay). onLeftClick and onRightClick move only
 * the displayed month and refresh the year and month labels. A tap maps its cell back to a day,
 * makes that day the selected date and calls the DateClick. The selected day is circled only while
 * its own month is displayed.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Month calendar grid: seven columns starting on Sunday, six rows. It opens on the current month
 * with today selected. Tapping a day selects it and calls DateClick.onClickOnDate. Months are
 * 0-based, as Calendar counts them.
 */
public class MonthDateView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrYear, mCurrMonth;
    /**
     * The selected date stays where it is while other months are shown.
     */
    private int mSelYear, mSelMonth, mSelDay;
    private TextView tvYear, tvMonth;
    private DateClick dateClick;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar c = Calendar.getInstance();
        mCurrYear = mSelYear = c.get(Calendar.YEAR);
        mCurrMonth = mSelMonth = c.get(Calendar.MONTH);
        mSelDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The labels show the year and month on display and follow every month change.
     */
    public void setTextView(TextView year, TextView month) {
        tvYear = year;
        tvMonth = month;
        // The labels must be set before the month buttons are used, because updateText writes to
        // both of them.
        updateText();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /** Previous month. */
    public void onLeftClick() {
        // January (0) wraps to December (11) of the previous year.
        if (mCurrMonth == 0) {
            mCurrMonth = 11;
            mCurrYear--;
        } else {
            mCurrMonth--;
        }
        updateText();
        invalidate();
    }

    /** Next month. */
    public void onRightClick() {
        if (mCurrMonth == 11) {
            mCurrMonth = 0;
            mCurrYear++;
        } else {
            mCurrMonth++;
        }
        updateText();
        invalidate();
    }

    private void updateText() {
        tvYear.setText(mCurrYear + "年");
        // Months are stored 0-based, so 1 is added for the label: month 0 shows as 1月.
        tvMonth.setText((mCurrMonth + 1) + "月");
    }

    /** Column of the 1st of the shown month, 0 for Sunday. */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the date set below decides the result.
        c.clear();
        c.set(mCurrYear, mCurrMonth, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. A 1st that falls on a Wednesday gives
        // 4 - 1 = column 3.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mCurrYear, mCurrMonth, 1);
        // The actual length of this month, so February gives 29 in leap years.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width * 6 / 7;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float columnWidth = getWidth() / 7f;
        float rowHeight = getHeight() / 6f;
        int first = firstColumn();
        int days = daysInMonth();
        mPaint.setTextSize(rowHeight * 0.4f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int day = 1; day <= days; day++) {
            // Cell index in reading order. With the 1st in column 3, day 10 is cell 12, at column
            // 5, row 1. The highest index is 6 + 31 - 1 = 36, in row 5, so six rows always fit.
            int cell = first + day - 1;
            float cx = columnWidth * (cell % 7 + 0.5f);
            float cy = rowHeight * (cell / 7 + 0.5f);
            boolean selected = mCurrYear == mSelYear && mCurrMonth == mSelMonth && day == mSelDay;
            if (selected) {
                mPaint.setColor(Color.parseColor("#FF6600"));
                canvas.drawCircle(cx, cy, Math.min(columnWidth, rowHeight) * 0.4f, mPaint);
            }
            mPaint.setColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            // ascent is negative, so subtracting half of ascent + descent centres the digits
            // vertically on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 6f));
            // The inverse of the cell index in onDraw: with the 1st in column 3, row 1 column 5
            // gives 7 + 5 - 3 + 1 = 10. Blank cells before the 1st or after the last day fall
            // outside 1..days and are ignored.
            int day = row * 7 + column - firstColumn() + 1;
            // A tap on the right edge, where x equals the width, gives column 7 and is rejected
            // here.
            if (column < 7 && day >= 1 && day <= daysInMonth()) {
                mSelYear = mCurrYear;
                mSelMonth = mCurrMonth;
                mSelDay = day;
                invalidate();
                // setDateClick must have been called before any day is tapped.
                dateClick.onClickOnDate();
            }
        }
        // Consuming every event, ACTION_DOWN included, is what lets ACTION_UP arrive here.
        return true;
    }

    public interface DateClick {
        void onClickOnDate();
    }
}
