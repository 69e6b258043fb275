/*
 * Binds the dialog_one_key_unlock layout, a LinearLayout root with seven required children, to
 * public final fields. inflate(inflater) forwards to the three-argument inflate with no parent.
 * That overload inflates the layout, optionally attaches it, and hands the root to bind. bind is
 * the single place where the views are resolved and validated. It stops at the first missing id
 * and throws, so a partly filled holder is never returned.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.user.R;

public final class DialogOneKeyUnlockBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; callers that need the top-level view for a dialog
   * use that rather than any field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAliSelect;

  @NonNull
  public final ImageView ivWxSelect;

  @NonNull
  public final RelativeLayout rvAlipay;

  /**
   * Declared with the RoundTextView type from the common round package, so bind requires the view
   * with this id to be of that class.
   */
  @NonNull
  public final RoundTextView rvUnlock;

  @NonNull
  public final RelativeLayout rvWxpay;

  @NonNull
  public final TextView tvIknow;

  private DialogOneKeyUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivAliSelect,
      @NonNull ImageView ivWxSelect, @NonNull RelativeLayout rvAlipay,
      @NonNull RoundTextView rvUnlock, @NonNull RelativeLayout rvWxpay,
      @NonNull TextView tvIknow) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivAliSelect = ivAliSelect;
    this.ivWxSelect = ivWxSelect;
    this.rvAlipay = rvAlipay;
    this.rvUnlock = rvUnlock;
    this.rvWxpay = rvWxpay;
    this.tvIknow = tvIknow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneKeyUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that only need a detached view, for example to pass to a
    // dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneKeyUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is built with attachToParent fixed at false, and the parent is only used for
    // layout params. Attaching happens in the next step, so with attachToParent true a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.dialog_one_key_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneKeyUnlockBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_ali_select;
      ImageView ivAliSelect = rootView.findViewById(id);
      if (ivAliSelect == null) {
        break missingId;
      }

      id = R.id.iv_wx_select;
      ImageView ivWxSelect = rootView.findViewById(id);
      if (ivWxSelect == null) {
        break missingId;
      }

      id = R.id.rv_alipay;
      RelativeLayout rvAlipay = rootView.findViewById(id);
      if (rvAlipay == null) {
        break missingId;
      }

      id = R.id.rv_unlock;
      // findViewById is generic, so the cast happens on assignment. If the id exists but the view
      // is not a RoundTextView, this throws ClassCastException instead of breaking out.
      RoundTextView rvUnlock = rootView.findViewById(id);
      if (rvUnlock == null) {
        break missingId;
      }

      id = R.id.rv_wxpay;
      RelativeLayout rvWxpay = rootView.findViewById(id);
      if (rvWxpay == null) {
        break missingId;
      }

      id = R.id.tv_iknow;
      TextView tvIknow = rootView.findViewById(id);
      if (tvIknow == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null. The cast requires the inflated root to
      // be a LinearLayout.
      return new DialogOneKeyUnlockBinding((LinearLayout) rootView, imageView, ivAliSelect,
          ivWxSelect, rvAlipay, rvUnlock, rvWxpay, tvIknow);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view, for example one ending in id/tv_iknow when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
