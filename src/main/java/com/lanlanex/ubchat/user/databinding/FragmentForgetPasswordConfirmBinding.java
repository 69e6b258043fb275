/*
 * Inflates or wraps the fragment_forget_password_confirm layout and holds its eleven required
 * child views and its ConstraintLayout root in final fields, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which is the only caller of the private
 * constructor. bind looks up each id once, in a fixed order, and never builds a partial binding.
 * The first id it cannot find aborts the call with a NullPointerException that names that
 * resource.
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

public final class FragmentForgetPasswordConfirmBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. Because bind casts the root to this type, the
   * top element of the layout has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button setPasswordButton;

  @NonNull
  public final EditText newOkPwdEdit;

  @NonNull
  public final ImageView newOkPwdCancel;

  @NonNull
  public final EditText newPwdEdit;

  @NonNull
  public final ImageView newPwdCancel;

  /**
   * Looked up under img_new_ok_pwd. findViewById casts to the variable's type on assignment, so if
   * that id named a view that is not a CheckBox, bind would fail with ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final CheckBox newOkPwdCheck;

  @NonNull
  public final CheckBox newPwdCheck;

  @NonNull
  public final LinearLayout newOkPwdLayout;

  @NonNull
  public final LinearLayout newPwdLayout;

  @NonNull
  public final TextView resetPasswordText1;

  @NonNull
  public final TextView resetPasswordText2;

  private FragmentForgetPasswordConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button setPasswordButton, @NonNull EditText newOkPwdEdit,
      @NonNull ImageView newOkPwdCancel, @NonNull EditText newPwdEdit,
      @NonNull ImageView newPwdCancel, @NonNull CheckBox newOkPwdCheck,
      @NonNull CheckBox newPwdCheck, @NonNull LinearLayout newOkPwdLayout,
      @NonNull LinearLayout newPwdLayout, @NonNull TextView resetPasswordText1,
      @NonNull TextView resetPasswordText2) {
    this.rootView = rootView;
    this.setPasswordButton = setPasswordButton;
    this.newOkPwdEdit = newOkPwdEdit;
    this.newOkPwdCancel = newOkPwdCancel;
    this.newPwdEdit = newPwdEdit;
    this.newPwdCancel = newPwdCancel;
    this.newOkPwdCheck = newOkPwdCheck;
    this.newPwdCheck = newPwdCheck;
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
  public static FragmentForgetPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, so whoever
    // adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. With true, LayoutInflater would return parent
    // rather than the layout's own root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_forget_password_confirm, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break out of this labeled block it still holds
    // the id that was not found. The block itself can only end by returning a full binding.
    missingId: {
      // The lookup order decides what is reported. If both ed_new_pwd and ll_new_pwd were absent,
      // the search would stop at ed_new_pwd, and only that name would appear in the message.
      id = R.id.btn_set_password;
      Button setPasswordButton = rootView.findViewById(id);
      if (setPasswordButton == null) {
        break missingId;
      }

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
      CheckBox newOkPwdCheck = rootView.findViewById(id);
      if (newOkPwdCheck == null) {
        break missingId;
      }

      id = R.id.img_new_pwd;
      CheckBox newPwdCheck = rootView.findViewById(id);
      if (newPwdCheck == null) {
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

      return new FragmentForgetPasswordConfirmBinding((ConstraintLayout) rootView,
          setPasswordButton, newOkPwdEdit, newOkPwdCancel, newPwdEdit, newPwdCancel, newOkPwdCheck,
          newPwdCheck, newOkPwdLayout, newPwdLayout, resetPasswordText1, resetPasswordText2);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
