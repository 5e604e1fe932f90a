/*
 * Draws a four-node loan timeline. setTimeProgress and setDateText store state and request a
 * redraw. onMeasure supplies a 64 dp height when the parent does not fix one, and onDraw lays
 * everything out from the current width and height. Nodes and the reached point share one formula,
 * so a node turns orange exactly when the orange line reaches it.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal timeline of a loan with four nodes: investing starts, investing ends, interest starts,
 * repayment. The part of the line already reached (0 to 1) is drawn orange, the rest gray.
 */
public class ViewInvestTimeProgress extends View {

    private static final String[] TITLES = {"开始投资", "投资截止", "开始计息", "到期还款"};

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTimeProgress;
    /**
     * Four empty texts let onDraw index all four dates before setDateText is called.
     */
    private String[] mDates = {"", "", "", ""};

    public ViewInvestTimeProgress(Context context) {
        super(context);
    }

    public ViewInvestTimeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewInvestTimeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fraction of the timeline reached: 0 while investing is open, 1 once it is repaid.
     */
    public void setTimeProgress(float timeProgress) {
        mTimeProgress = timeProgress;
        invalidate();
    }

    public void setDateText(String startInvestTime, String expiryDate, String interestDay, String repaymentDate) {
        mDates = new String[]{startInvestTime, expiryDate, interestDay, repaymentDate};
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY height is used as given. AT_MOST and UNSPECIFIED both get 64 dp, for
        // example 128 px at density 2.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int orange = Color.parseColor("#FF6600");
        int gray = Color.parseColor("#CCCCCC");
        float step = getWidth() / 4f;
        float lineY = getHeight() / 5f;
        float dot = lineY / 2;
        float startX = step / 2;
        float endX = getWidth() - step / 2;
        // Worked example: width 400 gives step 100, startX 50 and endX 350. Progress 0.5 puts
        // reachedX at 200, so the nodes at 50 and 150 are orange and those at 250 and 350 are
        // gray.
        float reachedX = startX + (endX - startX) * mTimeProgress;

        mPaint.setStrokeWidth(dot / 2);
        mPaint.setColor(gray);
        canvas.drawLine(startX, lineY, endX, lineY, mPaint);
        mPaint.setColor(orange);
        canvas.drawLine(startX, lineY, reachedX, lineY, mPaint);

        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(getHeight() / 5f);
        for (int i = 0; i < 4; i++) {
            // Nodes sit at startX + step * i, so the fourth lands exactly on endX, because endX -
            // startX is three steps.
            float x = startX + step * i;
            mPaint.setColor(x <= reachedX ? orange : gray);
            canvas.drawCircle(x, lineY, dot, mPaint);
            mPaint.setColor(Color.parseColor("#333333"));
            canvas.drawText(TITLES[i], x, getHeight() * 0.65f, mPaint);
            mPaint.setColor(Color.parseColor("#999999"));
            canvas.drawText(mDates[i], x, getHeight() * 0.92f, mPaint);
        }
    }
}
