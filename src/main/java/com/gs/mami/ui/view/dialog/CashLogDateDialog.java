/*
 * Shows a month calendar in a dialog pinned to the top of the window. Tapping a day turns the
 * selected year, month and day into a formatted date string, hands it to the DateSelectListener
 * and closes the dialog. The public constructor sets the layout and connects MonthDateView to the
 * year and month labels. It also hooks the arrow icons to the view's left and right paging calls.
 * setOnDateSelectListener must be called before a day is tapped, because the click callback calls
 * the listener directly.
 */
package com.gs.mami.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.mami.R;
import com.gs.mami.ui.view.MonthDateView;
import com.gs.mami.ui.view.WeekDayView;
import com.gs.mami.utils.DateUtils;

import java.util.Calendar;

public class CashLogDateDialog extends Dialog {

    private ImageView iv_left, iv_right;
    private MonthDateView monthDateView;
    private Context mContext;
    private String selectDate;
    private DateSelectListener dateSelectListener;
    private WeekDayView weekDayView;

    private CashLogDateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private CashLogDateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Delegates to the theme constructor first, so the window exists before its attributes are
     * edited. The height is wrap-content, gravity is top, and a touch outside cancels the dialog.
     */
    public CashLogDateDialog(Context context) {
        this(context, R.style.cash_dialog_style);
        mContext = context;
        setContentView(R.layout.dialog_cash_log_date);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);

        monthDateView = (MonthDateView) findViewById(R.id.monthDateView);
        TextView tv_year = (TextView) findViewById(R.id.tv_year);
        TextView tv_month = (TextView) findViewById(R.id.tv_month);
        weekDayView = (WeekDayView) findViewById(R.id.weekDay);
        // Hands the header labels to the calendar view so that it can fill in the shown year and
        // month itself.
        monthDateView.setTextView(tv_year, tv_month);
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                Calendar c = Calendar.getInstance();
                // clear() wipes every field, including the time of day, so the result is midnight
                // of the selected day in the default time zone rather than that day at the current
                // clock time.
                c.clear();
                // Calendar.set reads the month as zero-based (0 = January), so the value from
                // getmSelMonth is used in that form.
                c.set(monthDateView.getmSelYear(), monthDateView.getmSelMonth(), monthDateView.getmSelDay());
                Log.i("dd2", c.getTimeInMillis() / 1000 + "");
                // Dividing by 1000 turns milliseconds into epoch seconds, the unit passed to
                // DateUtils.getFormatDate; for example, 1700000000000 ms becomes 1700000000 s.
                selectDate = DateUtils.getFormatDate(c.getTimeInMillis() / 1000);
                // The listener gets the string first, and the dialog closes only after that call
                // returns.
                dateSelectListener.selectFormateDate(selectDate);
                dismiss();
            }
        });
        setOnlistener();
    }

    public void setOnDateSelectListener(DateSelectListener d) {
        dateSelectListener = d;
    }


    private void setOnlistener() {
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.onLeftClick();
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.onRightClick();
            }
        });
    }

    public interface DateSelectListener {
        void selectFormateDate(String formateDate);
    }
}
