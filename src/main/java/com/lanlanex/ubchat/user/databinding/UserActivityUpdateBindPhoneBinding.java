/*
 * Binds the user_activity_update_bind_phone layout, rooted at a ConstraintLayout, to typed fields:
 * a nested IncludePhoneNumberSendBinding, a plain View toolbar and a TextView. Both inflate
 * methods funnel into bind, which checks each id in turn and either builds the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserActivityUpdateBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under layout_send_number instead of exposing it directly, so that
   * section's own views are reached through this nested binding.
   */
  @NonNull
  public final IncludePhoneNumberSendBinding layoutSendNumber;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvBindTips;

  private UserActivityUpdateBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludePhoneNumberSendBinding layoutSendNumber,@NonNull  View toolbar,@NonNull  TextView tvBindTips) {
    this.rootView = rootView;
    this.layoutSendNumber = layoutSendNumber;
    this.toolbar = toolbar;
    this.tvBindTips = tvBindTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the ConstraintLayout root itself. Passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_update_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUpdateBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.layout_send_number;
      View layoutSendNumber = rootView.findViewById(id);
      if (layoutSendNumber == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before toolbar and tv_bind_tips
      // are checked, so anything it throws surfaces ahead of a missing-id report for those two.
      IncludePhoneNumberSendBinding binding_layoutSendNumber = IncludePhoneNumberSendBinding.bind(layoutSendNumber);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_tips;
      TextView tvBindTips = rootView.findViewById(id);
      if (tvBindTips == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups succeed, so a root of
      // another type ends in ClassCastException here.
      return new UserActivityUpdateBindPhoneBinding((ConstraintLayout) rootView,
              binding_layoutSendNumber, toolbar, tvBindTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
