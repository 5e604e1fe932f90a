/*
 * Lists a user's coupons with a checkbox each, letting several be ticked while their summed value
 * stays at or below a maximum discount. Tick state lives in mapc, keyed by row position and
 * started false for every row, and the running sum lives in preferentialCount. Each checkbox click
 * updates both and then writes the total to the EnsureInvestActivity: its discount label, its
 * true-discount value and its position-to-coupon-id map. Coupons worth more than the maximum on
 * their own are greyed out and cannot be ticked.
 */
package com.gs.mami.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gs.mami.R;
import com.gs.mami.bean.coupon.CouponByUserIdBean;
import com.gs.mami.ui.activity.invest.EnsureInvestActivity;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.DateUtils;
import com.gs.mami.utils.UIUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠金额
 */
public class PreferentiallAdapter extends BaseAdapter {

    /**
     * Inner, not static, because the constructor uses the adapter's mInflater; it inflates its own
     * row, so no parent is passed.
     */
    public class RecordHolder {
        View itemView;
    	public CheckBox ck;
    	TextView tvType,tvValue,tvEndTime;

    	
    	public RecordHolder() {
    		itemView = mInflater.inflate(R.layout.item_investment_preferential, null, false);
    		ck = (CheckBox) itemView.findViewById(R.id.ck_preferential);
    		tvType = (TextView) itemView.findViewById(R.id.tv1_investment_pre);
    		tvValue = (TextView) itemView.findViewById(R.id.tv2_investment_pre);
    		tvEndTime = (TextView) itemView.findViewById(R.id.tv3_investment_pre);
    	}
    }


    private List<CouponByUserIdBean.ModelBean> infos = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Sum of the discount values of the ticked coupons; the activity shows and uses it as the
     * chosen discount.
     */
    private double preferentialCount = 0;
    private double maxDiscount = 0;

    public double getPreferentialCount() {
        return preferentialCount;
    }

    public void setPreferentialCount(double preferentialCount) {
        this.preferentialCount = preferentialCount;
    }

    private EnsureInvestActivity ensureInvestmentActivity;

    /**
     * Every position starts unticked in mapc, so later mapc.get(position) calls can always unbox a
     * value for positions in the list.
     */
    public PreferentiallAdapter(EnsureInvestActivity context, List<CouponByUserIdBean.ModelBean> list,double max) {
        ensureInvestmentActivity = context;
        this.mInflater = LayoutInflater.from(context);
        this.infos = list;
        maxDiscount = max;
        for (int i = 0; i < list.size(); i++ ){
        	mapc.put(i, false);
        }
    }
    
    
    
    
    
    public Map<Integer, Boolean> getMapc() {
		return mapc;
	}

	private Map<Integer, Boolean> mapc = new HashMap<>();

    private void setMapc(Map<Integer, Boolean> mapc) {
        this.mapc = mapc;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemview = null;
        RecordHolder recordHolder = null;
        if (convertView == null) {
            recordHolder = new RecordHolder();
            itemview = recordHolder.itemView;
            itemview.setTag(recordHolder);
        } else {
            itemview = convertView;
            recordHolder = (RecordHolder) itemview.getTag();
        }
        final CouponByUserIdBean.ModelBean modelBean = infos.get(position);
            // Coupon type codes 1 to 4 map to labels, and any other code falls back to the same
            // label as 2.
            recordHolder.tvType.setText(discountType((int) modelBean.getType()));
            recordHolder.tvValue.setText(AccountUtil.DoubleToString(modelBean.getDiscountValue()) + "元");
            recordHolder.tvEndTime.setText(DateUtils.getFormatDate(modelBean.getEndTime()));
        // A coupon that exceeds the cap by itself is disabled; the else branch re-enables and
        // recolours because recycled rows may come in greyed.
        if (modelBean.getDiscountValue() > maxDiscount) {
            setGray(recordHolder);
        } else {
            recordHolder.ck.setEnabled(true);
            recordHolder.tvType.setTextColor(UIUtils.getColor(R.color.fragmentrec_item_gray));
            recordHolder.tvValue.setTextColor(UIUtils.getColor(R.color.fragmentrec_item_gray));
            recordHolder.tvEndTime.setTextColor(UIUtils.getColor(R.color.fragmentrec_item_gray));
        }

        // The listener captures position and modelBean, and a new one replaces the old listener
        // each time the row is rebound, so a click always acts on the current row.
        recordHolder.ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if (mapc.get(position)) {
                    mapc.put(position, false);
                    setMapc(mapc);
                    // Unticking removes the amount and the coupon id, then rounds to two decimals
                    // with BigDecimal to tidy floating-point leftovers such as
                    // 0.30000000000000004.
                    preferentialCount = preferentialCount - modelBean.getDiscountValue();
                    double roundedCount = new BigDecimal(preferentialCount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//将值转换为保留小数点后两位的Double
                    ensureInvestmentActivity.getMap().remove(position);
                    if (roundedCount > maxDiscount) {
                        UIUtils.showToastCommon(ensureInvestmentActivity, "优惠金额不能大于" + maxDiscount);
                    } else if (roundedCount <= 0) {
                        preferentialCount = 0;
                        ensureInvestmentActivity.getTvMaxDiscount().setText("-0.00元");
                        ensureInvestmentActivity.setMaxTrueDiscount(0);
                    } else {
                        ensureInvestmentActivity.getTvMaxDiscount().setText("-" + roundedCount + "元");
                        ensureInvestmentActivity.setMaxTrueDiscount(roundedCount);
                    }
                } else {
                    mapc.put(position, true);
                    setMapc(mapc);
                    preferentialCount = preferentialCount + modelBean.getDiscountValue();
                    Log.e("prefer+",""+preferentialCount);
                    // Over the cap (compared at two decimals, as the untick branch rounds) a toast
                    // is shown and the pick is undone: the box is unchecked, unmarked in mapc and
                    // its amount taken back out of preferentialCount.
                    if (new BigDecimal(preferentialCount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > maxDiscount) {
                        UIUtils.showToastCommon(ensureInvestmentActivity, "优惠金额不能大于" + maxDiscount);
                        mapc.put(position, false);
                        preferentialCount = preferentialCount - modelBean.getDiscountValue();
                        ((CheckBox) view).setChecked(false);
                    } else {
                        // Example with maxDiscount 10: ticking a 5 coupon gives 5 and shows
                        // "-5.0元". Ticking a 6 coupon next reaches 11, so the branch above undoes
                        // it and the sum stays 5.
                        ensureInvestmentActivity.getTvMaxDiscount().setText("-" + (float) preferentialCount + "元");
                        ensureInvestmentActivity.setMaxTrueDiscount(preferentialCount);
                        ensureInvestmentActivity.getMap().put(position, (int) modelBean.getId());//将选中的优惠券ID放入map中
                    }
                }
            }
        });
        // Restores the tick state from mapc so a recycled checkbox does not show another row's
        // state; setChecked does not trigger the click listener.
        recordHolder.ck.setChecked(mapc.get(position));
        return itemview;
    }

    private void setGray(RecordHolder recordHolder) {
        recordHolder.ck.setEnabled(false);
        recordHolder.tvType.setTextColor(UIUtils.getColor(R.color.investment_text_gray4));
        recordHolder.tvValue.setTextColor(UIUtils.getColor(R.color.investment_text_gray4));
        recordHolder.tvEndTime.setTextColor(UIUtils.getColor(R.color.investment_text_gray4));
    }

    /**
     * Returns the label for a coupon type code; unknown codes read as red packet coupons.
     */
    private String discountType(int type) {
        return type == 1 ? "立返券" : type == 2 ? "红包券" : type == 3 ? "体验金" : type == 4 ? "加息券" : "红包券";
    }
  
    
}
