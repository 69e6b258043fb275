/*
 * Binds the item_user_recharge1 layout: a LinearLayout root holding eight required children,
 * namely a frame, two images, a plain and a rounded linear layout, and three text views. Either
 * inflate overload inflates the layout and hands the root to bind. bind looks up each child by ID
 * in a fixed order and stops at the first one that is missing. The resulting object only holds
 * references; nothing here sets text or images, which is left to whoever receives the binding.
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

public final class ItemUserRecharge1Binding implements ViewBinding {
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

  /**
   * Typed as RoundLinearLayout, so the view under rl_pay_item must be that class. The result of
   * findViewById is cast to the variable's type, and any other class throws ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout payItemLayout;

  @NonNull
  public final TextView giveGoldNumText;

  @NonNull
  public final TextView goldNumText;

  @NonNull
  public final TextView moneyText;

  private ItemUserRecharge1Binding(@NonNull LinearLayout rootView,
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
  public static ItemUserRecharge1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserRecharge1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. If attachToParent is true, the root is added with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_user_recharge1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserRecharge1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one reassigns id first, so when a child is absent the
    // break leaves id at exactly that child. For example, if tv_gold_num is missing, the first six
    // lookups succeed and the error names tv_gold_num.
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

      // Reached only when all eight lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new ItemUserRecharge1Binding((LinearLayout) rootView, quotaLayout, hotPayImage,
          paySelectImage, giveGoldNumLayout, payItemLayout, giveGoldNumText, goldNumText,
          moneyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
