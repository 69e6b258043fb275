/*
 * Binds the recharge-success screen's layout, with a ScrollView at its root, to typed fields for
 * its images, close button, amount and gold texts and the lottery row. Instances come only from
 * bind, directly or through an inflate overload. bind looks up each of the eleven children in turn
 * and either returns a fully filled binding or throws a NullPointerException naming the first
 * missing id. The fields are final references to the live views.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityRechargedSuccessBinding implements ViewBinding {
  /**
   * Holds the root view cast to ScrollView in bind; getRoot and getRootScroll both return it.
   */
  @NonNull
  private final ScrollView rootScroll;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView ivRechargeBannerSuccess;

  @NonNull
  public final ImageView ivRechargeClose;

  /**
   * Holds a TextView despite its iv prefix, and bind casts the iv_recharge_success child to
   * TextView. If the layout changes that widget to an image, the cast throws ClassCastException
   * rather than the missing-id error.
   */
  @NonNull
  public final TextView ivRechargeSuccess;

  @NonNull
  public final RelativeLayout rlLottery;

  @NonNull
  public final RelativeLayout rlRechargeGiveGold;

  @NonNull
  public final TextView tvLotteryNumber;

  @NonNull
  public final TextView txRechargeCombined;

  @NonNull
  public final TextView txRechargeGiveGold;

  @NonNull
  public final TextView txRechargeGold;

  @NonNull
  public final TextView txRechargeTotalAmount;

  private ActivityRechargedSuccessBinding(@NonNull ScrollView rootScroll,
      @NonNull ImageView imgGift, @NonNull ImageView ivRechargeBannerSuccess,
      @NonNull ImageView ivRechargeClose, @NonNull TextView ivRechargeSuccess,
      @NonNull RelativeLayout rlLottery, @NonNull RelativeLayout rlRechargeGiveGold,
      @NonNull TextView tvLotteryNumber, @NonNull TextView txRechargeCombined,
      @NonNull TextView txRechargeGiveGold, @NonNull TextView txRechargeGold,
      @NonNull TextView txRechargeTotalAmount) {
    this.rootScroll = rootScroll;
    this.imgGift = imgGift;
    this.ivRechargeBannerSuccess = ivRechargeBannerSuccess;
    this.ivRechargeClose = ivRechargeClose;
    this.ivRechargeSuccess = ivRechargeSuccess;
    this.rlLottery = rlLottery;
    this.rlRechargeGiveGold = rlRechargeGiveGold;
    this.tvLotteryNumber = tvLotteryNumber;
    this.txRechargeCombined = txRechargeCombined;
    this.txRechargeGiveGold = txRechargeGiveGold;
    this.txRechargeGold = txRechargeGold;
    this.txRechargeTotalAmount = txRechargeTotalAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootScroll();
  }

  @NonNull
  public ScrollView getRootScroll() {
    return rootScroll;
  }

  @NonNull
  public static ActivityRechargedSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is inflated without container layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachToRoot stays false. The view is added by hand
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_recharged_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargedSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id on the first missing child. For
    // example, if rl_lottery is absent, id ends as R.id.rl_lottery, and the tv_lottery_number and
    // later lookups are skipped.
    missingId: {
      id = R.id.img_gift;
      ImageView imgGift = (ImageView) rootView.findViewById(id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.iv_recharge_banner_success;
      ImageView ivRechargeBannerSuccess = (ImageView) rootView.findViewById(id);
      if (ivRechargeBannerSuccess == null) {
        break missingId;
      }

      id = R.id.iv_recharge_close;
      ImageView ivRechargeClose = (ImageView) rootView.findViewById(id);
      if (ivRechargeClose == null) {
        break missingId;
      }

      id = R.id.iv_recharge_success;
      TextView ivRechargeSuccess = (TextView) rootView.findViewById(id);
      if (ivRechargeSuccess == null) {
        break missingId;
      }

      id = R.id.rl_lottery;
      RelativeLayout rlLottery = (RelativeLayout) rootView.findViewById(id);
      if (rlLottery == null) {
        break missingId;
      }

      id = R.id.rl_recharge_give_gold;
      RelativeLayout rlRechargeGiveGold = (RelativeLayout) rootView.findViewById(id);
      if (rlRechargeGiveGold == null) {
        break missingId;
      }

      id = R.id.tv_lottery_number;
      TextView tvLotteryNumber = (TextView) rootView.findViewById(id);
      if (tvLotteryNumber == null) {
        break missingId;
      }

      id = R.id.tx_recharge_combined;
      TextView txRechargeCombined = (TextView) rootView.findViewById(id);
      if (txRechargeCombined == null) {
        break missingId;
      }

      id = R.id.tx_recharge_give_gold;
      TextView txRechargeGiveGold = (TextView) rootView.findViewById(id);
      if (txRechargeGiveGold == null) {
        break missingId;
      }

      id = R.id.tx_recharge_gold;
      TextView txRechargeGold = (TextView) rootView.findViewById(id);
      if (txRechargeGold == null) {
        break missingId;
      }

      id = R.id.tx_recharge_total_amount;
      TextView txRechargeTotalAmount = (TextView) rootView.findViewById(id);
      if (txRechargeTotalAmount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast to ScrollView fails with
      // ClassCastException if the layout's root is a different type.
      return new ActivityRechargedSuccessBinding((ScrollView) rootView, imgGift,
          ivRechargeBannerSuccess, ivRechargeClose, ivRechargeSuccess, rlLottery,
          rlRechargeGiveGold, tvLotteryNumber, txRechargeCombined, txRechargeGiveGold,
          txRechargeGold, txRechargeTotalAmount);
    }
    // Turns the remembered id into its full resource name, in package:type/entry form, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
