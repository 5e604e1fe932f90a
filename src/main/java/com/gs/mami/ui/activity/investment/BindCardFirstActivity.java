/*
 * First step of binding a bank card: it collects the holder's name, ID card number and card
 * number, checks them, and looks up the bank before moving on to the second step. onCreate
 * inflates the layout, injects the widgets, creates the bank-pay engine, reads the intent extras,
 * then wires click and text listeners, in an order where the views exist before any listener uses
 * them. The three text listeners enable the next button once all three fields hold text, and each
 * disables it when its own field empties. A click on next validates locally, queries the bank by
 * the card's first six digits, and on code 200 starts BindCardSecondActivity with the entered
 * values.
 */
package com.gs.mami.ui.activity.investment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.bankPay.BankPayCheckCardResponseBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.inface.expand.EditTextChangeBankCardListener;
import com.gs.mami.inface.expand.EditTextChangeIdCardListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.Regutils;

/**
 * 绑卡页面--第一步输入用户信息
 */
public class BindCardFirstActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.bind_card_first_et_name)
    EditText bindCardFirstEtName;
    @InjectView(R.id.bind_card_first_iv_nameDelete)
    ImageView bindCardFirstIvNameDelete;
    @InjectView(R.id.bind_card_first_et_idCard)
    EditText bindCardFirstEtIdCard;
    @InjectView(R.id.bind_card_first_iv_idCardDelete)
    ImageView bindCardFirstIvIdCardDelete;
    @InjectView(R.id.bind_card_first_et_cardNumber)
    EditText bindCardFirstEtCardNumber;
    @InjectView(R.id.bind_card_first_iv_cardNumberDelete)
    ImageView bindCardFirstIvCardNumberDelete;
    @InjectView(R.id.bind_card_first_btn_next)
    Button bindCardFirstBtnNext;
    /**
     * Created in onCreate through BeanFactory; used only for the bank lookup on the next click.
     */
    private BankPayEngin bankPayEngin;
    /**
     * A single space used as the regex in replaceAll, so spaces in the ID and card fields never
     * count toward length and are stripped before validation and sending.
     */
    private String addString = " ";
    /**
     * Null when the screen is opened without the borrowNid extra; passed unchanged to the second
     * step.
     */
    private String borrowNid;
    private String action;

    /**
     * Carries only the action, so initData later reads borrowNid as null.
     */
    public static Intent getReturnIntent(Context context,String action){
        Intent intent = new Intent(context, BindCardFirstActivity.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * Stores borrowNid under the "borrowNid" key that initData reads back.
     */
    public static Intent getReturnIntent(Context context,String borrowNid,String action){
        Intent intent = new Intent(context, BindCardFirstActivity.class);
        intent.putExtra("borrowNid",borrowNid);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.inject, since injection looks the views up in
        // it.
        setContentView(R.layout.activity_bind_card_first);
        ButterKnife.inject(this);

        bankPayEngin = BeanFactory.getImpl(BankPayEngin.class, mContext);

        SystemBarUtil.setSystemBar(this);

        initView();
        initData();
        initListener();
        setTextChange();
    }

    private void initView() {
        tvTitle.setText("绑定银行卡");
    }

    private void initData() {
         // Both values are only forwarded to BindCardSecondActivity when the bank lookup succeeds.
         borrowNid = getIntent().getStringExtra("borrowNid");
         action = getIntent().getAction();

    }

    private void initListener() {
        // The activity itself handles all five clicks; onClick tells them apart by view id.
        ivFinish.setOnClickListener(this);
        bindCardFirstIvNameDelete.setOnClickListener(this);
        bindCardFirstIvIdCardDelete.setOnClickListener(this);
        bindCardFirstIvCardNumberDelete.setOnClickListener(this);
        bindCardFirstBtnNext.setOnClickListener(this);

    }

    private void setTextChange() {
        //获取焦点，删除按钮出现
        bindCardFirstEtName.setOnFocusChangeListener(new EditFoucuseChangeListener(bindCardFirstIvNameDelete));
        bindCardFirstEtIdCard.setOnFocusChangeListener(new EditFoucuseChangeListener(bindCardFirstIvIdCardDelete));
        bindCardFirstEtCardNumber.setOnFocusChangeListener(new EditFoucuseChangeListener(bindCardFirstIvCardNumberDelete));

        // The name length counts every character, spaces included, unlike the other two fields.
        bindCardFirstEtName.addTextChangedListener(new EditTextChangeListener(bindCardFirstIvNameDelete){
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                String contents = text.toString();
                int length = contents.length();
                if(length==0){
                    bindCardFirstBtnNext.setEnabled(false);
                    bindCardFirstBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
                }else if(length>0&&bindCardFirstEtIdCard.getText().toString().replaceAll(addString,"").length()>0
                        &&bindCardFirstEtCardNumber.getText().toString().replaceAll(addString,"").length()>0){
                    // Reached only when the name is non-empty and the ID and card fields, with
                    // spaces removed, are non-empty; otherwise the button keeps its current state.
                    bindCardFirstBtnNext.setEnabled(true);
                    bindCardFirstBtnNext.setBackgroundResource(R.drawable.share_orange_radius);
                }
            }
        });
        // Length is measured after stripping spaces, so a field holding only spaces disables the
        // button. The name is checked with TextUtils.isEmpty without stripping, so a name made of
        // spaces counts as filled.
        bindCardFirstEtIdCard.addTextChangedListener(new EditTextChangeIdCardListener(bindCardFirstIvIdCardDelete,bindCardFirstEtIdCard){
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                String contents = text.toString();
                int length = contents.length();
                if(contents.replaceAll(addString,"").length()==0){
                    bindCardFirstBtnNext.setEnabled(false);
                    bindCardFirstBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
                }else if(contents.replaceAll(addString,"").length()>0&&!TextUtils.isEmpty(bindCardFirstEtName.getText().toString())
                        &&bindCardFirstEtCardNumber.getText().toString().replaceAll(addString,"").length()>0){
                    bindCardFirstBtnNext.setEnabled(true);
                    bindCardFirstBtnNext.setBackgroundResource(R.drawable.share_orange_radius);
                }
            }
        });
        // Same rule as the ID field, with the card number as the field being edited.
        bindCardFirstEtCardNumber.addTextChangedListener(new EditTextChangeBankCardListener(bindCardFirstIvCardNumberDelete,bindCardFirstEtCardNumber){
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                String contents = text.toString();
                int length = contents.length();
                if(contents.replaceAll(addString,"").length()==0){
                    bindCardFirstBtnNext.setEnabled(false);
                    bindCardFirstBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
                }else if(contents.replaceAll(addString,"").length()>0&&!TextUtils.isEmpty(bindCardFirstEtName.getText().toString())
                        &&bindCardFirstEtIdCard.getText().toString().replaceAll(addString,"").length()>0){
                    bindCardFirstBtnNext.setEnabled(true);
                    bindCardFirstBtnNext.setBackgroundResource(R.drawable.share_orange_radius);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.bind_card_first_iv_nameDelete:
                // Clearing a field fires its text listener, which disables the next button.
                bindCardFirstEtName.setText("");
                break;
            case R.id.bind_card_first_iv_idCardDelete:
                bindCardFirstEtIdCard.setText("");
                break;
            case R.id.bind_card_first_iv_cardNumberDelete:
                bindCardFirstEtCardNumber.setText("");
                break;
            case R.id.bind_card_first_btn_next:
                // Spaces are removed from the ID and card numbers but not from the name, so the
                // name is validated exactly as typed.
                String typedCardNumber = bindCardFirstEtCardNumber.getText().toString();
                final String userName = bindCardFirstEtName.getText().toString();
                final String idCard = bindCardFirstEtIdCard.getText().toString().replaceAll(addString, "");
                final String bankNumber = typedCardNumber.replaceAll(addString, "");
                // Checks run in order (name, then ID, then card), and only the first failure shows
                // a dialog.
                if (!Regutils.checkChnCharacters(userName)) {
                    showErrorDialog("持卡人姓名\n必须是2-10个汉字");
                } else if (!Regutils.checkId(idCard)) {
                    showErrorDialog("请正确填写\n18位二代身份证号码");
                } else if (!Regutils.checkCard(bankNumber)) {
                    showErrorDialog("请输入正确的银行卡号");
                } else {
                    // The bank is looked up by the first six digits of the space-free card number,
                    // e.g. "6222 0212 3456" becomes "622202123456" and sends "622202".
                    bankPayEngin.selectBankName(bankNumber.substring(0,6), new Response.Listener<BankPayCheckCardResponseBean>() {
                        @Override
                        public void onResponse(BankPayCheckCardResponseBean response) {
                            // A null response is reported as a network problem, not as bad input.
                            if (response!=null){
                                // Any code other than "200" means the entered details were
                                // rejected, so the user is asked to recheck them.
                                if(response.code.equals("200")){
                                    // Passes the cleaned ID and card numbers, the looked-up model
                                    // and the incoming borrowNid and action on to the second step.
                                    startActivity(BindCardSecondActivity.getReturnIntent(mContext,borrowNid,userName,idCard,bankNumber,response.getModel(),action));
                                }else{
                                    showErrorDialog("信息填写不正确\n请仔细核对");
                                }
                            }else{
                                UIUtils.showToastCommon(mContext,"网络异常,请检查网络连接是否通畅");
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Builds a one-button dialog whose only button callback, excuteLeft, dismisses it; a new
     * dialog is created on each call.
     */
    private void showErrorDialog(String errorText) {
        final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
        dialog.setContent(errorText).setButton("确定").setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
            @Override
            public void excuteLeft() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 隐藏软键盘
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The name field's window token is used for any focused field, since all three fields
        // share the activity's window.
        imm.hideSoftInputFromWindow(bindCardFirstEtName.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-down events that reach the activity are handled here; the keyboard is hidden
        // only when some view holds focus and is attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (BindCardFirstActivity.this.getCurrentFocus() != null)
                if (BindCardFirstActivity.this.getCurrentFocus().getWindowToken() != null) {
                    hideInputMethod();
                }

        }
        // The event is still passed to the base class, so hiding the keyboard never consumes the
        // touch.
        return super.onTouchEvent(event);
    }
}
