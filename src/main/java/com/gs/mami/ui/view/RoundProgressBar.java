/*
 * Draws a ring progress indicator whose every size comes from the view's smaller side, so it
 * scales with the view and stays round. setProgress stores the value and schedules a redraw, and
 * onDraw rebuilds the ring and label from it each time with one shared Paint.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a gray circle, an orange arc from 12 o'clock for the progress (0-100), and the
 * percentage in the middle.
 */
public class RoundProgressBar extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * postInvalidate lets this be called from a non-UI thread.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Worked example: a 200 x 160 view gives center 80, ring width 80 / 8 + 1 = 11 and radius
        // 80 - 5 = 75, so the stroke is centered on a circle just inside the square.
        int center = Math.min(getWidth(), getHeight()) / 2;
        int ringWidth = center / 8 + 1;
        int radius = center - ringWidth / 2;
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawCircle(center, center, radius, mPaint);
        mPaint.setColor(Color.parseColor("#FF6600"));
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        // The sweep uses integer math: progress 33 gives 33 * 360 / 100 = 118 degrees, truncated
        // from 118.8. -90 starts at the top, and positive sweeps run clockwise.
        canvas.drawArc(oval, -90, mProgress * 360 / 100, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(center / 3 + 1);
        String text = mProgress + "%";
        Rect bound = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bound);
        // The measured text bounds center the label: x moves left by half its width, and the
        // baseline drops by half its height.
        canvas.drawText(text, center - bound.width() / 2, center + bound.height() / 2, mPaint);
    }
}
