/*
 * Binds the fragment_forget_login_password layout, whose ConstraintLayout root holds two nested
 * sections and a title bar view. bind takes container from the root, then resolves the content,
 * layout_title_bar and sms IDs in that order. The views under content and sms are passed to
 * FragmentForgetPasswordConfirmBinding.bind and FragmentForgetPasswordSmsBinding.bind, and the
 * resulting nested bindings are stored as fields. Any missing ID breaks out of the labeled block
 * to the shared exception code.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentForgetLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested binding for the view under the content ID, not a view itself; that section's children
   * are reached through this object's fields.
   */
  @NonNull
  public final FragmentForgetPasswordConfirmBinding content1;

  /**
   * Kept as a plain View with no nested binding, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View layoutTitleBar;

  @NonNull
  public final FragmentForgetPasswordSmsBinding sms;

  private FragmentForgetLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull FragmentForgetPasswordConfirmBinding content1, @NonNull View layoutTitleBar,
      @NonNull FragmentForgetPasswordSmsBinding sms) {
    this.rootView = rootView;
    this.container = container;
    this.content1 = content1;
    this.layoutTitleBar = layoutTitleBar;
    this.sms = sms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forget_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetLoginPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as both the private rootView and the public container, so no lookup or
      // null check is done for it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content;
      View content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }
      // Built right after the content view is found, so this nested bind runs before the title bar
      // and sms lookups.
      FragmentForgetPasswordConfirmBinding binding_content1 = FragmentForgetPasswordConfirmBinding.bind(content1);

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.sms;
      View sms = rootView.findViewById(id);
      if (sms == null) {
        break missingId;
      }
      // Same pattern as content1: the sms view is wrapped in its own binding before the
      // constructor is called.
      FragmentForgetPasswordSmsBinding binding_sms = FragmentForgetPasswordSmsBinding.bind(sms);

      // container is passed twice, once as the root and once as the container field.
      return new FragmentForgetLoginPasswordBinding(container, container,
          binding_content1, layoutTitleBar, binding_sms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
