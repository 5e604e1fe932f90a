/*
 * Shows one loan's project details, either as five collapsible sections or, for one product code,
 * as a web page. onCreateView inflates the layout, binds the views, wires the section headers and
 * the image grid, then sends two requests keyed by the borrowNid argument. The info answer goes to
 * handleData, which picks the native sections or the web view and fills the texts. The images
 * answer goes to handleDataimage, which keeps the response and fills the grid through
 * ImageAdapter. Tapping a grid cell opens BorrowImagesActivity with that kept response, and each
 * header tap in onClick toggles its section.
 */
package com.gs.mami.ui.fragment.invest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.borrow.BorrowInfoImagesResponse;
import com.gs.mami.bean.borrow.BorrowInfoResponse;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.activity.invest.BorrowImagesActivity;
import com.gs.mami.ui.view.DoubleTextView;
import com.gs.mami.ui.view.GroupView;
import com.gs.mami.ui.view.MyGrideView;
import com.gs.mami.utils.ImageLoaderHelper;
import com.gs.mami.utils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目信息
 */
public class InvestmentDetailProject extends BaseFragment {
    /**
     * Bound in onCreateView and nulled in onDestroyView, so these views can be used only while the
     * fragment's view exists.
     */
    @InjectView(R.id.tv_head1)
    GroupView tvHead1;
    @InjectView(R.id.ll_body1)
    TextView llBody1;
    @InjectView(R.id.tv_head2)
    GroupView tvHead2;
    @InjectView(R.id.dt1_body2)
    DoubleTextView dt1Body2;
    @InjectView(R.id.ll_body2)
    LinearLayout llBody2;
    @InjectView(R.id.tv_head3)
    GroupView tvHead3;
    @InjectView(R.id.dt1_body3)
    DoubleTextView dt1Body3;
    @InjectView(R.id.dt2_body3)
    DoubleTextView dt2Body3;
    @InjectView(R.id.dt3_body3)
    DoubleTextView dt3Body3;
    @InjectView(R.id.dt4_body3)
    DoubleTextView dt4Body3;
    @InjectView(R.id.dt5_body3)
    DoubleTextView dt5Body3;
    @InjectView(R.id.ll_body3)
    LinearLayout llBody3;
    @InjectView(R.id.tv_head4)
    GroupView tvHead4;
    @InjectView(R.id.gridview4)
    MyGrideView gridview4;
    @InjectView(R.id.tv_head5)
    GroupView tvHead5;
    @InjectView(R.id.ll_body5)
    TextView llBody5;
    @InjectView(R.id.dt2_body2)
    DoubleTextView dt2Body2;
    @InjectView(R.id.web_project)
    WebView webProject;
    @InjectView(R.id.project_scrollview)
    ScrollView projectScrollview;
    /**
     * Read from the arguments in initData; it keys both requests and the web page address.
     */
    private String borrowNid;
    /**
     * Holds the image models of the latest non-empty images answer; handleDataimage replaces the
     * list rather than merging into it.
     */
    private List<BorrowInfoImagesResponse.Model> imageurls = new ArrayList<>();

    private BorrowEngin borrowEngin;
    private DisplayImageOptions option;
    private DisplayImageOptions imageLoaderOption;
    /**
     * First element of the info answer's model list; any later elements are ignored.
     */
    private BorrowInfoResponse.Model modelinfo;
    /**
     * Kept so that a grid tap can hand the whole images answer to BorrowImagesActivity.
     */
    private BorrowInfoImagesResponse urlsReponse;
    private String capitalSource;
    private String companyName;
    private String companyEsTime;
    /**
     * companyEsTime reshaped for display, at most 8 characters long.
     */
    private String newcompanyEsTime;
    private String enterpriceScale;
    private int id;
    private String industry;
    private String introduction;
    private String mainBussiness;
    private String repaySource;
    private String security;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_investmentpro_info, container, false);
        // Binding must come before initView and initData, since both touch the bound fields at
        // once.
        ButterKnife.inject(this, view);
        borrowEngin = BeanFactory.getImpl(BorrowEngin.class, getContext());
        initView();

        initData();
        return view;
    }

    /**
     * The arguments must exist and carry "borrowNid". The two requests are independent and each
     * handler fills its own views, so they may finish in either order. A null response only shows
     * a toast. An answer that comes after the view is gone (ButterKnife.reset) is dropped.
     */
    private void initData() {
        imageLoaderOption = UIUtils.getImageLoaderOption();
        Bundle arguments = getArguments();
        borrowNid = arguments.getString("borrowNid");
        borrowEngin = BeanFactory.getImpl(BorrowEngin.class, getContext());
        borrowEngin.selectBorrowInfoById(borrowNid, new Response.Listener<BorrowInfoResponse>() {
            @Override
            public void onResponse(BorrowInfoResponse response) {
                if (getView() == null) {
                    return;
                }
                if (response != null) {
                    InvestmentDetailProject.this.handleData(response);
                } else {
                    UIUtils.showToastCommon(InvestmentDetailProject.this.getContext(), "请求失败，请检查网络");
                }
            }
        });

        borrowEngin.selectBorrowInfoImagesById(borrowNid, new Response.Listener<BorrowInfoImagesResponse>() {
            @Override
            public void onResponse(BorrowInfoImagesResponse response) {
                if (getView() == null) {
                    return;
                }
                Log.i("ndy",borrowNid);
                if (response != null) {
                    InvestmentDetailProject.this.handleDataimage(response);
                } else {
                    UIUtils.showToastCommon(InvestmentDetailProject.this.getContext(), "请求失败，请检查网络");
                }
            }
        });
    }

    private void initView() {
        // Each header routes to this fragment's onClick, which switches on the header's id.
        tvHead1.setOnClickListener(this);
        tvHead2.setOnClickListener(this);
        tvHead3.setOnClickListener(this);
        tvHead4.setOnClickListener(this);
        tvHead5.setOnClickListener(this);
        // Section 1 starts expanded with an up arrow. The other sections start as the layout
        // defines them, and onClick treats any state but GONE as expanded.
        llBody1.setVisibility(View.VISIBLE);
        tvHead1.setIv(R.mipmap.arrow_up);

        // The grid has items only after handleDataimage sets its adapter, and that happens right
        // after urlsReponse is stored, so urlsReponse is set whenever a cell can be tapped.
        gridview4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent returnIntent = BorrowImagesActivity.getReturnIntent(getContext(),urlsReponse, position);
                // Starts a copy of the returned intent; position tells the activity which image
                // was tapped.
                startActivity(new Intent(returnIntent));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each header toggles its own body. GONE becomes VISIBLE with an up arrow, and any other
        // state, INVISIBLE included, becomes GONE with a down arrow. Header 4 toggles the image
        // grid rather than a layout, and ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.tv_head1:
                if (llBody1.getVisibility() == View.GONE) {
                    llBody1.setVisibility(View.VISIBLE);
                    tvHead1.setIv(R.mipmap.arrow_up);
                } else {
                    llBody1.setVisibility(View.GONE);
                    tvHead1.setIv(R.mipmap.arrow_down);
                }
                break;
            case R.id.tv_head2:
                if (llBody2.getVisibility() == View.GONE) {
                    llBody2.setVisibility(View.VISIBLE);
                    tvHead2.setIv(R.mipmap.arrow_up);
                } else {
                    llBody2.setVisibility(View.GONE);
                    tvHead2.setIv(R.mipmap.arrow_down);
                }
                break;
            case R.id.tv_head3:
                if (llBody3.getVisibility() == View.GONE) {
                    llBody3.setVisibility(View.VISIBLE);
                    tvHead3.setIv(R.mipmap.arrow_up);
                } else {
                    llBody3.setVisibility(View.GONE);
                    tvHead3.setIv(R.mipmap.arrow_down);
                }
                break;
            case R.id.tv_head5:
                if (llBody5.getVisibility() == View.GONE) {
                    llBody5.setVisibility(View.VISIBLE);
                    tvHead5.setIv(R.mipmap.arrow_up);
                } else {
                    llBody5.setVisibility(View.GONE);
                    tvHead5.setIv(R.mipmap.arrow_down);
                }
                break;
            case R.id.tv_head4:
                if (gridview4.getVisibility() == View.GONE) {
                    gridview4.setVisibility(View.VISIBLE);
                    tvHead4.setIv(R.mipmap.arrow_up);
                } else {
                    gridview4.setVisibility(View.GONE);
                    tvHead4.setIv(R.mipmap.arrow_down);
                }
                break;
        }
    }


    private void handleData(BorrowInfoResponse response) {
        // The status is compared as the string "200", and any other code shows the response's msg
        // as a toast. A null model list returns silently and an empty one changes nothing, so the
        // sections keep their layout defaults.
        if ("200".equals(response.code)) {
            if (response.getModel() == null) {
                return;
            } else if (response.getModel().size() >= 1) {
                modelinfo = response.getModel().get(0);
                String prdCode = modelinfo.getPrdCode();
                // product code 1002 shows its details as a web page instead of the native sections
                if("1002".equals(prdCode)){
                    // The scroll view and the web view are swapped so only one is on screen. The
                    // else branch swaps them back, so a later answer with another code restores
                    // the native sections.
                    projectScrollview.setVisibility(View.GONE);
                    webProject.setVisibility(View.VISIBLE);
                    WebSettings settings = webProject.getSettings();
                    // JavaScript and zoom are enabled for the page. The plain WebViewClient keeps
                    // links loading inside this WebView instead of handing them to another app.
                    settings.setJavaScriptEnabled(true);
                    settings.setSupportZoom(true);
                    settings.setBuiltInZoomControls(true);
                    settings.setDefaultTextEncodingName("UTF-8");
                    webProject.setWebViewClient(new WebViewClient());
                    webProject.loadUrl("https://m.lender.example/borrow/selectBorrowInfoDetailById/borrowNid=" + borrowNid);
                }else{
                    projectScrollview.setVisibility(View.VISIBLE);
                    webProject.setVisibility(View.GONE);
                    // The model's texts are copied to fields before display. A null getter result
                    // reaches its view as null, except the date, which becomes empty.
                    capitalSource = modelinfo.getCapitalSource();
                    companyName = modelinfo.getCompanyName();
                    companyEsTime = modelinfo.getCompanyEsTime();
                    // turn the date separators at positions 4 and 7 into year/month characters
                    char[] chars = companyEsTime == null ? new char[0] : companyEsTime.toCharArray();
                    // For a 10-character value, indices 4 and 7 are overwritten and the substring
                    // below keeps indices 0 to 7. A 6-character value gets only index 4
                    // overwritten and keeps all 6 characters, and one of 4 or fewer characters is
                    // left unchanged.
                    for (int i = 0; i < chars.length; i++) {
                        if (i == 4) {
                            chars[i] = '年';
                        }
                        if (i == 7) {
                            chars[i] = '月';
                        }
                    }
                    // At most 8 characters are kept. For example, "yyyy-MM-dd" becomes "yyyy年MM月"
                    // and the day is cut off; a missing date shows empty. Positions 4 and 7 are
                    // replaced whatever they hold.
                    newcompanyEsTime = String.valueOf(chars).substring(0, Math.min(8, chars.length));

                    enterpriceScale = modelinfo.getEnterpriceScale();
                    id = modelinfo.getId();
                    industry = modelinfo.getIndustry();
                    introduction = modelinfo.getIntroduction();
                    mainBussiness = modelinfo.getMainBussiness();
                    repaySource = modelinfo.getRepaySource();
                    security = modelinfo.getSecurity();

                    // Section 1 gets the introduction, section 2 the capital and repayment
                    // sources, section 3 the company fields and section 5 the security text.
                    // Section 4 is the image grid, which handleDataimage fills.
                    llBody1.setText(introduction);

                    dt1Body2.setT2(capitalSource);
                    dt2Body2.setT2(repaySource);

                    dt1Body3.setT2(companyName);
                    dt2Body3.setT2(industry);
                    dt3Body3.setT2(newcompanyEsTime);
                    dt4Body3.setT2(mainBussiness);
                    dt5Body3.setT2(enterpriceScale);

                    llBody5.setText(security);
                }

            }

        } else {
            UIUtils.showToastCommon(getContext(), response.msg);
        }
    }

    private void handleDataimage(BorrowInfoImagesResponse response) {
        // Follows the same status rules as handleData: a non-200 code toasts the response's msg,
        // and a null or empty model list leaves the grid without a new adapter.
        if ("200".equals(response.code)) {
            if (response.getModel() == null) {
                return;
            } else if (response.getModel().size() >= 1) {
                // Stored before the adapter is set, so the grid's click handler can rely on it.
                urlsReponse = response;
                imageurls = response.getModel();
                Log.i("ndy", imageurls.size() + "size");
                // Each answer gets a new adapter, which works on the model list itself rather than
                // a copy.
                gridview4.setAdapter(new ImageAdapter(getContext(), imageurls));

            }
        } else {
            UIUtils.showToastCommon(getContext(), response.msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then the bound fields are nulled, so no view is held past this
        // callback.
        ButterKnife.reset(this);
    }

    /**
     * Feeds the image grid with one cell per model in the list, showing the loaded image and its
     * name.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<BorrowInfoImagesResponse.Model> imageurl = new ArrayList<>();
        private LayoutInflater inflater;


        /**
         * Keeps the caller's list itself, so the list's size at each getCount call decides the
         * number of cells.
         */
        public ImageAdapter(Context c, List<BorrowInfoImagesResponse.Model> urls) {
            imageurl = urls;
            mContext = c;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageurl.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position, so a caller that needs a model has to look it up by
            // position in the list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GirdTemp temp;
            // A recycled cell carries its GirdTemp as its tag, so findViewById runs only when a
            // cell is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_investment_grid, null);
                temp = new GirdTemp();
                temp.function_pic = (ImageView) convertView.findViewById(R.id.function_view);
                temp.function_name = (TextView) convertView.findViewById(R.id.function_name);
                convertView.setTag(temp);
            } else {
                temp = (GirdTemp) convertView.getTag();
            }
            Log.i("ndy", imageurl.get(position).getImageUrl());
            // The image loads through the ImageLoader singleton, with options from
            // ImageLoaderHelper, into this cell's reused ImageView.
            ImageLoader.getInstance().displayImage(imageurl.get(position).getImageUrl(), temp.function_pic, ImageLoaderHelper.getOptions());
            temp.function_name.setText(imageurl.get(position).getImageName());
            return convertView;
        }

        /**
         * Holds a cell's two views between getView calls.
         */
        private class GirdTemp {
            ImageView function_pic;
            TextView function_name;
        }
    }
}
