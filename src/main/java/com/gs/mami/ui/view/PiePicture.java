/*
 * Draws a two-slice pie in the lower middle of the view, splitting the circle by an angle given to
 * setData and labelling each slice with a title and a value. onLayout sizes the circle from the
 * view's bounds. onDraw paints the slices and tries to fit each label inside its slice, shrinking
 * the text until it fits. If no size fits, or the slice is too narrow, the label goes outside with
 * a leader line instead. An angle of -1 draws nothing.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.gs.mami.R;

public class PiePicture extends View {

	private static final String TAG = "PiePicture";

	// 宽度
	private int mWidth;
	// 高度
	private int mHeight;
	// 半圆半径
	private int radius;
	// 半圆左边
	private int circleLeft;
	// 圆形顶部值
	private int circleTop;

	// 是否暂无数据
	private boolean isNoData = false;

	// 半圆度数
	private float mCurrentDegress;
	// 字体的大小
	private int mDefautTextSize;
	// 半圆左分标题和分值
	private String[] circleTitles = new String[2];
	/**
	 * Index 1 always labels the slice spanning the angle passed to setData and index 0 the rest,
	 * even after onDraw flips angles above 270.
	 */
	private String[] circleDataValues = new String[2];
	// 右边默认颜色
	private int RIGHT_COLOR = 0xFF650000;
	// 左边默认颜色
	private int LEFT_COLOR = 0xFFC22B20;
	// 线的颜色
	private int LINE_COLOR = 0xFF4D4D4D;
	// 线的延伸伸缩
	private final float LINE_EXTRAL_SCALE = 1.1f;

	// 文字垂直方向间距
	private int HEIGHT_PADING = 10;

	/**
	 * Used to read the default and minimum text sizes from integer resources.
	 */
	private Context mContext;

	public PiePicture(Context context) {
		super(context);
		mContext = context;
		initDegress();
	}

	public PiePicture(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initDegress();
	}

	/**
	 * -1 marks no data and keeps the previous values. Otherwise both arrays need at least two
	 * entries. Nothing here invalidates the view, so the caller must request a redraw.
	 */
	public void setData(float mCurrentDegress, String[] circleTitles,
			String[] circleDataValues) {
		if (mCurrentDegress == -1) {
			isNoData = true;
		} else {
			isNoData = false;
			this.mCurrentDegress = mCurrentDegress;
			this.circleTitles[0] = circleTitles[0];
			this.circleTitles[1] = circleTitles[1];
			this.circleDataValues[0] = circleDataValues[0];
			this.circleDataValues[1] = circleDataValues[1];
			initDegress();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The spec sizes are taken whatever the mode, so wrap_content fills the space the parent
		// offers.
		int iWidth = MeasureSpec.getSize(widthMeasureSpec);
		int iHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(iWidth, iHeight);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// 控件宽高
		mWidth = right - left;
		mHeight = bottom - top;
		// Example: a 600x300 view gives radius 100, circleLeft 200 and circleTop 100, so the
		// circle is centred horizontally and its bottom touches the view's bottom.
		radius = mWidth > mHeight ? mHeight / 3 : mWidth / 3;
		circleLeft = mWidth / 2 - radius;
		circleTop = mHeight - radius * 2;
	}

	// 初始化度数
	private void initDegress() {
		// 0 and 360 stay exact, while any other angle is clamped into 4..356 so neither slice gets
		// thinner than 4 degrees; for example, 1.5 becomes 4 and 359 becomes 356.
		if (mCurrentDegress != 0 && mCurrentDegress != 360) {
			if (mCurrentDegress < 4) {
				mCurrentDegress = 4;
			}
			if (mCurrentDegress > 356) {
				mCurrentDegress = 356;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		boolean isDrawLineLeft = true;
		boolean isDrawLineRight = true;
		if (!isNoData) {// 有数据情况
			// Drawing flips the angle below; it is put back at the end so a redraw starts alike.
			float degress = mCurrentDegress;
			// 画右边扇形
			paint.setColor(RIGHT_COLOR);
			// Bounding square of the circle, shared by both arcs.
			RectF r1 = new RectF(circleLeft, circleTop, circleLeft + radius
					* 2, circleTop + radius * 2);
			String circleTitle;
			String circleDataValue;
			int circleTitieType = 0;
			// An angle above 270 is drawn as its complement, for example 300 as 60, and the label
			// indices swap to match, so the right slice stays at most 270 degrees.
			if (mCurrentDegress > 270) {
				circleTitieType = 0;
				mCurrentDegress = 360 - mCurrentDegress;
			} else {
				circleTitieType = 1;
			}
			circleTitle = circleTitles[circleTitieType];
			circleDataValue = circleDataValues[circleTitieType];
			if (mCurrentDegress != 0) {
				canvas.save();
				// The 360-degree sweep fills the whole circle in RIGHT_COLOR. The left sector
				// painted over it afterwards leaves the right colour only on the mCurrentDegress
				// degrees just above the 3 o'clock direction.
				canvas.drawArc(r1, 360 - mCurrentDegress, 360, true, paint);
				canvas.restore();
				// 绘制文字和画线
				if (mCurrentDegress > 90 && mCurrentDegress != 360) {
					// Text inside the right slice is only tried when the slice is wider than 90
					// degrees. drawTextInCircle returns true when it placed the text, which turns
					// the leader line off.
					isDrawLineRight = drawTextInCircle(canvas, circleTitle,
							circleDataValue, false) ? false : true;
				} else if (mCurrentDegress == 360) {
					isDrawLineRight = drawTextInCircelCenter(canvas,
							circleTitle, circleDataValue) ? false : true;
				}
				if (isDrawLineRight) {// 画线显示文字
					drawRightLineAndText(canvas, circleTitle, circleDataValue);
				}
			}
			if (mCurrentDegress != 360) {
				// 画左边扇形
				if (circleTitieType == 0) {
					// The left slice takes the other label index.
					circleTitieType = 1;
				} else {
					circleTitieType = 0;
				}
				circleTitle = circleTitles[circleTitieType];
				circleDataValue = circleDataValues[circleTitieType];
				canvas.save();
				paint.setColor(LEFT_COLOR);
				// Clockwise from 3 o'clock, covering all but the right slice.
				canvas.drawArc(r1, 0, 360 - mCurrentDegress, true, paint);
				canvas.restore();
				// 绘制文字和画线
				if (mCurrentDegress < 270 && mCurrentDegress != 0) {
					// The left slice is tried inside only while it is wider than 90 degrees, that
					// is while mCurrentDegress is below 270.
					isDrawLineLeft = drawTextInCircle(canvas, circleTitle,
							circleDataValue, true) ? false : true;
				} else if (mCurrentDegress == 0) {
					isDrawLineLeft = drawTextInCircelCenter(canvas,
							circleTitle, circleDataValue) ? false : true;
				}
				if (isDrawLineLeft) {// 画线显示文字
					drawLeftLineAndText(canvas, circleTitle, circleDataValue);
				}
			}
			mCurrentDegress = degress;
		}
	}

	// 绘制文字
	private boolean drawTextInCircelCenter(Canvas canvas, String circleTitle,
			String circleDataValue) {
		// Returns false without drawing when no text size down to the floor fits, so the caller
		// falls back to a leader line.
		PointF pointF = getTextPoinFInCenter(circleTitle, circleDataValue);
		// 字或者小数点位置不合适，不显示文字
		if (pointF == null) {
			return false;
		}
		// 初始化画笔
		TextPaint mTextPaint = new TextPaint();
		int TEXT_COLOR = 0xFFFFFFFF;
		mTextPaint.setColor(TEXT_COLOR);
		mTextPaint.setTextSize(mDefautTextSize);
		mTextPaint.setAntiAlias(true);
		Paint.FontMetrics fMetrics = mTextPaint.getFontMetrics();
		int textHeight = (int) (fMetrics.bottom - fMetrics.top);
		int contentTextWidth = (int) mTextPaint.measureText(circleDataValue);
		int titleTextWidth = (int) mTextPaint.measureText(circleTitle);
		int maxTextWidth = contentTextWidth > titleTextWidth ? contentTextWidth
				: titleTextWidth;
		// Centres the widest of the two lines on the circle's vertical axis, with the title drawn
		// one text height above the value.
		int pointX = (circleLeft + radius - maxTextWidth / 2);
		int pointY = (int) pointF.y;
		// 绘制文字1（circleTitle）
		canvas.save();
		StaticLayout layout = new StaticLayout(circleTitle, mTextPaint,
				titleTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		canvas.translate(pointX, pointY);
		layout.draw(canvas);
		canvas.restore();
		// 绘制文字2
		canvas.save();
		StaticLayout layoutText = new StaticLayout(circleDataValue, mTextPaint,
				contentTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
				true);
		canvas.translate(pointX, pointY + textHeight);
		layoutText.draw(canvas);
		canvas.restore();
		return true;
	}

	public boolean pointInPiePicture(float x, float y) {
		// Tests the circle's bounding square, so points in its corners outside the round edge also
		// count as inside.
		return x >= circleLeft && x < (circleLeft + radius * 2)
				&& y >= circleTop && y < (circleTop + radius * 2);
	}

	// 绘制文字
	private boolean drawTextInCircle(Canvas canvas, String circleTitle,
			String circleDataValue, boolean isLeft) {
		// getTextPoinF also leaves the chosen size in mDefautTextSize, which the paint below uses,
		// so it must run first.
		PointF pointF = getTextPoinF(circleTitle, circleDataValue, isLeft);
		// 字或者小数点位置不合适，不显示文字
		if (pointF == null) {
			return false;
		}
		// 初始化画笔
		TextPaint mTextPaint = new TextPaint();
		int TEXT_COLOR = 0xFFFFFFFF;
		mTextPaint.setColor(TEXT_COLOR);
		mTextPaint.setTextSize(mDefautTextSize);
		mTextPaint.setAntiAlias(true);
		Paint.FontMetrics fMetrics = mTextPaint.getFontMetrics();
		int textHeight = (int) (fMetrics.bottom - fMetrics.top);
		int contentTextWidth = (int) mTextPaint.measureText(circleDataValue);
		int titleTextWidth = (int) mTextPaint.measureText(circleTitle);
		int maxTextWidth = contentTextWidth > titleTextWidth ? contentTextWidth
				: titleTextWidth;
		// This works out to centre x + (length - maxTextWidth)/2, centring the text halfway
		// between the circle centre and the chord end from getTextPoinF; for example, length 80
		// and width 40 put it 20 px right of centre.
		int pointX = (int) ((circleLeft + pointF.x + radius - maxTextWidth) / 2);
		int pointY = (int) pointF.y;
		// 绘制文字1（circleTitle）
		canvas.save();
		StaticLayout layout = new StaticLayout(circleTitle, mTextPaint, titleTextWidth,
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		canvas.translate(pointX, pointY);
		layout.draw(canvas);
		canvas.restore();
		// 绘制文字2
		canvas.save();
		StaticLayout layoutText = new StaticLayout(circleDataValue, mTextPaint, contentTextWidth,
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		canvas.translate(pointX, pointY + textHeight);
		layoutText.draw(canvas);
		canvas.restore();
		return true;
	}

	// 画线和绘制文字型
	private void drawRightLineAndText(Canvas canvas, String circleTitle,
			String circleDataValue) {
		// The leader starts at the middle of the slice, capped at 45 degrees. For example, a
		// 60-degree slice gives 30 degrees, with the start at half the radius and the end at 1.1
		// radii; y is subtracted because canvas y grows downward, putting it above centre.
		float degress = mCurrentDegress / 2;
		if (degress > 45) {
			degress = 45f;
		}
		degress = (float) Math.toRadians(degress);
		float startPointX = (float) ((circleLeft + radius) + radius
				* Math.cos(degress) / 2);
		float startPointY = (float) ((circleTop + radius) - radius
				* Math.sin(degress) / 2);
		float stopPointX = (float) ((circleLeft + radius) + radius
				* Math.cos(degress) * LINE_EXTRAL_SCALE);
		float stopPointY = (float) ((circleTop + radius) - radius
				* Math.sin(degress) * LINE_EXTRAL_SCALE);
		int lastWidth = drawText(canvas, stopPointX, stopPointY, circleTitle,
				circleDataValue, RIGHT_COLOR, true);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(LINE_COLOR);
		canvas.drawLine(startPointX, startPointY, stopPointX, stopPointY, p);
		// Horizontal underline running right from the leader's end, as long as the widest label
		// line.
		canvas.drawLine(stopPointX, stopPointY, stopPointX + lastWidth,
				stopPointY, p);
	}

	// 画线和绘制文字型
	private void drawLeftLineAndText(Canvas canvas, String circleTitle,
			String circleDataValue) {
		// The left slice spans 360 - mCurrentDegress clockwise below 3 o'clock, so y is added to
		// put the leader below centre.
		float degress = (360 - mCurrentDegress) / 2;
		if (degress > 45) {
			degress = 45f;
		}
		degress = (float) Math.toRadians(degress);
		float startPointX = (float) ((circleLeft + radius) + radius
				* Math.cos(degress) / 2);
		float startPointY = (float) ((circleTop + radius) + radius
				* Math.sin(degress) / 2);
		float stopPointX = (float) ((circleLeft + radius) + radius
				* Math.cos(degress) * LINE_EXTRAL_SCALE);
		float stopPointY = (float) ((circleTop + radius) + radius
				* Math.sin(degress) * LINE_EXTRAL_SCALE);
		int lastWidth = drawText(canvas, stopPointX, stopPointY, circleTitle,
				circleDataValue, LEFT_COLOR, false);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(LINE_COLOR);
		canvas.drawLine(startPointX, startPointY, stopPointX, stopPointY, p);
		canvas.drawLine(stopPointX, stopPointY, stopPointX + lastWidth,
				stopPointY, p);
	}

	// 获得文字的左上角起始点,默认字的大小为默认大小（piePictureTextSize），当字的大小不满足要求时，设置最小字号大小为小值，
	// 如果在区域位置不合适，将会返回null
	private PointF getTextPoinF(String circleTitle, String circleDataValue,
			boolean isLeft) {
		// 获得默认的字大小
		
		mDefautTextSize = mContext.getResources().getInteger(R.integer.piePictureTextSize);
		
		// Starting from the default size, the size drops by 1 until the two-line block fits beside
		// the centre line: width² + 4(height+pad)² < radius². Example: radius 100, width 60,
		// height 20 and pad 10 give 3600+3600-10000 < 0, so it fits at once.
		int FONTWHIGHT_TEXTSIZE_RATIO = 0;
		// 半径
		int corner = radius;
		// 获得文字的长宽
		PointF textWidthAndHeightPoint = null;
		do {
			textWidthAndHeightPoint = getTextWidthAndHeight(circleTitle,circleDataValue, mDefautTextSize);
			// 判断字的宽和高是否满足：宽*宽 + 4*(字高+文字垂直间距)*(字高+文字垂直间距) < 半径*半径
			float max = textWidthAndHeightPoint.y + HEIGHT_PADING;
			float haventLengthGou = textWidthAndHeightPoint.x * textWidthAndHeightPoint.x
					+ 4 * max * max - corner * corner;
			if (haventLengthGou < FONTWHIGHT_TEXTSIZE_RATIO) {
				break;
			} else {
				mDefautTextSize = mDefautTextSize - 1;
				if (mDefautTextSize < mContext.getResources().getInteger(R.integer.minPiePictureTextSize)) {
					break;
				}
			}
		} while (true);
		// 判断最小字的大小响应要求时，不显示
		if (mDefautTextSize < mContext.getResources().getInteger(R.integer.minPiePictureTextSize)) {
			return null;
		}
		// 正常显示
		int length = (int) Math.sqrt(corner
				* corner
				- ((textWidthAndHeightPoint.y * 2 + HEIGHT_PADING) * (textWidthAndHeightPoint.y * 2 + HEIGHT_PADING)));
		// length is the half-chord at 2*height+pad from the centre line. The fit test guarantees
		// the square root's argument is positive. For example, radius 100, height 20 and pad 10
		// give sqrt(10000-2500), which is 86.
		PointF pointF;
		// The left slice lies below the centre line, so its text starts pad below it. The right
		// slice's text ends pad above it, two lines high.
		if (isLeft) {
			pointF = new PointF(circleLeft + radius + length, circleTop
					+ radius + HEIGHT_PADING);
		} else {
			pointF = new PointF(circleLeft + radius + length, circleTop
					+ radius - textWidthAndHeightPoint.y * 2 - HEIGHT_PADING);
		}

		return pointF;
	}

	// 获得文字的左上角起始点,默认字的大小为默认大小（piePictureTextSize），当字的大小不满足要求时，设置最小字号大小为小值，
	// 如果在区域位置不合适，将会返回null
	private PointF getTextPoinFInCenter(String circleTitle,
			String circleDataValue) {
		// 获得默认的字大小
		
		mDefautTextSize = mContext.getResources().getInteger(R.integer.piePictureTextSize);
		
		// Same search as getTextPoinF, but the test is width²/4 + height²/4 < radius², and the
		// floor is the literal 20 instead of the minPiePictureTextSize resource.
		float FONTWHIGHT_TEXTSIZE_RATIO = 0f;
		// 获得文字的长宽
		PointF textWidthAndHeightPoint = null;
		do {
			textWidthAndHeightPoint = getTextWidthAndHeight(circleTitle,circleDataValue, mDefautTextSize);
			float costValue = textWidthAndHeightPoint.x * textWidthAndHeightPoint.x/4 + textWidthAndHeightPoint.y * textWidthAndHeightPoint.y/4 - radius * radius;
			if (costValue < FONTWHIGHT_TEXTSIZE_RATIO) {
				break;
			} else {
				mDefautTextSize--;
				if (mDefautTextSize < 20) {
					break;
				}
			}
		} while (true);
		// 判断最小字的大小响应要求时，不显示
		if (mDefautTextSize < 20) {
			return null;
		}
		// 正常显示
		int length = (int) Math.sqrt((radius*radius - (textWidthAndHeightPoint.y/2 + HEIGHT_PADING)*(textWidthAndHeightPoint.y/2 + HEIGHT_PADING)*2));
		// y places the top of the two-line block one text height above the centre, so the block
		// straddles it.
		return new PointF(circleLeft + radius - length/2, circleTop + radius - textWidthAndHeightPoint.y);
	}

	// 获得文字的宽和高
	private PointF getTextWidthAndHeight(String circleTitle,
			String circleDataValue, float textSize) {
		// 初始化画笔
		TextPaint mTextPaint = new TextPaint();
		mTextPaint.setTextSize(textSize);
		mTextPaint.setAntiAlias(true);
		Paint.FontMetrics fMetrics = mTextPaint.getFontMetrics();
		// Returns x as the wider of the two strings and y as one line's height, both truncated to
		// whole pixels.
		int textHeight = (int) (fMetrics.bottom - fMetrics.top);
		int titleTextWidth = (int) mTextPaint.measureText(circleTitle);
		int contentTextWidth = (int) mTextPaint.measureText(circleDataValue);
		int maxTextWidth = contentTextWidth > titleTextWidth ? contentTextWidth
				: titleTextWidth;
		return new PointF(maxTextWidth, textHeight);
	}

	// 绘制文字
	private int drawText(Canvas canvas, float left, float top,
			String circleTitle, String circleDataValue, int textColor,
			boolean toRight) {

		// 初始化画笔
		TextPaint mTextPaint = new TextPaint();
		mTextPaint.setColor(textColor);
		// Labels outside the circle always use the default size, not the size shrunk by the fit
		// search.
		mTextPaint.setTextSize(mContext.getResources().getInteger(R.integer.piePictureTextSize));
		mTextPaint.setAntiAlias(true);
		Paint.FontMetrics fMetrics = mTextPaint.getFontMetrics();
		int textHeight = (int) (fMetrics.bottom - fMetrics.top);
		// The extra 2 px widens the truncated measured widths so StaticLayout has room to keep
		// each string on one line.
		int titleTextWidth = (int) mTextPaint.measureText(circleTitle) + 2;
		int contentTextWidth = (int) mTextPaint.measureText(circleDataValue) + 2;
		// 绘制文字1（circleDataValue）
		canvas.save();
		StaticLayout layout = new StaticLayout(circleDataValue, mTextPaint,
				contentTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
				true);
		// The value sits on the line just above the leader's end, and the title sits one line
		// higher.
		canvas.translate(left, top - textHeight - 2);
		layout.draw(canvas);
		canvas.restore();
		// 绘制文字2（circleTitle）
		canvas.save();
		StaticLayout layoutText = new StaticLayout(circleTitle, mTextPaint, titleTextWidth,
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		canvas.translate(left, top - 2 * textHeight - 4);
		layoutText.draw(canvas);
		canvas.restore();
		// The wider of the two, used by the caller as the underline length.
		return contentTextWidth > titleTextWidth ? contentTextWidth
				: titleTextWidth;
	}

}
