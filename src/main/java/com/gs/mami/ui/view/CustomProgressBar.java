/*
 * Circular progress gauge: it draws a full gray ring, an orange arc over up to 270 degrees of it
 * scaled by the progress, and the progress as a centered percentage. Text styling and stroke width
 * come from XML attributes, read once in the three-argument constructor that the other
 * constructors chain to. setmProgress requests a redraw; the text setters only take effect at the
 * next redraw.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.gs.mami.R;

public class CustomProgressBar extends View {
	private int mFirstColor = 0xFFFFFFFF;
	private int mSecondColor = 0xFF0000FF;
	private int mCircleWidth;
	private int mProgress;
	private int textColor = Color.BLACK;
	private String complete = "";
	private int textSize = 12;

	private Paint mPaint;


	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Only attributes actually set in XML are visited, so an unset attribute is never read and
		// keeps its field initializer; for example, textSize stays 12 px.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomProgressBar, defStyle, 0);
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
				case R.styleable.CustomProgressBar_fistColor:
					mFirstColor = a.getColor(attr, Color.GREEN);
					break;
				case R.styleable.CustomProgressBar_secondColor:
					mSecondColor = a.getColor(attr, Color.RED);
					break;
				case R.styleable.CustomProgressBar_circleWidth:
					mCircleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
					break;
				case R.styleable.CustomProgressBar_proTextColor:
					textColor = a.getColor(attr, Color.BLACK);
					break;
				case R.styleable.CustomProgressBar_proTextSize:
					textSize = a.getDimensionPixelSize(attr, (int) TypedValue.
							applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
					break;
				case R.styleable.CustomProgressBar_completeText:
					complete = a.getString(attr);
					break;
				case R.styleable.CustomProgressBar_progress:
					mProgress = a.getInt(attr, 0);
					break;
			}
		}
		a.recycle();
		mPaint = new Paint();
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		mContext = context;
	}

	public CustomProgressBar(Context context) {
		this(context, null);
		mContext = context;
	}
	private Context mContext;
	@Override
	protected void onDraw(Canvas canvas) {
		// A progress of -1 hides the gauge entirely, ring included.
		if (mProgress == -1) {
			return;
		}
		// Both coordinates use half the width, so the gauge assumes a view at least as tall as it
		// is wide. Pulling the radius in by half the stroke keeps the ring inside the view: a
		// width of 200 and a stroke of 20 give center 100 and radius 90, so the stroke spans 80 to
		// 100.
		int center = getWidth() / 2;
		int radius = center - mCircleWidth / 2;
		mPaint.setStrokeWidth(mCircleWidth);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
		mPaint.setColor(mContext.getResources().getColor(R.color.home_text_gray));
		canvas.drawCircle(center, center, radius, mPaint);
		mPaint.setColor(mContext.getResources().getColor(R.color.home_text_orange));
		// Starts at -225 degrees and sweeps 2.7 degrees per percent. So 100 covers 270 degrees,
		// ending at 45 and leaving a 90 degree gap at the bottom; 50 sweeps 135, and 33 gives
		// 89.1, truncated to 89.
		canvas.drawArc(oval, -225, (int) (mProgress *2.7), false, mPaint);
		mPaint.setTextSize(textSize);
		mPaint.setColor(textColor);
		mPaint.setStyle(Paint.Style.FILL);

		Rect mBound = new Rect();
		String text = mProgress + "%";
		mPaint.getTextBounds(text, 0, text.length(), mBound);
		// Centers the text horizontally by its measured width, and vertically by putting the
		// baseline half the text height below the view's middle.
		canvas.drawText(text, center - mBound.width() / 2, getHeight() / 2 + mBound.height() / 2, mPaint);
	}


	public void setmProgress(int progress) {
		this.mProgress = progress;
		// postInvalidate schedules the redraw and may be called from outside the UI thread.
		postInvalidate();
	}



	public int getmProgress() {

		return mProgress;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
}
