/*
 * Gives typed access to the views in the fragment_set_login_password layout, so callers need no
 * lookups of their own. Both inflate overloads build the tree from that layout and pass its root
 * to bind. bind finds each required child by id in a fixed order and either builds the binding or
 * throws at the first id it cannot find. bind can also be called directly on a tree inflated
 * elsewhere. Every field is final and points into the one tree that getRoot returns, so the
 * binding holds no state apart from those view references.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * The constructor is private, so every instance comes from bind. One binding covers the views of
 * exactly one inflated tree.
 */
public final class FragmentSetLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetPassword;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText newOkPwdEdit;

  @NonNull
  public final ImageView newOkPwdCancel;

  @NonNull
  public final EditText newPwdEdit;

  @NonNull
  public final ImageView newPwdCancel;

  /**
   * bind finds this at R.id.img_new_ok_pwd and types it as CheckBox. The layout's view must be a
   * CheckBox or a subclass, or the assignment from findViewById throws a ClassCastException.
   */
  @NonNull
  public final CheckBox newOkPwdToggle;

  @NonNull
  public final CheckBox newPwdToggle;

  /**
   * This is typed only as View, so any widget-specific call on the title bar needs a cast by the
   * caller.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final LinearLayout newOkPwdLayout;

  @NonNull
  public final LinearLayout newPwdLayout;

  @NonNull
  public final TextView resetPasswordText1;

  @NonNull
  public final TextView resetPasswordText2;

  /**
   * This receives views that bind has already checked for null. It does no lookups or checks of
   * its own.
   */
  private FragmentSetLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetPassword, @NonNull ConstraintLayout rootLayout,
      @NonNull EditText newOkPwdEdit, @NonNull ImageView newOkPwdCancel,
      @NonNull EditText newPwdEdit, @NonNull ImageView newPwdCancel,
      @NonNull CheckBox newOkPwdToggle, @NonNull CheckBox newPwdToggle, @NonNull View titleBar,
      @NonNull LinearLayout newOkPwdLayout, @NonNull LinearLayout newPwdLayout,
      @NonNull TextView resetPasswordText1, @NonNull TextView resetPasswordText2) {
    this.rootView = rootView;
    this.btnSetPassword = btnSetPassword;
    this.rootLayout = rootLayout;
    this.newOkPwdEdit = newOkPwdEdit;
    this.newOkPwdCancel = newOkPwdCancel;
    this.newPwdEdit = newPwdEdit;
    this.newPwdCancel = newPwdCancel;
    this.newOkPwdToggle = newOkPwdToggle;
    this.newPwdToggle = newPwdToggle;
    this.titleBar = titleBar;
    this.newOkPwdLayout = newOkPwdLayout;
    this.newPwdLayout = newPwdLayout;
    this.resetPasswordText1 = resetPasswordText1;
    this.resetPasswordText2 = resetPasswordText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false are passed, so the tree is created unattached and the layout gets no
    // parent from which to generate layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the root's layout params
    // come from it, and attaching, when asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_set_login_password, parent, false);
    // When attachToParent is true, parent must not be null. Otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This finds twelve views by id under rootView, covering rootView and its descendants. It
   * assigns each one straight to its declared widget type and treats a null result as a missing
   * view.
   */
  @NonNull
  public static FragmentSetLoginPasswordBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in 'id' for the error message below.
    int id;
    // A null lookup breaks out of this block and skips the return, so the throw is reached only on
    // failure. Order decides the message. If both ed_new_pwd and img_new_pwd are missing, the
    // error names ed_new_pwd because it is checked first.
    missingId: {
      id = R.id.btn_set_password;
      Button btnSetPassword = rootView.findViewById(id);
      if (btnSetPassword == null) {
        break missingId;
      }

      // This cast runs after only the button has been found. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException, not with the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ed_new_ok_pwd;
      EditText newOkPwdEdit = rootView.findViewById(id);
      if (newOkPwdEdit == null) {
        break missingId;
      }

      id = R.id.ed_new_ok_pwd_cancel;
      ImageView newOkPwdCancel = rootView.findViewById(id);
      if (newOkPwdCancel == null) {
        break missingId;
      }

      id = R.id.ed_new_pwd;
      EditText newPwdEdit = rootView.findViewById(id);
      if (newPwdEdit == null) {
        break missingId;
      }

      id = R.id.ed_new_pwd_cancel;
      ImageView newPwdCancel = rootView.findViewById(id);
      if (newPwdCancel == null) {
        break missingId;
      }

      id = R.id.img_new_ok_pwd;
      CheckBox newOkPwdToggle = rootView.findViewById(id);
      if (newOkPwdToggle == null) {
        break missingId;
      }

      id = R.id.img_new_pwd;
      CheckBox newPwdToggle = rootView.findViewById(id);
      if (newPwdToggle == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ll_new_ok_pwd;
      LinearLayout newOkPwdLayout = rootView.findViewById(id);
      if (newOkPwdLayout == null) {
        break missingId;
      }

      id = R.id.ll_new_pwd;
      LinearLayout newPwdLayout = rootView.findViewById(id);
      if (newPwdLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_text1;
      TextView resetPasswordText1 = rootView.findViewById(id);
      if (resetPasswordText1 == null) {
        break missingId;
      }

      id = R.id.reset_password_text2;
      TextView resetPasswordText2 = rootView.findViewById(id);
      if (resetPasswordText2 == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned non-null. Casting rootView again
      // yields the same object already held as rootLayout.
      return new FragmentSetLoginPasswordBinding((ConstraintLayout) rootView, btnSetPassword,
          rootLayout, newOkPwdEdit, newOkPwdCancel, newPwdEdit, newPwdCancel, newOkPwdToggle,
          newPwdToggle, titleBar, newOkPwdLayout, newPwdLayout, resetPasswordText1,
          resetPasswordText2);
    }
    // getResourceName turns the int id into its "package:type/entry" name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without ed_new_ok_pwd_cancel stops with id set to
    // R.id.ed_new_ok_pwd_cancel, and the message ends in "id/ed_new_ok_pwd_cancel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
