/*
 * Row of a left and a right label from an inflated layout. Its setters return the view so calls
 * can chain, for example setTextLeft("Rate").setTextRight("8%").setTvRightColor().
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.mami.R;
import com.gs.mami.utils.UIUtils;

public class DoubleTextRelative extends RelativeLayout {
    private View view;
    private DoubleTextRelative instance;

    /**
     * Only the two-arg constructor inflates the layout and sets instance. With the other
     * constructors tvLeft and tvRight are null.
     */
    public DoubleTextRelative(Context context) {
        super(context);
    }

    private TextView tvLeft;
    private TextView tvRight;

    public DoubleTextRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        instance = this;
        view = View.inflate(context, R.layout.view_asset_invest_detail_ll, null);
        this.addView(view);
        tvLeft = (TextView) view.findViewById(R.id.tv1_ll_invest_detail);
        tvRight = (TextView) view.findViewById(R.id.tv2_ll_invest_detail);
    }

    public DoubleTextRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


  /**
   * Each setter returns instance rather than this; the two are the same object once the
   * two-argument constructor has run.
   */
  public DoubleTextRelative setTextLeft(String text) {

      tvLeft.setText(text);
      return instance;
  }

    public DoubleTextRelative setTextRight(String text) {

        tvRight.setText(text);
        return instance;
    }
    /**
     * Sets the right label to the login_orange color; nothing in this view sets it back.
     */
    public DoubleTextRelative setTvRightColor(){

        tvRight.setTextColor(UIUtils.getColor(R.color.login_orange));
        return instance;
    }
}
