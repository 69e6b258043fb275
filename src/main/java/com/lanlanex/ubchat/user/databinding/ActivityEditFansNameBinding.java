/*
 * Binds the activity_edit_fans_name layout, rooted in a ConstraintLayout, to an EditText, a return
 * button, the LinearLayout around the input and four text views. inflate builds the tree and bind
 * finds every id beneath the root. Callers therefore get either a fully populated binding or a
 * NullPointerException naming the first missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityEditFansNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * nameEdit and countText are separate views that the binding does not link. Keeping the count
   * text in step with the edit text's content is up to the caller.
   */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageButton returnButton;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView titleText;

  /**
   * bind is the only caller. Four TextView parameters sit in a row, so their order must match the
   * new call there.
   */
  private ActivityEditFansNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText nameEdit, @NonNull ImageButton returnButton,
      @NonNull LinearLayout inputLayout, @NonNull TextView confirmText,
      @NonNull TextView countText, @NonNull TextView ruleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.returnButton = returnButton;
    this.inputLayout = inputLayout;
    this.confirmText = confirmText;
    this.countText = countText;
    this.ruleText = ruleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditFansNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFansNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A true attachToParent adds the view afterwards
    // and needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_fans_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditFansNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Ids are checked in the order et_name, ib_return, ll_et, tv_confirm, tv_et_count, tv_rule,
    // tv_title. For example, if ll_et and tv_rule are both absent, the message names ll_et.
    missingId: {
      id = R.id.et_name;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.ib_return;
      ImageButton returnButton = rootView.findViewById(id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.ll_et;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_et_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView ruleText = rootView.findViewById(id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast is applied only after all seven lookups pass and requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityEditFansNameBinding((ConstraintLayout) rootView, nameEdit, returnButton,
          inputLayout, confirmText, countText, ruleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
