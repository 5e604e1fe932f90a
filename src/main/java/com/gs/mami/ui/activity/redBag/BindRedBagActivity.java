/*
 * Hosts two fragments in one container and chooses the back-button destination from the launching
 * action. getReturnIntent packs a borrow id, a discount value and an action into the intent.
 * initData unpacks them into fields that the getters expose, builds both fragments into a list and
 * shows the second one. On back, the stored action decides whether the investment-detail screen or
 * the home screen is started before this activity finishes.
 */
package com.gs.mami.ui.activity.redBag;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.invest.InvestmentDetailActivity;
import com.gs.mami.ui.fragment.redBag.BindFirstRedBagFragment;
import com.gs.mami.ui.fragment.redBag.BindSecondRedBagFragment;
import com.gs.mami.utils.SystemBarUtil;

import java.util.ArrayList;
import java.util.List;

public class BindRedBagActivity extends BaseActivity {

    private BindFirstRedBagFragment bindFirstRedBagFragment;
    private BindSecondRedBagFragment bindSecondRedBagFragment;
    private String action;
    private String borrowNid;
    private String discountValue;
    public List<Fragment> getFragmentArray() {
        return fragmentArray;
    }

    private List<Fragment> fragmentArray = new ArrayList<>();

    public String getBorrowNid() {
        return borrowNid;
    }

    public String getAction() {
        return action;
    }
    public String getDiscountValue() {
        return discountValue;
    }
    /**
     * The action goes into the intent's action slot rather than an extra, because that is where
     * initData reads it back with getAction.
     */
    public static Intent getReturnIntent(Context context,String discountValue,String borrowNid, String action) {
        Intent intent = new Intent(context, BindRedBagActivity.class);
        intent.putExtra("borrowNid", borrowNid);
        intent.putExtra("discountValue",discountValue);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_bind_red_bag);
        SystemBarUtil.setSystemBar(this);
        initView();
        initData();
    }
    private void initView(){

    }
    private void initData(){
        action = getIntent().getAction();
        borrowNid = getIntent().getStringExtra("borrowNid");
        discountValue = getIntent().getStringExtra("discountValue");

        bindFirstRedBagFragment = new BindFirstRedBagFragment();
        bindSecondRedBagFragment = new BindSecondRedBagFragment();
        fragmentArray.add(bindFirstRedBagFragment);
        fragmentArray.add(bindSecondRedBagFragment);
        // Only index 1, the second fragment, is attached at first; index 0 is built and kept in
        // the list but not added here.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_replace,fragmentArray.get(1)).commit();

    }




    @Override
    public void onBackPressed() {
        // The comparison puts the constant first, so a null action from an intent built without
        // one takes the home branch instead of throwing.
        if("InvestDetailAction".equals(action)) {
            startActivity(InvestmentDetailActivity.getReturnIntent(mContext, borrowNid));
        }else {
            startActivity(HomeActivity
                    .getReturnIntent(mContext, action));
        }
        // Runs after the next screen is started, so the default back handling closes this activity
        // only once that launch has been issued.
        super.onBackPressed();
    }
}
