/*
 * Binds the R.layout.dialog_withdraw view tree, a LinearLayout root holding three required text
 * views. inflate builds the tree and passes it to bind, which looks up alipay, bankcard and
 * weixinpay in that order and builds the instance only if all three are found.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView alipay;

  @NonNull
  public final TextView bankcard;

  @NonNull
  public final TextView weixinpay;

  private DialogWithdrawBinding(@NonNull LinearLayout root, @NonNull TextView alipay,
      @NonNull TextView bankcard, @NonNull TextView weixinpay) {
    this.root = root;
    this.alipay = alipay;
    this.bankcard = bankcard;
    this.weixinpay = weixinpay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout's root. When
    // attachToParent is true, the root is added here and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still holding its id, so the exception names the first
    // absent child. For example, it names bankcard if alipay exists and bankcard does not.
    missingId: {
      id = R.id.alipay;
      TextView alipay = rootView.findViewById(id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.bankcard;
      TextView bankcard = rootView.findViewById(id);
      if (bankcard == null) {
        break missingId;
      }

      id = R.id.weixinpay;
      TextView weixinpay = rootView.findViewById(id);
      if (weixinpay == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a LinearLayout.
      return new DialogWithdrawBinding((LinearLayout) rootView, alipay, bankcard, weixinpay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
