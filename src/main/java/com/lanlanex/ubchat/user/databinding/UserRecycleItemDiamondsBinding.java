/*
 * Binds the user_recycle_item_diamonds layout, a RelativeLayout root with a flag image and two
 * text views. bind finds the three ids in order and either returns a full binding or throws,
 * naming the first missing id. The inflate overloads only create the root and delegate to bind.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserRecycleItemDiamondsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvDiamondsAmount;

  @NonNull
  public final TextView tvMoney;

  private UserRecycleItemDiamondsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFlag, @NonNull TextView tvDiamondsAmount, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvDiamondsAmount = tvDiamondsAmount;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRecycleItemDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRecycleItemDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only. Attachment is done by addView, and a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.user_recycle_item_diamonds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRecycleItemDiamondsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = (ImageView) rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_amount;
      TextView tvDiamondsAmount = (TextView) rootView.findViewById(id);
      if (tvDiamondsAmount == null) {
        break missingId;
      }

      // Checked last: with tv_diamonds_amount and tv_money both missing, the message names
      // tv_diamonds_amount.
      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // All three lookups have succeeded here. The root cast demands a RelativeLayout top-level
      // element.
      return new UserRecycleItemDiamondsBinding((RelativeLayout) rootView, ivFlag, tvDiamondsAmount,
          tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
