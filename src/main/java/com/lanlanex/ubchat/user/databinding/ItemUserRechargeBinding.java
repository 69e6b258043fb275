/*
 * Binds the item_user_recharge layout to nine typed references: its LinearLayout root and eight
 * required children, including a rounded container, two images and three text views. bind is the
 * single point where the references are resolved, and both inflate overloads inflate the layout
 * and delegate to it. Its fields match ItemUserRecharge1Binding one for one, but each class binds
 * a different layout resource.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.user.R;

public final class ItemUserRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout quotaLayout;

  @NonNull
  public final ImageView hotPayImage;

  @NonNull
  public final ImageView paySelectImage;

  @NonNull
  public final LinearLayout giveGoldNumLayout;

  @NonNull
  public final RoundLinearLayout payItemLayout;

  @NonNull
  public final TextView giveGoldNumText;

  @NonNull
  public final TextView goldNumText;

  @NonNull
  public final TextView moneyText;

  private ItemUserRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout quotaLayout, @NonNull ImageView hotPayImage,
      @NonNull ImageView paySelectImage, @NonNull LinearLayout giveGoldNumLayout,
      @NonNull RoundLinearLayout payItemLayout, @NonNull TextView giveGoldNumText,
      @NonNull TextView goldNumText, @NonNull TextView moneyText) {
    this.rootView = rootView;
    this.quotaLayout = quotaLayout;
    this.hotPayImage = hotPayImage;
    this.paySelectImage = paySelectImage;
    this.giveGoldNumLayout = giveGoldNumLayout;
    this.payItemLayout = payItemLayout;
    this.giveGoldNumText = giveGoldNumText;
    this.goldNumText = goldNumText;
    this.moneyText = moneyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, which leaves placement of the root to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is done by the addView call below, only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_user_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before calling findViewById, so a break from any check leaves the
    // failing resource ID in id. When all eight views are present, the block returns and the throw
    // below is never reached.
    missingId: {
      id = R.id.fl_quota;
      FrameLayout quotaLayout = rootView.findViewById(id);
      if (quotaLayout == null) {
        break missingId;
      }

      id = R.id.iv_hot_pay;
      ImageView hotPayImage = rootView.findViewById(id);
      if (hotPayImage == null) {
        break missingId;
      }

      id = R.id.iv_pay_select;
      ImageView paySelectImage = rootView.findViewById(id);
      if (paySelectImage == null) {
        break missingId;
      }

      id = R.id.ll_give_gold_num;
      LinearLayout giveGoldNumLayout = rootView.findViewById(id);
      if (giveGoldNumLayout == null) {
        break missingId;
      }

      id = R.id.rl_pay_item;
      // The assignment casts to RoundLinearLayout, so the view under rl_pay_item must be that
      // class; otherwise bind fails with ClassCastException rather than the missing-view error.
      RoundLinearLayout payItemLayout = rootView.findViewById(id);
      if (payItemLayout == null) {
        break missingId;
      }

      id = R.id.tv_give_gold_num;
      TextView giveGoldNumText = rootView.findViewById(id);
      if (giveGoldNumText == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      TextView goldNumText = rootView.findViewById(id);
      if (goldNumText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      return new ItemUserRechargeBinding((LinearLayout) rootView, quotaLayout, hotPayImage,
          paySelectImage, giveGoldNumLayout, payItemLayout, giveGoldNumText, goldNumText, moneyText);
    }
    // getResourceName turns the int ID into its full resource name, so the message names the view
    // instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
