/*
 * Binds the user_fragment_update_bind_phone layout, whose ConstraintLayout root holds an included
 * code-entry layout, a toolbar and three text views. Inflation always funnels into bind. bind
 * looks views up in a fixed order and stops at the first missing id with a NullPointerException
 * naming it. The included section is wrapped in its own IncludeCodeNumberLayoutBinding, so callers
 * reach its views through layoutInputCode rather than directly.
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

public final class UserFragmentUpdateBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeCodeNumberLayoutBinding layoutInputCode;

  /**
   * Kept as a plain View with no cast, so any view type under the toolbar id is accepted.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvBindOk;

  @NonNull
  public final TextView tvBindTips;

  @NonNull
  public final TextView tvTips;

  private UserFragmentUpdateBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCodeNumberLayoutBinding layoutInputCode, @NonNull View toolbar,
      @NonNull TextView tvBindOk, @NonNull TextView tvBindTips, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.layoutInputCode = layoutInputCode;
    this.toolbar = toolbar;
    this.tvBindOk = tvBindOk;
    this.tvBindTips = tvBindTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use parent's layout params
    // without adding the view. addView below performs the one attachment and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_fragment_update_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentUpdateBindPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_input_code;
      View layoutInputCode = rootView.findViewById(id);
      if (layoutInputCode == null) {
        break missingId;
      }
      // Runs right after the include is found and before the toolbar lookup, so the nested binding
      // is built before the remaining ids are checked.
      IncludeCodeNumberLayoutBinding binding_layoutInputCode = IncludeCodeNumberLayoutBinding.bind(layoutInputCode);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_ok;
      TextView tvBindOk = (TextView) rootView.findViewById(id);
      if (tvBindOk == null) {
        break missingId;
      }

      id = R.id.tv_bind_tips;
      TextView tvBindTips = (TextView) rootView.findViewById(id);
      if (tvBindTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new UserFragmentUpdateBindPhoneBinding((ConstraintLayout) rootView,
          binding_layoutInputCode, toolbar, tvBindOk, tvBindTips, tvTips);
    }
    // For example, with tv_bind_tips and tv_tips both absent, id still holds tv_bind_tips when the
    // block exits, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
