/*
 * Lets the user enter a recharge amount for their bound card and passes it on to the validation
 * screen. onCreate binds the views, gets the BankPayEngin and requests the card info. When that
 * arrives, handleData fills in the holder, bank, tail number and single maximum. A text watcher
 * enables or disables the next button against that maximum and trims input to two decimals. The
 * next click checks the card, zero and the 100 minimum, then starts RechargeValidateActivity.
 * Touching outside a view hides the keyboard.
 */
package com.gs.mami.ui.activity.investment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.gs.mami.bean.bankPay.SelectCardInfoBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.ImageLoaderHelper;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 描述：充值
 */

public class RechargeActivity extends BaseActivity {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recharge_tv_cardHolder)
    TextView rechargeTvCardHolder;
    @InjectView(R.id.recharge_iv_bankLogo)
    ImageView rechargeIvBankLogo;
    @InjectView(R.id.recharge_tv_bankName)
    TextView rechargeTvBankName;
    @InjectView(R.id.recharge_tv_bankNumber)
    TextView rechargeTvBankNumber;
    @InjectView(R.id.recharge_tv_limitMoney)
    TextView rechargeTvLimitMoney;
    @InjectView(R.id.recharge_tv_limitExplain)
    TextView rechargeTvLimitExplain;
    @InjectView(R.id.recharge_et_money)
    EditText rechargeEtMoney;
    @InjectView(R.id.recharge_iv_money_delete)
    ImageView rechargeIvMoneyDelete;
    @InjectView(R.id.recharge_btn_next)
    Button rechargeBtnNext;
    /**
     * borrowNid and action are read from the starting intent and are only passed on to the
     * validation screen.
     */
    private String borrowNid;
    private String action;
    private BankPayEngin bankPayEngin;
    private long userId;
    private String phoneNumber;
    /**
     * bankNumber stays null until handleData runs. The next-step check relies on this to tell that
     * the card info has not yet arrived.
     */
    private String bankNumber;
    private String money;
    /**
     * 本次最多可充值
     */
    private double singerMaxAmount=0;


    /**
     * The action is stored as the intent's action rather than as an extra, and initData reads it
     * back with getAction.
     */
    public static Intent getReturnIntent(Context context,String borrowNid,String action){
        Intent intent=new Intent(context,RechargeActivity.class);
        intent.setAction(action);
        intent.putExtra("borrowNid",borrowNid);
        return intent;
    }
    /**
     * This overload leaves out borrowNid, so initData reads null for it and null is what reaches
     * the validation screen.
     */
    public static Intent getReturnIntent(Context context,String action){
        Intent intent=new Intent(context,RechargeActivity.class);
        intent.setAction(action);
        return intent;
    }



    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_recharge);
        ButterKnife.inject(this);
        bankPayEngin= BeanFactory.getImpl(BankPayEngin.class,mContext);
        SystemBarUtil.setSystemBar(this);
        initView();
        initData();
        initListener();
        setTextChange();
    }

    private void initView() {
        tvTitle.setText("充值");

    }

    private void initData() {
        borrowNid=getIntent().getStringExtra("borrowNid");
        action=getIntent().getAction();
        // Falls back to 0 when no user id is stored, and that 0 is still sent in the request.
        userId= PreferencesUtils.getLong(mContext,"userId",0L);
        bankPayEngin.selectCardInfo(userId, new Response.Listener<SelectCardInfoBean>() {
            @Override
            public void onResponse(SelectCardInfoBean response) {
                if(response!=null){
                    if(response.code.equals("200")){
                        handleData(response.getModel());
                    }else {
                        UIUtils.showToastCommon(mContext,"网络异常,请稍后再试");
                    }
                }else {
                    UIUtils.showToastCommon(mContext,"网络异常,请检查网络连接是否通畅");
                }
            }
        });
    }
    /**
     * Runs only for a 200 response. It stores the phone and card number that the next step needs
     * and fills in the card views.
     */
    private void handleData(SelectCardInfoBean.Model model){
        phoneNumber=model.getMobile();
        rechargeTvCardHolder.setText("持卡人  "+model.getToAccName());
        Spannable span = new SpannableString(rechargeTvCardHolder.getText());
        // Greys the first three characters, which are the label in front of the two spaces, and
        // leaves the name in the default color.
        span.setSpan(new ForegroundColorSpan(Color.rgb(153, 153, 153)), 0,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rechargeTvCardHolder.setText(span);
        rechargeTvBankName.setText(model.getBankName());
        bankNumber=model.getToAccNo();
        // Shows only the last four characters; for example "1234567890" gives "7890". The card
        // number must have at least four characters.
        rechargeTvBankNumber.setText("尾号"+bankNumber.substring(bankNumber.length()-4,bankNumber.length()));
        ImageLoader.getInstance().displayImage(model.getMapUrl(),
                rechargeIvBankLogo,ImageLoaderHelper.getOptions());
        // The limit arrives as a string and is parsed here. From then on it bounds the amounts the
        // watcher accepts.
        singerMaxAmount= Double.parseDouble(model.getSingerMaxAmount());
        rechargeTvLimitMoney.setText("该卡本次最多可充值"+ AccountUtil.DoubleToString(singerMaxAmount)+"元");
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        rechargeTvLimitExplain.setOnClickListener(this);
        rechargeIvMoneyDelete.setOnClickListener(this);
        rechargeBtnNext.setOnClickListener(this);
    }
    /********************************************
     * 金额输入变化时,更新下一步按钮状态并限制两位小数
     *******************************************/
    private void setTextChange() {
        rechargeEtMoney.setOnFocusChangeListener(new EditFoucuseChangeListener(rechargeIvMoneyDelete));
        rechargeEtMoney.addTextChangedListener(new EditTextChangeListener(rechargeIvMoneyDelete){
            String contents;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                double money=0;
                contents = s.toString();
                // Any non-empty text first enables the button, and the checks below may then
                // disable it again.
                int length = contents.length();
                if (length > 0) {
                    if (contents.endsWith("//.")) {
                        contents=contents+".00";
                    }
                    rechargeBtnNext.setEnabled(true);
                    rechargeBtnNext.setBackgroundResource(R.drawable.share_orange_radius);
                    try{
                        // If parsing fails, a toast is shown and money stays 0. That falls into
                        // the below-100 branch and leaves the button enabled.
                        money= Double.parseDouble(contents);
                    }catch (Exception e){
                        UIUtils.showToastCommon(mContext,"输入金额错误");
                    }
                    // Example with a limit of 5000: "50" keeps the button enabled, "6000" shows
                    // the over-limit toast and disables it, and "3000" enables it.
                    if(money<100){
                        // 低于最低金额时不改变按钮状态,提交时再校验
                    }else if(money>singerMaxAmount){
                        UIUtils.showToastCommon(mContext,"充值金额超限");
                        rechargeBtnNext.setEnabled(false);
                        rechargeBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
                    }else{
                        rechargeBtnNext.setEnabled(true);
                        rechargeBtnNext.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    // Empty text disables the button, including after the delete icon or clearData
                    // clears the field.
                    rechargeBtnNext.setEnabled(false);
                    rechargeBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // contents holds the text last seen in onTextChanged, so it is null only before
                // the first change.
                if (contents != null) {
                    int posDot = contents.indexOf(".");
                    if (posDot > 0) {
                        // Counts the digits after the first dot and deletes the one at posDot + 3.
                        // For example, "12.345" has its dot at 2 and three decimals, so delete(5,
                        // 6) leaves "12.34". A leading dot (posDot 0) is not trimmed.
                        if (contents.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                }
            }
        });
        // Makes this activity the field's click listener, but onClick has no case for the field's
        // id.
        rechargeEtMoney.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.iv_finish:
                finish();
                break;
            //说明
            case R.id.recharge_tv_limitExplain:
                startActivity(new Intent(mContext,LimitMoneyActivity.class));
                break;
            //清空金额
            case R.id.recharge_iv_money_delete:
                rechargeEtMoney.setText("");
                break;
            //下一步
            case R.id.recharge_btn_next:
                // The raw text, not the parsed value, is kept in money and handed to the next
                // screen.
                money=rechargeEtMoney.getText().toString();
                double amount=0;
                try{
                    amount= Double.parseDouble(money);
                }catch (Exception e){
                    UIUtils.showToastCommon(mContext,"输入金额错误,请重新输入");
                    return;
                }
                // The card check comes after parsing, so an invalid amount is reported first even
                // when no card has loaded.
                if(TextUtils.isEmpty(bankNumber)){
                    UIUtils.showToastCommon(mContext,"未获取到银行卡");
                    return;
                }else if(amount==0){
                    UIUtils.showToastCommon(mContext,"请输入金额");
                }else if(amount<100){
                    UIUtils.showToastCommon(mContext,"请充值100元以上金额");
                }else {
                    // Clearing the field before leaving fires the watcher, which disables the
                    // button for when the user returns.
                    clearData();
                    startActivity(RechargeValidateActivity.getReturnIntent(mContext,action,phoneNumber,
                            bankNumber,borrowNid,money));
                }
                break;
        }
    }

    private void clearData() {
        rechargeEtMoney.setText("");
    }

    private void hideInputMethod(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rechargeEtMoney.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a touch that reaches the activity, the keyboard is hidden if some view holds focus.
        // The event still goes on to the superclass handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideInputMethod();
            }
        }
        return super.onTouchEvent(event);
    }


}
