/*
 * Gives typed access to the views in the fragment_upd_login_password layout, which has an
 * old-password row of edit field, clear image, CheckBox and row layout alongside the two
 * new-password rows. The inflate overloads create the tree from that layout and hand its root to
 * bind. bind checks each required id in a fixed order and either returns a binding holding every
 * view or throws naming the first id it could not find. Several ids here also appear in other
 * layouts, such as btn_set_password and ed_new_pwd. That causes no clash, because each bind
 * searches only under the root it is given.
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
 * Instances are built only through bind, since the constructor is private. Every reference points
 * into a single inflated tree.
 */
public final class FragmentUpdLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetPassword;

  /**
   * bind fills this by casting rootView, not by an id lookup, so it always equals rootView.
   */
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
   * This is looked up at R.id.ed_old_pwd. It is required, so a layout without it cannot be bound
   * by this class.
   */
  @NonNull
  public final EditText oldPwdEdit;

  @NonNull
  public final ImageView oldPwdCancel;

  @NonNull
  public final CheckBox newOkPwdToggle;

  @NonNull
  public final CheckBox newPwdToggle;

  /**
   * bind finds this at R.id.img_old_pwd. Because the result is assigned to a CheckBox, the
   * layout's view must be a CheckBox or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final CheckBox oldPwdToggle;

  /**
   * This is declared as a plain View, so callers must cast it before using anything beyond View's
   * methods.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final LinearLayout newOkPwdLayout;

  @NonNull
  public final LinearLayout newPwdLayout;

  @NonNull
  public final LinearLayout oldPwdLayout;

  @NonNull
  public final TextView resetPasswordText1;

  @NonNull
  public final TextView resetPasswordText2;

  /**
   * This stores the views bind has already found and checked for null. It does no lookups or
   * checks of its own.
   */
  private FragmentUpdLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetPassword, @NonNull ConstraintLayout rootLayout,
      @NonNull EditText newOkPwdEdit, @NonNull ImageView newOkPwdCancel,
      @NonNull EditText newPwdEdit, @NonNull ImageView newPwdCancel, @NonNull EditText oldPwdEdit,
      @NonNull ImageView oldPwdCancel, @NonNull CheckBox newOkPwdToggle,
      @NonNull CheckBox newPwdToggle, @NonNull CheckBox oldPwdToggle, @NonNull View titleBar,
      @NonNull LinearLayout newOkPwdLayout, @NonNull LinearLayout newPwdLayout,
      @NonNull LinearLayout oldPwdLayout, @NonNull TextView resetPasswordText1,
      @NonNull TextView resetPasswordText2) {
    this.rootView = rootView;
    this.btnSetPassword = btnSetPassword;
    this.rootLayout = rootLayout;
    this.newOkPwdEdit = newOkPwdEdit;
    this.newOkPwdCancel = newOkPwdCancel;
    this.newPwdEdit = newPwdEdit;
    this.newPwdCancel = newPwdCancel;
    this.oldPwdEdit = oldPwdEdit;
    this.oldPwdCancel = oldPwdCancel;
    this.newOkPwdToggle = newOkPwdToggle;
    this.newPwdToggle = newPwdToggle;
    this.oldPwdToggle = oldPwdToggle;
    this.titleBar = titleBar;
    this.newOkPwdLayout = newOkPwdLayout;
    this.newPwdLayout = newPwdLayout;
    this.oldPwdLayout = oldPwdLayout;
    this.resetPasswordText1 = resetPasswordText1;
    this.resetPasswordText2 = resetPasswordText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent and without attaching, so the returned root is not in any
    // view hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to supply layout params, because attachToRoot is always
    // false here. Attachment is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_upd_login_password, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException, and bind
    // is never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This looks up sixteen views by id under rootView and casts the root itself to
   * ConstraintLayout. Each result is assigned to its declared widget type, and a null result
   * counts as missing.
   */
  @NonNull
  public static FragmentUpdLoginPasswordBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in 'id' for the error message below.
    int id;
    // Any null lookup breaks out to the code after this block, skipping the return. Only the
    // earliest missing id in this order is reported. For example, if ed_old_pwd and ll_old_pwd are
    // both absent, the message names ed_old_pwd.
    missingId: {
      id = R.id.btn_set_password;
      Button btnSetPassword = rootView.findViewById(id);
      if (btnSetPassword == null) {
        break missingId;
      }

      // The cast runs right after the first lookup. A root that is not a ConstraintLayout throws a
      // ClassCastException here instead of producing the missing-view message.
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

      id = R.id.ed_old_pwd;
      EditText oldPwdEdit = rootView.findViewById(id);
      if (oldPwdEdit == null) {
        break missingId;
      }

      id = R.id.ed_old_pwd_cancel;
      ImageView oldPwdCancel = rootView.findViewById(id);
      if (oldPwdCancel == null) {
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

      id = R.id.img_old_pwd;
      CheckBox oldPwdToggle = rootView.findViewById(id);
      if (oldPwdToggle == null) {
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

      id = R.id.ll_old_pwd;
      LinearLayout oldPwdLayout = rootView.findViewById(id);
      if (oldPwdLayout == null) {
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

      // This runs only after all sixteen lookups are non-null. rootView and rootLayout end up as
      // the same object.
      return new FragmentUpdLoginPasswordBinding((ConstraintLayout) rootView, btnSetPassword,
          rootLayout, newOkPwdEdit, newOkPwdCancel, newPwdEdit, newPwdCancel, oldPwdEdit,
          oldPwdCancel, newOkPwdToggle, newPwdToggle, oldPwdToggle, titleBar, newOkPwdLayout,
          newPwdLayout, oldPwdLayout, resetPasswordText1, resetPasswordText2);
    }
    // getResourceName maps the int id to its "package:type/entry" name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing ll_old_pwd leaves id equal to R.id.ll_old_pwd, and the message ends
    // in "id/ll_old_pwd".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
