/*
 * Pair of labels inflated from a layout, with their texts taken from the leftText and rightText
 * XML attributes; only the right one can be changed in code, through setT2.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.mami.R;

public class DoubleTextView extends LinearLayout{

    private TextView mTv1;

    private TextView mTv2;


    private String leftText, rightText;

    /**
     * Only the two-argument constructor inflates the layout; with this one mTv1 and mTv2 stay
     * null.
     */
    public DoubleTextView(Context context) {
        super(context);
    }

    public DoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.double_text_view, null);
        // The inflated view is added before the lookups below, because findViewById on this only
        // searches attached children.
        this.addView(view);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoubleTextView);
        leftText = a.getString(R.styleable.DoubleTextView_leftText);
        rightText = a.getString(R.styleable.DoubleTextView_rightText);
        a.recycle();

        mTv1 = (TextView) findViewById(R.id.dt1);
        mTv1.setText(leftText);
        mTv2 = (TextView) findViewById(R.id.dt2);
        mTv2.setText(rightText);
    }

    public DoubleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setT2(String s) {
        mTv2.setText(s);
    }
}
