/*
 * Builds a vertical LinearLayout holding two centered TextViews created in code, the top one
 * larger and darker than the bottom one, and fills them from XML attributes. The two setters
 * replace either text afterwards.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.mami.R;

/**
 * Two texts stacked vertically, the vertical counterpart of DoubleTextView. The initial texts
 * come from the topText and bottomText attributes.
 */
public class VeticalDoubleTextView extends LinearLayout {

    private TextView mTvTop;
    private TextView mTvBottom;

    public VeticalDoubleTextView(Context context) {
        // Both shorter constructors chain to the three-argument one, so views built in code and
        // views inflated from XML get the same children.
        this(context, null);
    }

    public VeticalDoubleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeticalDoubleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTvTop = new TextView(context);
        mTvTop.setTextColor(Color.parseColor("#333333"));
        mTvTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvTop.setGravity(Gravity.CENTER);
        // Add order sets the stacking: in a vertical layout, the first child added sits on top.
        addView(mTvTop);
        mTvBottom = new TextView(context);
        mTvBottom.setTextColor(Color.parseColor("#999999"));
        mTvBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvBottom.setGravity(Gravity.CENTER);
        addView(mTvBottom);

        // With null attrs, as from the one-argument constructor, both strings come back null and
        // the texts start empty. recycle returns the array only after both reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VeticalDoubleTextView);
        mTvTop.setText(a.getString(R.styleable.VeticalDoubleTextView_topText));
        mTvBottom.setText(a.getString(R.styleable.VeticalDoubleTextView_bottomText));
        a.recycle();
    }

    public void setTextTop(String s) {
        mTvTop.setText(s);
    }

    public void setTextBottom(String s) {
        mTvBottom.setText(s);
    }
}
