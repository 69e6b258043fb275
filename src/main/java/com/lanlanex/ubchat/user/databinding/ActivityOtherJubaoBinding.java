/*
 * Gives typed access to the twelve child views of the activity_other_jubao layout under a
 * ConstraintLayout root, including an EditText, an ImageButton, a RecyclerView and two plain
 * Views. Both inflate overloads lead to bind, which fetches each view by id. bind either passes
 * all twelve views to the private constructor or, at the first id it cannot find, throws a
 * NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityOtherJubaoBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout distinct from the titleBarLayout field, which is a second
   * ConstraintLayout found by its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userTextView;

  /**
   * viewOne and viewTwo are typed as plain View, so any view class under view_one and view_two is
   * accepted.
   */
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final TextView editNumText;

  /**
   * Private, so instances come only from bind. Four parameters share the TextView type, so a
   * swapped argument would compile and attach views to the wrong fields.
   */
  private ActivityOtherJubaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText messageInput, @NonNull ImageButton leftButton,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull RecyclerView recyclerView, @NonNull TextView rightText,
      @NonNull ConstraintLayout titleBarLayout, @NonNull TextView titleText,
      @NonNull TextView userTextView, @NonNull View viewOne, @NonNull View viewTwo,
      @NonNull TextView editNumText) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.leftButton = leftButton;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.recyclerView = recyclerView;
    this.rightText = rightText;
    this.titleBarLayout = titleBarLayout;
    this.titleText = titleText;
    this.userTextView = userTextView;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.editNumText = editNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherJubaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherJubaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, while a parent that is
    // given still supplies layout params.
    View root = inflater.inflate(R.layout.activity_other_jubao, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherJubaoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in id-name order from et_msg to vv_userTextview4, not in field order. A null
    // result breaks straight to the throw, so only the first missing id in this order is reported.
    missingId: {
      id = R.id.et_msg;
      EditText messageInput = rootView.findViewById(id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_left_btn;
      ImageButton leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_right_text;
      // The generic findViewById casts to TextView at this assignment; a view of another class
      // under this id throws a ClassCastException rather than the missing-view message.
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout layoutOne = rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout layoutTwo = rootView.findViewById(id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_ed_num;
      TextView editNumText = rootView.findViewById(id);
      if (editNumText == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.vv_userTextview4;
      TextView userTextView = rootView.findViewById(id);
      if (userTextView == null) {
        break missingId;
      }

      // Argument order follows the constructor, not the lookups; the ConstraintLayout cast of the
      // root is reached only after all twelve views are found.
      return new ActivityOtherJubaoBinding((ConstraintLayout) rootView, messageInput, leftButton,
          layoutOne, layoutTwo, recyclerView, rightText, titleBarLayout, titleText, userTextView,
          viewOne, viewTwo, editNumText);
    }
    // getResourceName yields a name of the form package:id/entry, so a missing recy view gives a
    // message ending in id/recy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
