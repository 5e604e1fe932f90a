/*
 * A centered dialog showing two amounts, with an action button whose label comes from setData and
 * a second button with its layout text. The close icon clears BaseApplication.isRegisterSucceed
 * and then dismisses the dialog. The action buttons call getMore and taste on the
 * RegisterRedBagInface passed to setRedBagInface. Only the one-argument constructor sets the
 * layout and views, and the two setters return the dialog for chaining.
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
import com.gs.mami.manager.BaseApplication;

public class DialogRegisterRedBag extends Dialog {
    private Context mContext;
    private ImageView register_red_bag_iv_finish;
    private Button register_red_bag_btn_getMore, register_red_bag_btn_taste;
    private TextView register_red_bag_tv_bagMoney, register_red_bag_tv_tasteMoney;
    private DialogRegisterRedBag instance;

    /**
     * Passes straight to Dialog; no layout, view lookup or listeners are set, so every view field
     * stays null.
     */
    public DialogRegisterRedBag(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogRegisterRedBag(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public DialogRegisterRedBag(Context context) {
        super(context, R.style.dialogWrong);
        instance = this;
        mContext = context;
        // The gravity is written back to the window before the content is set, so the dialog opens
        // centered.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER; // 可以为Gravity.BOTTOM等，任意位置
        this.getWindow().setAttributes(params);

        setContentView(R.layout.view_register_red_bag);
        register_red_bag_tv_bagMoney = (TextView) findViewById(R.id.register_red_bag_tv_bagMoney);
        register_red_bag_tv_tasteMoney = (TextView) findViewById(R.id.register_red_bag_tv_tasteMoney);
        register_red_bag_btn_getMore = (Button) findViewById(R.id.register_red_bag_btn_getMore);
        register_red_bag_btn_taste = (Button) findViewById(R.id.register_red_bag_btn_taste);
        register_red_bag_iv_finish = (ImageView) findViewById(R.id.register_red_bag_iv_finish);
        initListener();
    }

    private void initListener() {
        register_red_bag_iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared only here. The two action buttons, and closing by other
                // means such as the back key, leave it unchanged.
                BaseApplication.isRegisterSucceed = false;
                dismiss();
            }
        });

        register_red_bag_btn_getMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so setRedBagInface must be called before
                // either action button is pressed. Neither button dismisses the dialog itself.
                redBagInface.getMore();
            }
        });

        register_red_bag_btn_taste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redBagInface.taste();
            }
        });
    }

    /**
     * getMoreMoney becomes the action button's label. The taste button is not touched here and
     * keeps its layout text.
     */
    public DialogRegisterRedBag setData(String bagMoney, String tasteMoney, String getMoreMoney) {
        register_red_bag_tv_bagMoney.setText(bagMoney);
        register_red_bag_tv_tasteMoney.setText(tasteMoney);
        register_red_bag_btn_getMore.setText(getMoreMoney);
        return instance;
    }

    public DialogRegisterRedBag setRedBagInface(RegisterRedBagInface redBagInface) {
        this.redBagInface = redBagInface;
        return instance;
    }

    private RegisterRedBagInface redBagInface;

    /**
     * Both methods must be implemented: one for each action button.
     */
    public interface RegisterRedBagInface {
        void getMore();

        void taste();
    }
}
