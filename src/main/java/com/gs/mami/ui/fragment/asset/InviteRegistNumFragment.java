/*
 * Shows a paged, pull-to-refresh list of users invited by the current user, fetched through
 * UserEngin with the user id from shared preferences. onCreateView keeps the inflated root, binds
 * the list, prepares the engine, bus and comparator, hooks up pull-down and pull-up, then loads
 * page 1. A pull-down resets to page 1 and replaces the rows, while a pull-up appends the next
 * page. Each non-empty 200 reply advances pageNumber, is posted on the default EventBus and
 * re-sorts the full list by creation time. Other codes appear as a toast.
 */
package com.gs.mami.ui.fragment.asset;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.user.SelectInviteUserBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.adapter.InviteregistAdapter;
import com.gs.mami.utils.SharedPreferenceTools;
import com.gs.mami.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请注册用户列表
 *
 */

public class InviteRegistNumFragment extends BaseFragment {

    //注册人数的页数
    private int pageNumber = 1;

    //获取邀请用户的接口
    private UserEngin userEngin;
    //事件总线
    private EventBus eventBus;
    //关联适配器
    private InviteregistAdapter inviteregistAdapter;
    //上下拉刷新
    @InjectView(R.id.lv_invite_regist)
    PullToRefreshListView lvInviteRegist;
    //保存数据的集合
    private List<SelectInviteUserBean.ListBean> model;
    //是刷新数据还是加载更多数据
    private boolean isRefresh = true;
    //排序规则
    private Comparator<SelectInviteUserBean.ListBean> comparator;
    //根视图
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invite_regist, container, false);
        // Must run before initView, which calls methods on lvInviteRegist.
        ButterKnife.inject(this, view);
        userEngin = BeanFactory.getImpl(UserEngin.class, getContext());
        eventBus = EventBus.getDefault();
        initComparator();
        initView();
        initData();
        return view;
    }

    /**
     * Sorts by the natural ordering of getCreateTime through compareTo, earliest first: for times
     * 5 and 2, the row with 2 comes first.
     */
    private void initComparator() {
        comparator = new Comparator<SelectInviteUserBean.ListBean>() {
            @Override
            public int compare(SelectInviteUserBean.ListBean o1, SelectInviteUserBean.ListBean o2) {
                if(o1.getCreateTime() != o2.getCreateTime()) {
                    return  o1.getCreateTime().compareTo(o2.getCreateTime());
                } else {
                    return  0;
                }
            }
        };
    }

    private void initView() {
        //设置listView双边刷新
        lvInviteRegist.setMode(PullToRefreshBase.Mode.BOTH);
        lvInviteRegist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //是加载数据还是刷新数据
                isRefresh = true;
                // Back to page 1, so the reply builds a fresh adapter instead of appending.
                pageNumber = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the page number left behind by the last non-empty reply.
                isRefresh = false;
                initData();
            }
        });

    }

    private void initData() {
        // Read fresh on each request, and -1 when no id is stored.
        long userId = SharedPreferenceTools.getLong(getContext(), "userId", -1);
        userEngin.selectInviteUser(userId, pageNumber, new Response.Listener<SelectInviteUserBean>() {
            @Override
            public void onResponse(SelectInviteUserBean response) {
                // The view is gone (onDestroyView reset it): nothing to show.
                if (lvInviteRegist == null) {
                    return;
                }
                if (response != null) {
                    //进入此方法就取消刷新视图
                    if (lvInviteRegist.isRefreshing()) {
                        // Any non-null reply ends the pull animation before its code is checked.
                        lvInviteRegist.onRefreshComplete();
                    }
                    //如果请求邀请好友，注册好友数成功      则显示列表
                    if ("200".equals(response.code)) {
                        // An empty page leaves pageNumber unchanged, so a later pull-up retries
                        // it. On a pull-down, the old rows remain.
                        if (response.getModel() == null || response.getModel().size() < 1) {
                            //列表为空的时候  和  或者已经滑动到底部
                            UIUtils.showToastCommon(getContext(), "没有更多数据了");
                        } else {
                            pageNumber++;
                            //将当前的响应值传送过去
                            eventBus.post(response);
                            if (isRefresh) {
                                // The reply's own list replaces model, is sorted in place and gets
                                // a new adapter.
                                model = response.getModel();
                                Collections.sort(model, comparator);
                                inviteregistAdapter = new InviteregistAdapter(getContext(), model);
                                lvInviteRegist.setAdapter(inviteregistAdapter);
                            } else {
                                //如果数据集合为null则 new一个
                                if (model == null) {
                                    // model is still null when no non-empty page has arrived yet,
                                    // for example when the first load came back empty and the user
                                    // then pulled up.
                                    model = new ArrayList<>();
                                }
                                //加载更多后往集合里添加数据
                                model.addAll(response.getModel());
                                // Re-sorting the merged list lets rows from the new page fall
                                // among earlier rows by time.
                                Collections.sort(model, comparator);
                                //adapter为null时新建并设置，否则刷新
                                if (inviteregistAdapter == null) {
                                    inviteregistAdapter = new InviteregistAdapter(getContext(), model);
                                    lvInviteRegist.setAdapter(inviteregistAdapter);
                                } else {
                                    inviteregistAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        // Shows the code followed by the message as one toast text and leaves the
                        // list unchanged.
                        UIUtils.showToastCommon(getContext(), response.code + response.msg);
                    }
                } else {
                    // A null reply still ends the pull animation.
                    lvInviteRegist.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The following reset sets lvInviteRegist to null, so any reply that arrives later returns
        // early in onResponse.
        super.onDestroyView();
        //解除绑定
        ButterKnife.reset(this);
    }
}
