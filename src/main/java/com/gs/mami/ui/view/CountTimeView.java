/*
 * Countdown display that shows days, hours, minutes and seconds as two-digit values, with each
 * digit in its own TextView from the inflated layout. Callers pass each unit as a string, and each
 * setter splits it into its first and second characters.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.mami.R;

public class CountTimeView extends LinearLayout {


    TextView day;
    TextView hour;
    TextView minute;
    TextView second;
    TextView day2;
    TextView hour2;
    TextView minute2;
    TextView second2;
    /**
     * Only the two-argument constructor inflates the layout; with this one, all eight digit fields
     * stay null.
     */
    public CountTimeView(Context context) {
        super(context);

    }

    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.widget_investment_counttime, null);
        this.addView(view);
        day = (TextView) view.findViewById(R.id.day);
        hour = (TextView) view.findViewById(R.id.hour);
        minute = (TextView) view.findViewById(R.id.minute);
        second = (TextView) view.findViewById(R.id.second);

        day2 = (TextView) view.findViewById(R.id.day2);
        hour2= (TextView) view.findViewById(R.id.hour2);
        minute2 = (TextView) view.findViewById(R.id.minute2);
        second2 = (TextView) view.findViewById(R.id.second2);
    }

    /**
     * Uses the string's first two characters. "05" puts 0 in day and 5 in day2, "123" shows 1 and
     * 2 and drops the rest, and a string shorter than two characters throws
     * ArrayIndexOutOfBoundsException. The other three setters follow the same rule.
     */
    public void setDay(String sd) {
        char[] chars = sd.toCharArray();
        day.setText(String.valueOf(chars[0]));
        day2.setText(String.valueOf(chars[1]));
    }

    public void setHour(String sh) {
        char[] chars = sh.toCharArray();
        hour.setText(String.valueOf(chars[0]));
        hour2.setText(String.valueOf(chars[1]));
    }

    public void setMinute(String sm) {
        char[] chars = sm.toCharArray();
        minute.setText(String.valueOf(chars[0]));
        minute2.setText(String.valueOf(chars[1]));
    }

    public void setSecond(String ss) {
        char[] chars = ss.toCharArray();
        second.setText(String.valueOf(chars[0]));
        second2.setText(String.valueOf(chars[1]));
    }
}
