/*
 * Second step of binding a bank card: shows the bank logo, name and last four card digits passed
 * in by the caller, collects a phone number and asks the server to send an SMS code to it. The
 * static getReturnIntent builders pack the extras that initData later unpacks, so the keys must
 * match on both sides. onCreate sets the layout, injects the views, then runs initView, initData,
 * initListener and setTextChange in that order. onClick routes the three clickable views through
 * the activity's own listener. On a successful SMS request it forwards every value, plus the
 * checked phone number, to BindCardThirdActivity.
 */
package com.gs.mami.ui.activity.investment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.gs.mami.bean.bankPay.BankSmsResponseBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.inface.expand.EditTextChangePhoneListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.utils.ImageLoaderHelper;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.Regutils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BindCardSecondActivity extends BaseActivity {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    //银行logo
    @InjectView(R.id.bind_card_second_iv_bankLogo)
    ImageView bindCardSecondIvBankLogo;
    //银行名字
    @InjectView(R.id.bind_card_second_tv_bankName)
    TextView bindCardSecondTvBankName;
    //银行卡尾号
    @InjectView(R.id.bind_card_second_tv_bankNumber)
    TextView bindCardSecondTvBankNumber;
    //手机号
    @InjectView(R.id.bind_card_second_et_phoneNumber)
    EditText bindCardSecondEtPhoneNumber;
    //删除图标
    @InjectView(R.id.bind_card_second_iv_phoneNumberDelete)
    ImageView bindCardSecondIvPhoneNumberDelete;
    //跳转下一步
    @InjectView(R.id.bind_card_second_btn_next)
    Button bindCardSecondBtnNext;

    /**
     * Created in onCreate before any listener is attached, so it is set by the time the next
     * button can fire.
     */
    private BankPayEngin bankPayEngin;
    private String idCard;
    private String bankNumber;
    private BankPayCheckCardResponseBean.Model model;
    private String userName;
    private String borrowNid;
    private String action;
    /**
     * Separator removed from the typed phone number before the length check and validation. It is
     * passed to replaceAll, where a single space as a regex matches itself literally.
     */
    private String addString = " ";

    //获取intent
    public static Intent getReturnIntent(Context context, String userName, String idCard, String bankNumber, BankPayCheckCardResponseBean.Model model, String action) {
        // Used when there is no borrowNid; initData then reads that extra as null and passes null
        // on to the third step.
        Intent intent = new Intent(context, BindCardSecondActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtra("bankNumber", bankNumber);
        intent.putExtra("userName", userName);
        intent.putExtra("idCard", idCard);
        intent.setAction(action);
        intent.putExtras(bundle);
        return intent;
    }

    //获取intent
    public static Intent getReturnIntent(Context context, String borrowNid, String userName, String idCard, String bankNumber, BankPayCheckCardResponseBean.Model model, String action) {
        // Same extras as the other builder plus borrowNid, which is carried through to
        // BindCardThirdActivity and from there to BindRedBagActivity.
        Intent intent = new Intent(context, BindCardSecondActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtra("bankNumber", bankNumber);
        intent.putExtra("borrowNid", borrowNid);
        intent.putExtra("userName", userName);
        intent.putExtra("idCard", idCard);
        intent.setAction(action);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.inject, since injection looks up views in it.
        // initListener and setTextChange then rely on the injected fields being non-null.
        setContentView(R.layout.activity_bind_card_second);
        ButterKnife.inject(this);
        bankPayEngin = BeanFactory.getImpl(BankPayEngin.class, mContext);
        //初始化沉浸式
        SystemBarUtil.setSystemBar(this);
        initView();
        initData();
        initListener();
        setTextChange();
    }

    //初始化view
    private void initView() {
        tvTitle.setText("填写银行卡信息");
    }

    //初始化数据
    private void initData() {
        // model must be present and bankNumber must have at least four characters, otherwise the
        // getter calls or the substring below throw. The action string is kept only to be handed
        // on unchanged.
        action = getIntent().getAction();
        model = (BankPayCheckCardResponseBean.Model) getIntent().getSerializableExtra("model");
        bankNumber = getIntent().getStringExtra("bankNumber");
        userName = getIntent().getStringExtra("userName");
        idCard = getIntent().getStringExtra("idCard");
        borrowNid = getIntent().getStringExtra("borrowNid");
        ImageLoader.getInstance().displayImage(model.getMapUrl(), bindCardSecondIvBankLogo, ImageLoaderHelper.getOptions());
        bindCardSecondTvBankName.setText(model.getBankName());
        // Shows only the last four digits: for bankNumber "1234567890123456", substring(12, 16)
        // gives "3456" and the label reads 尾号3456.
        bindCardSecondTvBankNumber.setText("尾号" + bankNumber.substring(bankNumber.length() - 4, bankNumber.length()));
    }

    //初始化监听
    private void initListener() {
        // All three views share this activity as listener; onClick tells them apart by view id.
        ivFinish.setOnClickListener(this);
        bindCardSecondIvPhoneNumberDelete.setOnClickListener(this);
        bindCardSecondBtnNext.setOnClickListener(this);
    }

    /**
     * 监听手机号的格式变化
     */
    private void setTextChange() {
        // The base listener is given the delete icon and the field. super.onTextChanged is called
        // first, so its handling still runs before the button state is updated here.
        bindCardSecondEtPhoneNumber.addTextChangedListener(new EditTextChangePhoneListener(bindCardSecondIvPhoneNumberDelete, bindCardSecondEtPhoneNumber) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                //去掉空格后的长度
                int length = contents.replaceAll(addString, "").length();
                if (length == 0) {
                    bindCardSecondBtnNext.setEnabled(false);
                    bindCardSecondBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
                } else {
                    //输入不为空,设置按钮可以点击状态
                    bindCardSecondBtnNext.setEnabled(true);
                    bindCardSecondBtnNext.setBackgroundResource(R.drawable.share_orange_radius);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //删除手机号
            case R.id.bind_card_second_iv_phoneNumberDelete:
                // Clearing the text fires the watcher, which disables the next button again.
                bindCardSecondEtPhoneNumber.setText("");
                break;
            //点击下一步
            case R.id.bind_card_second_btn_next:
                // Spaces are stripped so the value checked and sent has none: "123 4567 8901"
                // becomes "12345678901".
                final String phoneNumber = bindCardSecondEtPhoneNumber.getText().toString().replaceAll(addString, "");
                if (!Regutils.checkPhone(phoneNumber)) {
                    //提示信息
                    UIUtils.showToastCommon(mContext, "请输入正确的手机号");
                    return;
                }
                // Requests the SMS code for this phone and card. The next screen opens only inside
                // the callback, after the server answers.
                bankPayEngin.acceptBanckSms(phoneNumber, bankNumber, "01", "", new Response.Listener<BankSmsResponseBean>() {
                    @Override
                    public void onResponse(BankSmsResponseBean response) {
                        if (response != null) {
                            // Only code "200" counts as success. Any other code shows the server's
                            // message and leaves the user here to correct the number.
                            if (response.code.equals("200")) {
                                // The argument order must match
                                // BindCardThirdActivity.getReturnIntent: borrowNid, phone, idCard,
                                // userName, bankNumber, model, action.
                                startActivity(BindCardThirdActivity.getReturnIntent(mContext, borrowNid, phoneNumber, idCard, userName, bankNumber, model, action));
                            } else {
                                //提示信息
                                UIUtils.showToastCommon(mContext, response.msg);
                            }
                        } else {
                            // A null response is treated as a connection problem.
                            UIUtils.showToastCommon(mContext, "网络异常,请检查您的网络连接是否通畅");
                        }
                    }
                });
                break;
            //返回键
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(bindCardSecondEtPhoneNumber.getWindowToken(), 0);
    }

    /**
     * 点击事件结束取消输入键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by a child view reach the activity here. On a down event the
        // keyboard is hidden, but only if some view has focus and is attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideInputMethod();
            }
        }
        return super.onTouchEvent(event);
    }
}
