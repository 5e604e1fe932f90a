/*
 * Hosts four pages (home, investment, own, more) in a view pager that a radio group drives, and at
 * start checks the server's app version and offers a download when it differs. A tab change flows
 * through the group's checked-change listener, which records an action and the static
 * currentPosition and then moves the pager; the own and more tabs send logged-out users to a login
 * or guide screen and restore the previous button. Other activities reopen it with an action
 * through getReturnIntent; onNewIntent stores that action and onResume turns it into a page, then,
 * for a logged-in user, opens the gesture lock, the register red-bag dialog or gesture setup
 * before clearing the action. Back on an empty back stack needs two presses within EXIT_TIME to
 * exit.
 */
package com.gs.mami.ui.activity.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.user.AppVersionBean;
import com.gs.mami.bean.userAcount.SelectUserAcountBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.gesture.LockActivity;
import com.gs.mami.ui.activity.gesture.SetGestureActivity;
import com.gs.mami.ui.activity.invest.TryInvestmentDetailActivity;
import com.gs.mami.ui.activity.investment.SetPayPasswordActivity;
import com.gs.mami.ui.activity.login.GuideChooseActivity;
import com.gs.mami.ui.activity.login.LoginActivity;
import com.gs.mami.ui.fragment.home.HomeFragment;
import com.gs.mami.ui.fragment.home.InvestmentFragment;
import com.gs.mami.ui.fragment.home.MoreFragment;
import com.gs.mami.ui.fragment.home.OwnFragment;
import com.gs.mami.ui.view.NoScrollViewPager;
import com.gs.mami.ui.view.dialog.DialogHaveTitleOneButton;
import com.gs.mami.ui.view.dialog.DialogRegisterRedBag;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.gs.mami.utils.VersionUtil;
import com.nonobank.common.utils.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The no-argument onCreate overrides a hook from BaseActivity, which also supplies mContext; the
 * view fields are package-visible so HomeActivity$$ViewInjector can assign them.
 */
public class HomeActivity extends BaseActivity {
    @InjectView( R.id.viewpager_home )
    NoScrollViewPager viewpagerHome;
    @InjectView( R.id.home_rb_main )
    RadioButton       homeRbMain;
    @InjectView( R.id.home_rb_investment )
    RadioButton       homeRbInvestment;
    @InjectView( R.id.home_rb_own )
    RadioButton       homeRbOwn;
    @InjectView( R.id.home_rb_more )
    RadioButton       homeRbMore;
    @InjectView( R.id.home_rg )
    RadioGroup        homeRg;
    private HomeFragment       homeFragment;
    private InvestmentFragment investmentFragment;
    private OwnFragment        ownFragment;
    private MoreFragment       moreFragment;
    /**
     * List order is page order: 0 home, 1 investment, 2 own, 3 more, the same positions setPage
     * and the radio listener use.
     */
    private List<Fragment> fragmentArray                 = new ArrayList<>();
    /**
     * Set by the first back press and cleared by a delayed task after EXIT_TIME milliseconds; a
     * second press while it is true exits.
     */
    private boolean        doubleBackToExitPressedOnce   = false;

    /**
     * 首页单独一个activity, action打开的界面
     */
    public static final String HOME_ACTION               = "home_action";
    //更多
    public static final String HOME_MORE_ACTION          = "home_more_action";
    public static final String HOME_FIRST_ACTION         = "home_first_action";
    private static final int   EXIT_TIME                 = 2000;
    public static final String FROM_LOCK_ACTION          = "from_lock_action";
    public static final String HOME_INVEST_ACTION        = "home_invest_action";
    public static final String FORM_GUIDE_TEST           = "from_guide_test";
    /**
     * Pending navigation request, set by onNewIntent or a tab change and read by onResume, which
     * resets it to null except when it returns early for the guide-test or lock actions.
     */
    private             String action                    = null;
    /**
     * Static, so the selected page outlives this instance; the radio listener falls back to it
     * when a logged-out user picks a guarded tab, and the pager is moved to it after every check
     * change.
     */
    private static int    currentPosition                = 0;
    /**
     * Takes the value of currentPosition in setPage for pages 1 and 2 only.
     */
    public static  int    lastPosition                   = 0;

    /**
     * @summary   让别的activity可以进行指定跳转
     * @param [mContext]
     * @param [what]-用户点击了哪个界面
     */
    public static Intent getReturnIntent( Context mContext, String what ) {
        // The action string is the only data carried; when this intent reaches an existing
        // instance, onNewIntent reads it back into action.
        Intent intent = new Intent( mContext, HomeActivity.class );
        intent.setAction( what );
        return intent;
    }
    private FragmentStatePagerAdapter mAdapter;
    private UserEngin                 userEngin;
    private DialogHaveTitleOneButton dialogHaveTitleOneButton;
    private UserAcountEngin          userAcountEngin;

    @Override
    protected void onCreate() {
        setContentView( R.layout.activity_home );
        ButterKnife.inject( this );
        // Both engines must exist before the version request below, which uses userEngin.
        userAcountEngin = BeanFactory.getImpl( UserAcountEngin.class, mContext );
        userEngin = BeanFactory.getImpl( UserEngin.class, mContext );
        SystemBarUtil.setSystemBar( this );
        // Page timing is reported by hand with onPageStart and onPageEnd in onResume and onPause,
        // so automatic activity tracking is turned off.
        MobclickAgent.openActivityDurationTrack( false );
        MobclickAgent.setScenarioType( this, MobclickAgent.EScenarioType.E_UM_NORMAL );
        // The request is asynchronous; the pager and listeners are set up below without waiting
        // for the answer.
        userEngin.appVersion( new Response.Listener<AppVersionBean>() {
            @Override
            @TargetApi( value = Build.VERSION_CODES.JELLY_BEAN )
            public void onResponse( final AppVersionBean response ) {
                // Only a response with code "200" is compared; a null or other response shows
                // nothing.
                if ( response != null && "200".equals( response.code ) ) {
                    String version = VersionUtil.getVersionName( mContext );
                    // Plain string inequality, so any difference prompts an update: local "1.2.0"
                    // against server "1.2.1" shows the dialog, and so would a server value lower
                    // than the local one.
                    if ( !version.equals( response.getModel().getVersion() ) ) {
                        dialogHaveTitleOneButton = new DialogHaveTitleOneButton( mContext );
                        dialogHaveTitleOneButton.setTitle( "发现新版本 " + response.getModel().getVersion() )
                                .setContent( "投资成功送红包，邀请\n好友获奖励，赶快去更新吧！" )
                                .setButton( "立即更新" )
                                .setOnLeftClickListener( new DialogHaveTitleOneButton.OnDoubleClickListener() {
                                    @Override
                                    public void excuteLeft() {
                                        // Parsing the download URL or starting a viewer for it can
                                        // throw, for example when no app handles the URL; the
                                        // dialog is then dismissed and a failure toast shown.
                                        try {
                                            Uri url = Uri.parse( response.getModel().getDownloadUrl() );
                                            startActivity( new Intent( "android.intent.action.VIEW", url ) );
                                        } catch ( Exception e ) {
                                            dialogHaveTitleOneButton.dismiss();
                                            UIUtils.showToastCommon( mContext, "获取新版本失败" );
                                        }
                                    }
                                } ).show();
                    }
                }
            }
        } );
        initView();
        initData();
        initClickListener();
    }

    /**
     * Moves the pager without animation and checks the matching button; if that button was not
     * checked yet, the group listener also runs and sets currentPosition and the action for that
     * tab. Values outside 0 to 3 do nothing.
     */
    public void setPage( int page ) {
        switch ( page ) {
            case 0:
                viewpagerHome.setCurrentItem( 0, false );
                homeRbMain.setChecked( true );
                break;
            case 1:
                viewpagerHome.setCurrentItem( 1, false );
                // Assigned before the check below can change currentPosition, so it keeps the tab
                // shown before the switch.
                lastPosition = currentPosition;
                homeRbInvestment.setChecked( true );
                break;
            case 2:
                viewpagerHome.setCurrentItem( 2, false );
                lastPosition = currentPosition;
                homeRbOwn.setChecked( true );
                break;
            case 3:
                viewpagerHome.setCurrentItem( 3, false );
                homeRbMore.setChecked( true );
                break;
        }
    }

    private void initClickListener() {
        // The activity itself is passed as click listener; HomeActivity declares no onClick, so
        // the handler comes from BaseActivity.
        this.homeRbMain.setOnClickListener( this );
        this.homeRbInvestment.setOnClickListener( this );
        this.homeRbOwn.setOnClickListener( this );
        this.homeRbMore.setOnClickListener( this );
        // Each case stores the tab's action and system-bar style and sets currentPosition when the
        // tab may be shown; the pager then follows currentPosition.
        homeRg.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( RadioGroup group, int checkedId ) {
                switch ( checkedId ) {
                    case R.id.home_rb_main:
                        action = HOME_FIRST_ACTION;
                        SystemBarUtil.setSystemBar( mContext );
                        currentPosition = 0;
                        break;
                    case R.id.home_rb_investment:
                        action = HOME_INVEST_ACTION;
                        SystemBarUtil.setSystemBar( mContext );
                        currentPosition = 1;
                        break;
                    case R.id.home_rb_own:
                        action = HOME_ACTION;
                        // The own tab is the only one that gives the system bar a colour.
                        SystemBarUtil.setSystemBar( mContext, R.color.investment_system_bar );
                        // A logged-out user never reaches page 2: the tab shown before is
                        // re-checked, which re-enters this listener and overwrites action, and a
                        // login screen opens if is_first_login is stored true, otherwise the guide
                        // screen. Example: on investment (position 1), tapping own re-checks
                        // investment, action ends as HOME_INVEST_ACTION, currentPosition stays 1
                        // and the pager stays on page 1.
                        if ( BaseApplication.mLoginState ) {
                            currentPosition = 2;
                        } else {
                            if ( currentPosition == 0 ) {
                                HomeActivity.this.homeRbMain.setChecked( true );
                            } else if ( currentPosition == 1 ) {
                                HomeActivity.this.homeRbInvestment.setChecked( true );
                            } else if ( currentPosition == 3 ) {
                                HomeActivity.this.homeRbMore.setChecked( true );
                            }
                            PreferencesUtils.getString( mContext, "last_phone_number" );
                            boolean is_first_login = PreferencesUtils.getBoolean( mContext, "is_first_login", false );
                            if ( is_first_login ) {
                                UIUtils.showToastCommon( mContext, "请先登录" );
                                startActivity( LoginActivity.getReturnIntent( mContext, HOME_ACTION ) );
                            } else {
                                startActivity( GuideChooseActivity.getReturnIntent( mContext, HOME_ACTION ) );
                            }
                        }
                        break;
                    case R.id.home_rb_more:
                        action = HOME_MORE_ACTION;
                        SystemBarUtil.setSystemBar( mContext );
                        // Same guard as the own tab, passing HOME_MORE_ACTION to the next screen;
                        // when logged out the pager stays on the restored tab.
                        if ( BaseApplication.mLoginState ) {
                            currentPosition = 3;
                        } else {
                            if ( currentPosition == 0 ) {
                                HomeActivity.this.homeRbMain.setChecked( true );
                            } else if ( currentPosition == 1 ) {
                                HomeActivity.this.homeRbInvestment.setChecked( true );
                            } else if ( currentPosition == 2 ) {
                                HomeActivity.this.homeRbOwn.setChecked( true );
                            }
                            PreferencesUtils.getString( mContext, "last_phone_number" );
                            boolean is_first_login = PreferencesUtils.getBoolean( mContext, "is_first_login", false );
                            if ( is_first_login ) {
                                UIUtils.showToastCommon( mContext, "请先登录" );
                                startActivity( LoginActivity.getReturnIntent( mContext, HOME_MORE_ACTION ) );
                            } else {
                                startActivity( GuideChooseActivity.getReturnIntent( mContext, HOME_MORE_ACTION ) );
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every case, including a refused tab, so the pager always matches
                // currentPosition; an unknown id just re-applies the current page.
                viewpagerHome.setCurrentItem( currentPosition, false );
            }
        } );
    }

    /**
     * The four fragments are created once per onCreate and held in fragmentArray; getItem returns
     * these same instances rather than building new ones.
     */
    private void initData() {
        homeFragment = new HomeFragment();
        investmentFragment = new InvestmentFragment();
        ownFragment = new OwnFragment();
        moreFragment = new MoreFragment();

        fragmentArray.add( homeFragment );
        fragmentArray.add( investmentFragment );
        fragmentArray.add( ownFragment );
        fragmentArray.add( moreFragment );

        /**
         * 设置适配器
         */
        mAdapter = new FragmentStatePagerAdapter( getSupportFragmentManager() ) {
            @Override
            public int getCount() {
                return fragmentArray.size();
            }

            @Override
            public Fragment getItem( int position ) {
                return fragmentArray.get( position );
            }
        };
        // A limit of 4 covers the three other pages, so switching tabs keeps their fragments alive
        // instead of rebuilding them.
        viewpagerHome.setOffscreenPageLimit( 4 );
        viewpagerHome.setAdapter( mAdapter );
        // Starts on home; onResume may move it to another page straight after.
        viewpagerHome.setCurrentItem( 0, false );
    }

    /**
     * Empty, yet also called after a single back-stack entry is popped.
     */
    private void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart( "homeActivity" );
        MobclickAgent.onResume( this );
        // first maps to page 0, invest to 1, HOME_ACTION to 2 and more to 3; the guide-test and
        // lock actions return at once, skipping the checks below and leaving action set. A null or
        // unknown action keeps the current page.
        if ( HOME_FIRST_ACTION.equals( action ) ) {
            setPage( 0 );

        } else if ( HOME_INVEST_ACTION.equals( action ) ) {
            setPage( 1 );

        } else if ( FORM_GUIDE_TEST.equals( action ) ) {
            return;

        } else if ( FROM_LOCK_ACTION.equals( action ) ) {
            return;

        } else if ( HOME_ACTION.equals( action ) ) {
            setPage( 2 );

        } else if ( HOME_MORE_ACTION.equals( action ) ) {
            setPage( 3 );
        }
        // Only logged-in users get the follow-up flows; each flag key is suffixed with
        // last_phone_number, so each account has its own gesture settings.
        if ( BaseApplication.mLoginState ) {
            String lastPhoneNumber = PreferencesUtils.getString( mContext, "last_phone_number" );
            final boolean isExistence = PreferencesUtils.getBoolean( mContext, "is_existence_gesture" + lastPhoneNumber );
            if ( isExistence ) {
                /*有手势直接进手势*/
                //跳到我的，更多，首页界面时不进入手势
                //如果开启手势了，并且需要进入手势，则进入手势
                if ( !HOME_ACTION.equals( action ) && !HOME_MORE_ACTION.equals( action ) && !HOME_FIRST_ACTION.equals( action )
                        && PreferencesUtils.getBoolean( mContext, "is_open_gesture" + lastPhoneNumber, true )
                        && BaseApplication.isNeedGesture ) {
                    Intent intent = LockActivity.getReturnIntent( mContext, HOME_FIRST_ACTION );
                    startActivity( intent );
                    BaseApplication.isNeedGesture = false;
                }
            } else {
                /*没有手势如果注册成功了直接显示红包*/
                if ( BaseApplication.isRegisterSucceed ) {
                    final long userId = PreferencesUtils.getLong( mContext, "userId" );
                    final DialogRegisterRedBag dialog = new DialogRegisterRedBag( mContext );
                    if ( BaseApplication.registerResponseBean == null ) {
                        action = null;
                        return;
                    }
                    dialog.setData( BaseApplication.registerResponseBean.getKey1(), BaseApplication.registerResponseBean.getKey2(),
                            BaseApplication.registerResponseBean.getKey3() )
                            .setRedBagInface( new DialogRegisterRedBag.RegisterRedBagInface() {
                                @Override
                                public void getMore() {
                                    // A 200 reply without a model leads to pay-password setup; a
                                    // model, another code or a null reply shows an error toast.
                                    // Every branch dismisses the dialog and clears
                                    // isRegisterSucceed, so the dialog does not come back on the
                                    // next resume.
                                    userAcountEngin.selectUserAcount( userId, new Response.Listener<SelectUserAcountBean>() {
                                        @Override
                                        public void onResponse( SelectUserAcountBean response ) {
                                            if ( response != null ) {
                                                if ( response.code.equals( "200" ) ) {
                                                    if ( response.getModel() == null ) {
                                                        dialog.dismiss();
                                                        BaseApplication.isRegisterSucceed = false;
                                                        startActivity( SetPayPasswordActivity.getReturnIntent( mContext, HOME_FIRST_ACTION ) );
                                                    } else {
                                                        UIUtils.showToastCommon( mContext, "网络异常,请稍后重试" );
                                                        dialog.dismiss();
                                                        BaseApplication.isRegisterSucceed = false;
                                                    }
                                                } else {
                                                    UIUtils.showToastCommon( mContext, "网络异常,请稍后重试" );
                                                    dialog.dismiss();
                                                    BaseApplication.isRegisterSucceed = false;
                                                }
                                            } else {
                                                UIUtils.showToastCommon( mContext, "网络异常,请检查网络连接是否通畅" );
                                                dialog.dismiss();
                                                BaseApplication.isRegisterSucceed = false;
                                            }
                                        }
                                    } );
                                }

                                @Override
                                public void taste() {
                                    // Opens the trial-investment detail only when the stored
                                    // response has a borrow id; the dialog is closed and the flag
                                    // cleared either way.
                                    if ( BaseApplication.registerResponseBean != null ) {
                                        if ( BaseApplication.registerResponseBean.getBorrowNid() != null ) {
                                            startActivity( TryInvestmentDetailActivity.getReturnIntent( mContext, BaseApplication.registerResponseBean.getBorrowNid() ) );
                                        }
                                    }
                                    dialog.dismiss();
                                    BaseApplication.isRegisterSucceed = false;
                                }
                            } ).show();

                } else {
                    //没手势没注册提示引导设置手势
                    boolean is_first_login_gesture = PreferencesUtils.getBoolean( mContext, "is_first_login_gesture" + lastPhoneNumber, false );
                    if ( !is_first_login_gesture ) {
                        Intent intent = SetGestureActivity.getReturnIntent( mContext, lastPhoneNumber, HOME_FIRST_ACTION );
                        startActivity( intent );
                    }
                }
            }
        }
        // Clearing the action makes the page mapping above happen once; a later resume without a
        // new intent keeps the current tab.
        action = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume.
        MobclickAgent.onPageEnd( "homeActivity" );
        MobclickAgent.onPause( this );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields through the generated reset.
        ButterKnife.reset( this );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // setIntent makes getIntent return the new intent; the action is only stored here and
        // acted on in onResume, which the system calls after onNewIntent.
        setIntent( intent );
        action = getIntent().getAction();
    }

    @Override
    public void onBackPressed() {
        // While the update dialog is showing, back calls exitApp at once.
        if ( dialogHaveTitleOneButton != null && dialogHaveTitleOneButton.isShowing() ) {
            exitApp();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int backStackEntryCount = fragmentManager.getBackStackEntryCount();
            // On an empty back stack the first press shows a toast and arms the flag for EXIT_TIME
            // (2000 ms); a second press inside that window runs the default back handling and
            // exitApp. Presses at 0 ms and 1500 ms exit; at 0 ms and 2500 ms the second press only
            // arms the flag again.
            if ( backStackEntryCount <= 0 ) {
                if ( doubleBackToExitPressedOnce ) {
                    super.onBackPressed();
                    exitApp();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                UIUtils.showToastCommon( mContext, "再按一次退出程序" );
                new Handler().postDelayed( new Runnable() {
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, EXIT_TIME );
            }
            // Checked after the empty-stack branch, which never matches these counts: one entry is
            // popped by the default handler and initView runs, more entries are only popped.
            if ( backStackEntryCount == 1 ) {
                super.onBackPressed();
                initView();
            } else if ( backStackEntryCount > 1 ) {
                super.onBackPressed();
            }
        }
    }
}
