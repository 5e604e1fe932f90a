/*
 * Runs the withdrawal screen: it shows the card and available balance, and it asks the server for
 * a cash rule (free amount, remaining withdrawals today, fees, actual payout) whenever the amount
 * changes. When next is tapped, a worker thread waits on a shared lock until a rule reply has set
 * ruleReady. It then checks the typed amount against the stored balance and posts either a toast
 * or a pass message to a UI-thread handler. On a pass, the handler opens the pay-password screen
 * with the amount and the latest payout. The rule callbacks and the worker share lock, ruleReady
 * and ruleFailed, and every reply path sets ruleReady and notifies. Without that, a waiting worker
 * would block forever.
 */
package com.gs.mami.ui.activity.investment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.bankPay.GetCashRuleBean;
import com.gs.mami.bean.bankPay.SelectCardByIdResponseBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.invest.InputPayWordActivity;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.ImageLoaderHelper;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 提现页面
 */
public class WithDrawActivity extends BaseActivity
{
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.withdraw_tv_userAccount)
    TextView withdrawTvUserAccount;
    @InjectView(R.id.withdraw_iv_bankLogo)
    ImageView withdrawIvBankLogo;
    @InjectView(R.id.withdraw_tv_bankName)
    TextView withdrawTvBankName;
    @InjectView(R.id.withdraw_tv_bankNumber)
    TextView withdrawTvBankNumber;
    @InjectView(R.id.withdraw_et_money)
    EditText withdrawEtMoney;
    @InjectView(R.id.withdraw_iv_money_delete)
    ImageView withdrawIvMoneyDelete;
    @InjectView(R.id.withdraw_tv_freeTimes)
    TextView withdrawTvFreeTimes;
    @InjectView(R.id.withdraw_tv_withdrawTotalMoney)
    TextView withdrawTvWithdrawTotalMoney;
    @InjectView(R.id.withdraw_rel_withdrawTotalMoney)
    RelativeLayout withdrawRelWithdrawTotalMoney;
    @InjectView(R.id.withdraw_tv_commission)
    TextView withdrawTvCommission;
    @InjectView(R.id.withdraw_tv_transfer)
    TextView withdrawTvTransfer;
    @InjectView(R.id.withdraw_lin_withdrawMoneyDetail)
    LinearLayout withdrawLinWithdrawMoneyDetail;
    @InjectView(R.id.withdraw_btn_next)
    Button withdrawBtnNext;
    @InjectView(R.id.withdraw_iv_withdrawTotalMoney)
    ImageView withdrawIvWithdrawTotalMoney;
    @InjectView(R.id.withdraw_iv_commission)
    ImageView withdrawIvCommission;
    @InjectView(R.id.withdraw_iv_transfer)
    ImageView withdrawIvTransfer;

    /**
     * Service used for both the card lookup and the cash-rule requests. It is created in onCreate
     * before initData, which needs it immediately.
     */
    private BankPayEngin bankPayEngin;
    /**
     * Read from preferences in initData and sent with every card and rule request.
     */
    private long userId;
    /**
     * Created on the UI thread in initView, so the messages the worker thread sends are handled on
     * the main thread, where toasts and startActivity can run.
     */
    private Handler handler;
    /**
     * Built fresh by the worker thread for each next-step check. Its what field decides between a
     * toast and moving on.
     */
    private Message msg;
    private static final int MESSAGE_SHOW_TOAST = 0x1000;
    private static final int MESSAGE_VALIDATE_PASS = 0x1001;
    /**
     * Amount last handed to the pay-password screen. It is overwritten from msg.obj when a
     * validation passes.
     */
    private String money;
    /**
     * Available balance from the card lookup. It stays 0 until that reply arrives, so a check that
     * runs earlier compares against 0.
     */
    private double userAccount;
    private UserAcountEngin userAcountEngin;
    /**
     * Actual payout (totalFee) from the most recent successful rule reply. It is passed along with
     * the amount when validation passes.
     */
    private String withdrawPay;
    /**
     * Last cash-rule response with code "200"; setData replays it when the input is empty.
     */
    private GetCashRuleBean responseBean;

    /**
     * The order matters: the layout must be set before inject can find views, bankPayEngin must
     * exist before initData fires requests, and the handler built in initView must exist before
     * any check can post to it.
     */
    @Override
    protected void onCreate()
    {
        setContentView(R.layout.activity_withdraw);
        ButterKnife.inject(this);
        SystemBarUtil.setSystemBar(this);
        bankPayEngin = BeanFactory.getImpl(BankPayEngin.class, mContext);
        initView();
        initData();
        initListener();
        setEditTextChange();
    }

    /**
     * 初始化view
     */
    private void initView()
    {
        tvTitle.setText("提现");
        // msg.what selects the action. The toast path expects msg.obj to hold the text, and the
        // pass path expects it to hold the amount string.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg)
            {
                Log.e("messssss", "msg的what值 = " + msg.what);
                if (msg.what == MESSAGE_SHOW_TOAST)
                {
                    UIUtils.showToastCommon(mContext, msg.obj.toString());
                }
                else if (msg.what == MESSAGE_VALIDATE_PASS)
                {
                    // The amount passed on is the one the check validated, carried in msg.obj.
                    money = msg.obj.toString();
                    // withdrawPay comes from the rule reply that released the waiting check, so
                    // the payout sent along matches the amount that was just validated.
                    startActivity(InputPayWordActivity.getReturnIntent(mContext, money, withdrawPay));
                    overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
                }
            }
        };

    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        // Both requests below are asynchronous and may reply in either order. The card reply fills
        // the balance, and the rule reply fills the hint, counts and fees.
        userId = PreferencesUtils.getLong(mContext, "userId");
        bankPayEngin.selectCardById(userId, new Response.Listener<SelectCardByIdResponseBean>()
        {
            @Override
            public void onResponse(SelectCardByIdResponseBean response)
            {
                if (response != null)
                {
                    if (response.code.equals("200"))
                    {
                        handlerData(response.getModel());
                    }
                }
                else
                {
                    UIUtils.showToastCommon(WithDrawActivity.this.mContext, "网络异常,请检查网络连接是否通畅");
                }
            }
        });
        // A rule for amount "0" is requested at start so the hint, remaining-times text and fee
        // rows are filled before anything is typed.
        handlerData("0");      //输入框没有只传0
    }

    /**
     * 初始化基本监听事件
     */
    private void initListener()
    {
        ivFinish.setOnClickListener(this);
        withdrawIvMoneyDelete.setOnClickListener(this);
        withdrawRelWithdrawTotalMoney.setOnClickListener(this);
        withdrawBtnNext.setOnClickListener(this);
        withdrawIvCommission.setOnClickListener(this);      //手续费问号点击事件
        withdrawIvTransfer.setOnClickListener(this);        //转账费用问号点击事件
    }

    /**
     * 文本变化监听事件
     */
    private void setEditTextChange()
    {
        // The listener is given the delete icon. The overrides call super first, then add button
        // enabling and decimal trimming on top.
        withdrawEtMoney.addTextChangedListener(new EditTextChangeListener(withdrawIvMoneyDelete)
        {
            String contents;
            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count)
            {
                super.onTextChanged(str, start, before, count);
                // Kept in a field so afterTextChanged, which runs after this callback for the same
                // edit, can see the text just entered.
                contents = str.toString();
                int textLength = contents.length();       //获取字符串长度
                // An empty box disables next and gives it the default look. Any other text enables
                // it, so whether the amount is valid is only checked when next is tapped.
                if (textLength == 0)       //如果为空则禁用下一步按钮
                {
                    withdrawBtnNext.setEnabled(false);
                    withdrawBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
                else
                {
                    if (contents.endsWith("//."))
                    {
                        contents = contents + ".00";
                    }
                    withdrawBtnNext.setEnabled(true);
                    withdrawBtnNext.setBackgroundResource(R.drawable.share_orange_radius);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                if (contents != null)
                {
                    // Cuts the amount to two decimals. For "12.345", posDot is 2 and dotlenth is
                    // 3, so the character at index 5 is removed, giving "12.34". Text with a
                    // leading dot (posDot 0) or no dot (-1) is left as it is. The delete edits the
                    // Editable, which fires the watchers again with the shorter text, so longer
                    // tails are trimmed one character per pass.
                    int posDot = contents.indexOf(".");
                    if (posDot > 0)    //整数位不能为0
                    {
                        int dotlenth = contents.length() - posDot - 1;  //判断小数点是否大于两位
                        if (dotlenth > 2)
                        {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                }
            }

        });
    }


    /**
     * 处理获取的数据
     *
     * @param response
     */
    private void handlerData(SelectCardByIdResponseBean.Model response)
    {
        //获取账户可用余额
        userAccount = response.getUserAcount().getAvailableCredit();
        // Stores the available balance for the next-step check and shows it. The card tail shown
        // below is the last four characters of the account number, so "6222020012345678" becomes
        // "尾号(5678)". That substring needs at least four characters.
        withdrawTvUserAccount.setText(AccountUtil.DoubleToString(userAccount) + "元");
        //银行logo
        ImageLoader.getInstance().displayImage(response.getMapUrl(), withdrawIvBankLogo, ImageLoaderHelper.getOptions());
        //银行名称
        withdrawTvBankName.setText(response.getBankName());
        //尾号
        withdrawTvBankNumber.setText("尾号(" + response.getToAccNo().substring(response.getToAccNo().length() - 4, response.getToAccNo().length()) + ")");
    }

    /**
     * Requests the rule for the given amount string. A "200" reply is stored and applied through
     * setData, which releases waiting checks as a success. A null reply or another code marks
     * ruleFailed, so a waiting check ends without any message.
     */
    private void handlerData(String cashAcount)
    {
        bankPayEngin.getCashRule(userId, cashAcount, new Response.Listener<GetCashRuleBean>()
        {
            @Override
            public void onResponse(GetCashRuleBean response)
            {
                if (response != null)
                {
                    if (response.code != null && response.code.equals("200"))
                    {
                        // Only a "200" reply is stored: setData reads its model when it is replayed.
                        responseBean = response;
                        setData(response);
                    }
                    else
                    {
                        // Failure still sets ruleReady and notifies. Otherwise the worker from a
                        // next tap would stay blocked in wait.
                        synchronized (lock)
                        {
                            ruleFailed = true;
                            ruleReady = true;
                            lock.notifyAll();
                        }
                    }
                }
                else
                {
                    UIUtils.showToastCommon(WithDrawActivity.this.mContext, "网络异常,请检查网络连接是否通畅");
                    synchronized (lock)
                    {
                        ruleFailed = true;
                        ruleReady = true;
                        lock.notifyAll();
                    }
                }
            }
        });
    }

    /**
     * Applies one rule reply to the screen and then releases any waiting check. Each fee string
     * must parse as a double, or Double.parseDouble throws before the release block runs.
     */
    private void setData(GetCashRuleBean response)
    {
        //可免费提现余额
        withdrawEtMoney.setHint("可免费提现金额" + AccountUtil.DoubleToString(Double.parseDouble(response.getModel().getFreeAcount())) + "元");
        // Only "3" and "0" get coloured text. Any other count goes to the plain branch below.
        if ("3".equals(response.getModel().getCarryTime()))   //3次或0次
        {
            withdrawTvFreeTimes.setText("今日可提现3次，本次免手续费");
            Spannable span = new SpannableString(withdrawTvFreeTimes.getText());
            // The orange span starts at index 8, the character after the full-width comma, so only
            // the fee-free clause is highlighted.
            int startLen = 8;
            span.setSpan(new ForegroundColorSpan(Color.rgb(255, 80, 0)), startLen, withdrawTvFreeTimes.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            withdrawTvFreeTimes.setText(span);
        }
        else if ("0".equals(response.getModel().getCarryTime()))
        {
            withdrawTvFreeTimes.setText("今日已无剩余提现次数");
            Spannable span = new SpannableString(withdrawTvFreeTimes.getText());
            int startLen = 0;
            span.setSpan(new ForegroundColorSpan(Color.rgb(255, 80, 0)), startLen, withdrawTvFreeTimes.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            withdrawTvFreeTimes.setText(span);
            //如果为0就禁用编辑框和按钮
            withdrawEtMoney.setEnabled(false);
            withdrawBtnNext.setEnabled(false);
            withdrawBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
        }
        else
        {
            withdrawTvFreeTimes.setText("今日还可提现" + response.getModel().getCarryTime() + "次");
        }
        //实际提现金额
        withdrawPay = response.getModel().getTotalFee();
        // Stored for the pay-password screen as well as shown, so it always follows the latest
        // applied reply.
        withdrawTvWithdrawTotalMoney.setText(AccountUtil.DoubleToString(Double.parseDouble(response.getModel().getTotalFee())) + "元");
        //手续费
        withdrawTvCommission.setText(AccountUtil.DoubleToString(Double.parseDouble(response.getModel().getCounterFee())) + "元");
        //转账费用
        withdrawTvTransfer.setText(AccountUtil.DoubleToString(Double.parseDouble(response.getModel().getServiceFee())) + "元");

        // Wakes the threads waiting in the next-step check so they validate against the values
        // just set.
        synchronized (lock)
        {
            // ruleFailed is cleared here. A reply that fails and is followed by a success leaves
            // the check free to proceed.
            ruleFailed = false;
            ruleReady = true;
            lock.notifyAll();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each view registered in initListener is dispatched here by id. Any other id falls
        // through and does nothing.
        switch (v.getId())
        {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.withdraw_iv_money_delete:
                withdrawEtMoney.setText("");
                break;
            case R.id.withdraw_rel_withdrawTotalMoney:       //点击实际提现金额下方的详情
                // Toggles the fee breakdown and flips the arrow to match: it shows up while the
                // breakdown is open and down while it is closed.
                if (withdrawLinWithdrawMoneyDetail.getVisibility() == View.VISIBLE)
                {
                    withdrawLinWithdrawMoneyDetail.setVisibility(View.GONE);
                    withdrawIvWithdrawTotalMoney.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down));
                }
                else
                {
                    withdrawLinWithdrawMoneyDetail.setVisibility(View.VISIBLE);
                    withdrawIvWithdrawTotalMoney.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_up));
                }
                break;
            case R.id.withdraw_iv_commission:           //手续费问号
                final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                // The single button of the dialog calls excuteLeft, which only dismisses the
                // dialog.
                dialog.setContent("手续费固定2元\n由第三方支付平台收取").setButton("知道了").setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener()
                {
                    @Override
                    public void excuteLeft()
                    {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.withdraw_iv_transfer:             //转账费用问号
                final DialogNoTitleOneButton dialogNoTitleOneButton = new DialogNoTitleOneButton(mContext);
                dialogNoTitleOneButton.setContent("超出可免费提现金额部分\n收取0.2%转账费用\n由第三方支付平台收取").setButton("知道了").setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener()
                {
                    @Override
                    public void excuteLeft()
                    {
                        dialogNoTitleOneButton.dismiss();
                    }
                }).show();
                break;
            case R.id.withdraw_btn_next:       //下一步按钮
                // Non-empty input requests a fresh rule for that amount; empty input replays the
                // stored response. Only a requested rule is waited for, until its reply comes in,
                // and the amount checked is the one typed when next was tapped.
                final String typed = withdrawEtMoney.getText().toString();
                // Empty input marks the rule as ready at once, so the worker does not wait.
                // Non-empty input clears the flag until the rule reply for that amount sets it
                // again.
                ruleReady = TextUtils.isEmpty(typed);
                // The same text is read again here. Since this runs on the UI thread right after
                // typed was read, both reads see the same value.
                if (!TextUtils.isEmpty(withdrawEtMoney.getText().toString()))
                {
                    handlerData(withdrawEtMoney.getText().toString());
                }
                else if (responseBean != null)
                {
                    setData(responseBean);
                }
                // Runs off the UI thread because it blocks on lock until a rule reply notifies; a
                // missing or refused rule ends the check.
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        // The wait loop re-checks ruleReady after each wake-up, so a notify meant
                        // for another request or a spurious wake-up does not let the check through
                        // early.
                        synchronized (lock)
                        {
                            try
                            {
                                while (!ruleReady)
                                {
                                    lock.wait();
                                }
                            }
                            catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                            // A failed rule ends the check silently. The rule callback has already
                            // shown a toast for a null reply.
                            if (ruleFailed)
                            {
                                return;
                            }
                            String money = typed;
                            // Starts as a pass carrying the amount; each failed check overwrites
                            // it with a toast, and later checks win.
                            msg = new Message();
                            msg.what = MESSAGE_VALIDATE_PASS;
                            msg.obj = money;
                            double doubleMoney;
                            try
                            {
                                // Text that is not a number posts a toast and stops here. With
                                // empty input, parsing "" throws, so that case also lands on this
                                // toast.
                                doubleMoney = Double.parseDouble(money);
                            }
                            catch (Exception e)
                            {
                                msg.what = MESSAGE_SHOW_TOAST;
                                msg.obj = "输入的金额有误";
                                handler.sendMessage(msg);
                                return;
                            }
                            // Trace with a balance of 50: entering 30 gives the full-withdrawal
                            // toast, and entering 50 passes. With a balance of 500: entering 80
                            // gives the over-100 toast, entering 600 gives the over-balance toast
                            // below, and entering 200 passes.
                            if (doubleMoney == 0)
                            {
                                msg.what = MESSAGE_SHOW_TOAST;
                                msg.obj = "请输入提现金额";
                            }
                            else
                            {
                                // When the balance is under 100, only withdrawing all of it is
                                // accepted. A larger amount is caught by the balance check below.
                                if (userAccount < 100)
                                {
                                    if (doubleMoney < userAccount)
                                    {
                                        msg.what = MESSAGE_SHOW_TOAST;
                                        msg.obj = "账户可用余额不足100需全额提现";
                                    }
                                }
                                else if (doubleMoney < 100)
                                {
                                    //输入的数字不能小于100
                                    msg.what = MESSAGE_SHOW_TOAST;
                                    msg.obj = "提现金额需大于100.00元";
                                }
                            }
                            //判断输入值是否大于账户可提现金额
                            if (doubleMoney > userAccount)
                            {
                                // This check runs after the others and overwrites their message,
                                // so an amount above the balance always ends with this toast.
                                msg.what = MESSAGE_SHOW_TOAST;
                                msg.obj = "提现金额已大于账户余额";
                            }
                            // The message is sent while the lock is still held. The handler runs
                            // it later on the UI thread, so the lock is not held while it is
                            // processed.
                            handler.sendMessage(msg);
                        }
                    }

                }.start();

                break;
        }
    }

    private void hideInputMethod()
    {
        // Hides the keyboard using the amount box's window token.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(withdrawEtMoney.getWindowToken(), 0);
    }

    private String lock = "lock";
    private volatile boolean ruleReady;
    private volatile boolean ruleFailed;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The activity only receives touches that no view consumed, so tapping empty space hides
        // the keyboard and refreshes the rule. The refresh uses the typed amount, or re-applies
        // the stored reply when the box is empty.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (this.getCurrentFocus() != null)
            {
                if (this.getCurrentFocus().getWindowToken() != null)
                {
                    hideInputMethod();
                    // This refresh also sets ruleReady when its reply arrives. A check that is
                    // already waiting may therefore be released by this reply instead of the one
                    // it requested.
                    if (!TextUtils.isEmpty(withdrawEtMoney.getText().toString()))
                    {
                        handlerData(withdrawEtMoney.getText().toString());
                    }
                    else if (responseBean != null)
                    {
                        setData(responseBean);
                    }
                }
            }
        }
        // The event still goes to the default handling, and its result is returned unchanged.
        return super.onTouchEvent(event);
    }
}
