/*
 * Binds the views of the vv_user_fragment_mine2 layout to typed, final fields so callers can reach
 * each one without their own lookups. Both inflate methods build the view tree from that layout
 * and pass its root to bind. bind looks up every required child by ID in a fixed order and, only
 * when all are found, hands them to the private constructor. A lookup that returns null stops the
 * sequence and turns the last tried ID into a NullPointerException, so an instance never holds a
 * null view. The root must be a NestedScrollView, and getRoot returns that same object.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds no state beyond the view references captured at bind time, so one instance stays tied to
 * one inflated tree; binding a second tree needs a new instance from bind or inflate.
 */
public final class VvUserFragmentMine2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding contract has one typed entry point
   * to the top of the tree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout charmLevel;

  @NonNull
  public final LinearLayout clLw;

  @NonNull
  public final ConstraintLayout clMineTop;

  @NonNull
  public final ConstraintLayout clQb;

  @NonNull
  public final ConstraintLayout cvUtils;

  /**
   * Typed as the SVGA player's image view rather than a plain ImageView, so callers get that
   * class's own API without casting.
   */
  @NonNull
  public final SVGAImageView decorateImg;

  @NonNull
  public final ImageView imgJb;

  @NonNull
  public final ImageView imgToApplychor;

  /**
   * Despite the img prefix this is a RelativeLayout container, not an ImageView, so image calls do
   * not apply; the same holds for imgUserWallet.
   */
  @NonNull
  public final RelativeLayout imgUserRecharge;

  @NonNull
  public final RelativeLayout imgUserWallet;

  @NonNull
  public final ImageView imgZs;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivCollect;

  /**
   * Typed as CircleImageView, so callers get that class's own API without casting.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivMyDressUp;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llFensNum;

  @NonNull
  public final LinearLayout llFollowNum;

  @NonNull
  public final LinearLayout llFriendNum;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llUserFunction;

  /**
   * Despite the rl prefix this is a LinearLayout, as are rlDressCenter and rlFans, while rlAnchor,
   * rlCollect, rlHelp, rlMyDressUp and rlSetting really are RelativeLayouts; layout params must
   * match the actual parent type.
   */
  @NonNull
  public final LinearLayout rlActivity;

  @NonNull
  public final RelativeLayout rlAnchor;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final LinearLayout rlDressCenter;

  @NonNull
  public final LinearLayout rlFans;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlMyDressUp;

  @NonNull
  public final RelativeLayout rlSetting;

  /**
   * Refers to the same object as rootView rather than to a separate child, because bind fills it
   * by casting the root instead of looking it up.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final TextView tvApplyAnchor;

  @NonNull
  public final TextView tvCai;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvFensNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFriendNum;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvMei;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvQb;

  @NonNull
  public final TextView tvUserApplyStatus;

  @NonNull
  public final TextView tvUserHome;

  @NonNull
  public final TextView tvVisitorAdd;

  @NonNull
  public final RelativeLayout wealthLevel;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * found. Many parameters share a type, so the order here must match bind's return call exactly;
   * a swap would still compile but would bind the wrong view to a field.
   */
  private VvUserFragmentMine2Binding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout charmLevel, @NonNull LinearLayout clLw,
      @NonNull ConstraintLayout clMineTop, @NonNull ConstraintLayout clQb,
      @NonNull ConstraintLayout cvUtils, @NonNull SVGAImageView decorateImg,
      @NonNull ImageView imgJb, @NonNull ImageView imgToApplychor,
      @NonNull RelativeLayout imgUserRecharge, @NonNull RelativeLayout imgUserWallet,
      @NonNull ImageView imgZs, @NonNull ImageView ivAnchor, @NonNull ImageView ivCollect,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivHelp, @NonNull ImageView ivMyDressUp,
      @NonNull ImageView ivSetting, @NonNull LinearLayout ll2, @NonNull LinearLayout llFensNum,
      @NonNull LinearLayout llFollowNum, @NonNull LinearLayout llFriendNum,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llLabel,
      @NonNull LinearLayout llUserFunction, @NonNull LinearLayout rlActivity,
      @NonNull RelativeLayout rlAnchor, @NonNull RelativeLayout rlCollect,
      @NonNull LinearLayout rlDressCenter, @NonNull LinearLayout rlFans,
      @NonNull RelativeLayout rlHelp, @NonNull RelativeLayout rlMyDressUp,
      @NonNull RelativeLayout rlSetting, @NonNull NestedScrollView rootScrollView,
      @NonNull TextView tvApplyAnchor, @NonNull TextView tvCai, @NonNull TextView tvCoin,
      @NonNull TextView tvDiamond, @NonNull TextView tvFensNum, @NonNull TextView tvFollowNum,
      @NonNull TextView tvFriendNum, @NonNull TextView tvIdCard, @NonNull TextView tvMei,
      @NonNull TextView tvNickName, @NonNull TextView tvQb, @NonNull TextView tvUserApplyStatus,
      @NonNull TextView tvUserHome, @NonNull TextView tvVisitorAdd,
      @NonNull RelativeLayout wealthLevel) {
    this.rootView = rootView;
    this.charmLevel = charmLevel;
    this.clLw = clLw;
    this.clMineTop = clMineTop;
    this.clQb = clQb;
    this.cvUtils = cvUtils;
    this.decorateImg = decorateImg;
    this.imgJb = imgJb;
    this.imgToApplychor = imgToApplychor;
    this.imgUserRecharge = imgUserRecharge;
    this.imgUserWallet = imgUserWallet;
    this.imgZs = imgZs;
    this.ivAnchor = ivAnchor;
    this.ivCollect = ivCollect;
    this.ivHead = ivHead;
    this.ivHelp = ivHelp;
    this.ivMyDressUp = ivMyDressUp;
    this.ivSetting = ivSetting;
    this.ll2 = ll2;
    this.llFensNum = llFensNum;
    this.llFollowNum = llFollowNum;
    this.llFriendNum = llFriendNum;
    this.llInfo = llInfo;
    this.llLabel = llLabel;
    this.llUserFunction = llUserFunction;
    this.rlActivity = rlActivity;
    this.rlAnchor = rlAnchor;
    this.rlCollect = rlCollect;
    this.rlDressCenter = rlDressCenter;
    this.rlFans = rlFans;
    this.rlHelp = rlHelp;
    this.rlMyDressUp = rlMyDressUp;
    this.rlSetting = rlSetting;
    this.rootScrollView = rootScrollView;
    this.tvApplyAnchor = tvApplyAnchor;
    this.tvCai = tvCai;
    this.tvCoin = tvCoin;
    this.tvDiamond = tvDiamond;
    this.tvFensNum = tvFensNum;
    this.tvFollowNum = tvFollowNum;
    this.tvFriendNum = tvFriendNum;
    this.tvIdCard = tvIdCard;
    this.tvMei = tvMei;
    this.tvNickName = tvNickName;
    this.tvQb = tvQb;
    this.tvUserApplyStatus = tvUserApplyStatus;
    this.tvUserHome = tvUserHome;
    this.tvVisitorAdd = tvVisitorAdd;
    this.wealthLevel = wealthLevel;
  }

  /**
   * Returns the root narrowed to NestedScrollView, so callers need no cast when adding it to a
   * fragment or a parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * until something adds it.
   */
  @NonNull
  public static VvUserFragmentMine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root by hand afterwards, so bind runs on
   * the same root in both cases.
   */
  @NonNull
  public static VvUserFragmentMine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater build the root's layout params from
    // the parent's type, so they are ready if the caller attaches it later.
    View root = inflater.inflate(R.layout.vv_user_fragment_mine2, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VvUserFragmentMine2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup, so that after a break it
    // still holds the ID that failed, for the error message.
    int id;
    // Leaving this block by break is the only way to reach the throw below; falling off its end
    // cannot happen, because the block ends with a return.
    missingId: {
      id = R.id.charmLevel;
      // The generic findViewById infers the target type from the variable, so a view of a
      // different class under this ID fails with ClassCastException, not a null.
      RelativeLayout charmLevel = rootView.findViewById(id);
      if (charmLevel == null) {
        break missingId;
      }

      id = R.id.cl_lw;
      LinearLayout clLw = rootView.findViewById(id);
      if (clLw == null) {
        break missingId;
      }

      id = R.id.cl_mine_top;
      ConstraintLayout clMineTop = rootView.findViewById(id);
      if (clMineTop == null) {
        break missingId;
      }

      id = R.id.cl_qb;
      ConstraintLayout clQb = rootView.findViewById(id);
      if (clQb == null) {
        break missingId;
      }

      id = R.id.cv_utils;
      ConstraintLayout cvUtils = rootView.findViewById(id);
      if (cvUtils == null) {
        break missingId;
      }

      id = R.id.decorateImg;
      SVGAImageView decorateImg = rootView.findViewById(id);
      if (decorateImg == null) {
        break missingId;
      }

      id = R.id.img_jb;
      ImageView imgJb = rootView.findViewById(id);
      if (imgJb == null) {
        break missingId;
      }

      id = R.id.img_to_applychor;
      ImageView imgToApplychor = rootView.findViewById(id);
      if (imgToApplychor == null) {
        break missingId;
      }

      id = R.id.img_user_recharge;
      RelativeLayout imgUserRecharge = rootView.findViewById(id);
      if (imgUserRecharge == null) {
        break missingId;
      }

      id = R.id.img_user_wallet;
      RelativeLayout imgUserWallet = rootView.findViewById(id);
      if (imgUserWallet == null) {
        break missingId;
      }

      id = R.id.img_zs;
      ImageView imgZs = rootView.findViewById(id);
      if (imgZs == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_my_dress_up;
      ImageView ivMyDressUp = rootView.findViewById(id);
      if (ivMyDressUp == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_fens_num;
      LinearLayout llFensNum = rootView.findViewById(id);
      if (llFensNum == null) {
        break missingId;
      }

      id = R.id.ll_follow_num;
      LinearLayout llFollowNum = rootView.findViewById(id);
      if (llFollowNum == null) {
        break missingId;
      }

      id = R.id.ll_friend_num;
      LinearLayout llFriendNum = rootView.findViewById(id);
      if (llFriendNum == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_user_function;
      LinearLayout llUserFunction = rootView.findViewById(id);
      if (llUserFunction == null) {
        break missingId;
      }

      id = R.id.rl_activity;
      LinearLayout rlActivity = rootView.findViewById(id);
      if (rlActivity == null) {
        break missingId;
      }

      id = R.id.rl_anchor;
      RelativeLayout rlAnchor = rootView.findViewById(id);
      if (rlAnchor == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout rlCollect = rootView.findViewById(id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_dress_center;
      LinearLayout rlDressCenter = rootView.findViewById(id);
      if (rlDressCenter == null) {
        break missingId;
      }

      id = R.id.rl_fans;
      LinearLayout rlFans = rootView.findViewById(id);
      if (rlFans == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = rootView.findViewById(id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_my_dress_up;
      RelativeLayout rlMyDressUp = rootView.findViewById(id);
      if (rlMyDressUp == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      // Not a lookup, so it can't break out of the block. The cast throws ClassCastException if
      // the root is any other type. For example, if the root is a NestedScrollView but lacks
      // R.id.tv_cai, every lookup up to tv_applyAnchor succeeds. id is then set to R.id.tv_cai,
      // that lookup returns null, and the thrown message names tv_cai.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      id = R.id.tv_applyAnchor;
      TextView tvApplyAnchor = rootView.findViewById(id);
      if (tvApplyAnchor == null) {
        break missingId;
      }

      id = R.id.tv_cai;
      TextView tvCai = rootView.findViewById(id);
      if (tvCai == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_fens_num;
      TextView tvFensNum = rootView.findViewById(id);
      if (tvFensNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = rootView.findViewById(id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_friend_num;
      TextView tvFriendNum = rootView.findViewById(id);
      if (tvFriendNum == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = rootView.findViewById(id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_mei;
      TextView tvMei = rootView.findViewById(id);
      if (tvMei == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_qb;
      TextView tvQb = rootView.findViewById(id);
      if (tvQb == null) {
        break missingId;
      }

      id = R.id.tv_user_apply_status;
      TextView tvUserApplyStatus = rootView.findViewById(id);
      if (tvUserApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_home;
      TextView tvUserHome = rootView.findViewById(id);
      if (tvUserHome == null) {
        break missingId;
      }

      id = R.id.tv_visitor_add;
      TextView tvVisitorAdd = rootView.findViewById(id);
      if (tvVisitorAdd == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      RelativeLayout wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null, so every final field of the new binding
      // is set.
      return new VvUserFragmentMine2Binding((NestedScrollView) rootView, charmLevel, clLw,
          clMineTop, clQb, cvUtils, decorateImg, imgJb, imgToApplychor, imgUserRecharge,
          imgUserWallet, imgZs, ivAnchor, ivCollect, ivHead, ivHelp, ivMyDressUp, ivSetting, ll2,
          llFensNum, llFollowNum, llFriendNum, llInfo, llLabel, llUserFunction, rlActivity, rlAnchor,
          rlCollect, rlDressCenter, rlFans, rlHelp, rlMyDressUp, rlSetting, rootScrollView,
          tvApplyAnchor, tvCai, tvCoin, tvDiamond, tvFensNum, tvFollowNum, tvFriendNum, tvIdCard,
          tvMei, tvNickName, tvQb, tvUserApplyStatus, tvUserHome, tvVisitorAdd, wealthLevel);
    }
    // getResourceName gives the full package:type/entry form, which makes the message point at the
    // exact layout ID; it throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout lacking a required view fails at bind time rather
    // than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
