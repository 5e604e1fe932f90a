/*
 * Draws seven week-day labels in equal columns, one per seventh of the width, with the first and
 * last columns in orange. onMeasure supplies a 30 dp height unless the parent fixes the height
 * exactly.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Week-day header above MonthDateView, Sunday first, in the same seven columns.
 */
public class WeekDayView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekDayView(Context context) {
        super(context);
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float columnWidth = getWidth() / 7f;
        mPaint.setTextSize(getHeight() * 0.45f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting both ascent and descent and then halving centers the
        // glyphs vertically: a 60 px view with ascent -22 and descent 6 gives a baseline of 38.
        float baseline = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2;
        for (int i = 0; i < 7; i++) {
            mPaint.setColor(i == 0 || i == 6 ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
            // Each label's x is the middle of its column, because the paint aligns text to the
            // center.
            canvas.drawText(WEEK[i], columnWidth * (i + 0.5f), baseline, mPaint);
        }
    }
}
