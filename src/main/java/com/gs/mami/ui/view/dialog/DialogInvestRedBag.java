/*
 * A centered dialog that shows two amounts in text views and a third string as its action button's
 * label. A close icon dismisses the dialog, and the action button calls
 * RegisterRedBagInface.getMore. Callers build it with the one-argument constructor, fill it with
 * setData and set the callback with setRedBagInface; both setters return the dialog for chaining.
 * The other two constructors only pass through to Dialog, so with them no layout is set and every
 * view field stays null.
 */
package com.gs.mami.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.mami.R;

public class DialogInvestRedBag extends Dialog {
    private Context mContext;
    private ImageView register_red_bag_iv_finish;
    private Button register_red_bag_btn_getMore;
    private TextView register_red_bag_tv_bagMoney,register_red_bag_tv_tasteMoney;
    private DialogInvestRedBag instance;

    /**
     * Passes straight to Dialog; no layout, view lookup or click wiring happens here.
     */
    public DialogInvestRedBag(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogInvestRedBag(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public DialogInvestRedBag(Context context) {
        super(context, R.style.dialogWrong);
        instance = this;
        mContext = context;
        // The gravity is written back to the window before the content is set, so the dialog opens
        // centered.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER; // 可以为Gravity.BOTTOM等，任意位置
        this.getWindow().setAttributes(params);

        setContentView(R.layout.view_invest_red_bag);
        register_red_bag_tv_bagMoney = (TextView) findViewById(R.id.register_red_bag_tv_bagMoney);
        register_red_bag_tv_tasteMoney = (TextView) findViewById(R.id.register_red_bag_tv_tasteMoney);
        register_red_bag_btn_getMore = (Button) findViewById(R.id.register_red_bag_btn_getMore);
        register_red_bag_iv_finish = (ImageView) findViewById(R.id.register_red_bag_iv_finish);
        initListener();
    }

    private void initListener(){
        register_red_bag_iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The action button does not dismiss the dialog; whether it closes is up to the callback.
        register_red_bag_btn_getMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so setRedBagInface must run before this
                // button is pressed.
                redBagInface.getMore();
            }
        });
    }

    /**
     * getMoreMoney becomes the button's label rather than the text of another view. All three
     * strings are shown exactly as given, with no formatting.
     */
    public DialogInvestRedBag setData(String bagMoney,String tasteMoney,String getMoreMoney){
        register_red_bag_tv_bagMoney.setText(bagMoney);
        register_red_bag_tv_tasteMoney.setText(tasteMoney);
        register_red_bag_btn_getMore.setText(getMoreMoney);
        return instance;
    }

    public DialogInvestRedBag setRedBagInface(RegisterRedBagInface redBagInface) {
        this.redBagInface = redBagInface;
        return instance;
    }

    /**
     * Declared below its setter, which Java allows. It stays null until setRedBagInface is called.
     */
    private RegisterRedBagInface redBagInface;

    public interface RegisterRedBagInface{
        void getMore();
    }
}
