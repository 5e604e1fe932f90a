/*
 * Binds the invite-friend screen's ten annotated view fields to views looked up by id, and clears
 * them again. inject finds each id in the source through the finder and casts the view to the
 * field's type. reset sets the same fields back to null.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class AssetInviteFriendActivity$$ViewInjector {
  /**
   * Each lookup is required. The description string names the field for the finder's error when
   * the id is absent, and a view of another class fails at the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.asset.AssetInviteFriendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu'");
    target.tvMenu = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so this assignment needs no cast.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.weixin_icon, "field 'weixinIcon'");
    target.weixinIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
    target.tvInviteCode = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invite_url, "field 'tvInviteUrl'");
    target.tvInviteUrl = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_two_horse, "field 'ivTwoHorse'");
    target.ivTwoHorse = (android.widget.ImageView) view;
  }

  /**
   * Nulls exactly the ten fields that inject sets, so the target stops holding references to the
   * views.
   */
  public static void reset(com.gs.mami.ui.activity.asset.AssetInviteFriendActivity target) {
    target.ivFinish = null;
    target.tvMenu = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.titleBar = null;
    target.weixinIcon = null;
    target.tvInviteCode = null;
    target.tvInviteUrl = null;
    target.ivTwoHorse = null;
  }
}
