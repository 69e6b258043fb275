/*
 * Inflates or binds the vv_user_activity_logout layout and holds typed references to its nine
 * child views: a title bar with left, right and tips buttons, title and right texts, and a
 * RoundTextView under tv_logout. Both inflate overloads end in bind. bind looks up each id in a
 * fixed order and stops at the first one that is missing, so the private constructor runs only
 * when all nine views are found. Every field is final and is set once.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.user.R;

public final class VvUserActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton tipsButton;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView customerServiceText;

  @NonNull
  public final TextView deployText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundTextView logoutButton;

  private VvUserActivityLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton tipsButton, @NonNull ImageButton leftButton,
      @NonNull ImageButton rightButton, @NonNull TextView rightText,
      @NonNull ConstraintLayout titleBar, @NonNull TextView customerServiceText,
      @NonNull TextView deployText, @NonNull TextView titleText,
      @NonNull RoundTextView logoutButton) {
    this.rootView = rootView;
    this.tipsButton = tipsButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.rightText = rightText;
    this.titleBar = titleBar;
    this.customerServiceText = customerServiceText;
    this.deployText = deployText;
    this.titleText = titleText;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VvUserActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VvUserActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it without attaching the view.
    // Attaching happens in the next step. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.vv_user_activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VvUserActivityLogoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The order of lookups decides which missing id gets reported. If both ib_tips and tv_logout
    // are absent, the exception names ib_tips, because the first null breaks out of the block.
    missingId: {
      id = R.id.ib_tips;
      ImageButton tipsButton = rootView.findViewById(id);
      if (tipsButton == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_left_btn;
      ImageButton leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_right_btn;
      ImageButton rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      // The title bar is itself a ConstraintLayout inside the LinearLayout root. The views looked
      // up after it may sit inside it, because findViewById searches every descendant of rootView.
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView customerServiceText = rootView.findViewById(id);
      if (customerServiceText == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_deploy_dnayic;
      TextView deployText = rootView.findViewById(id);
      if (deployText == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      // The generic findViewById call is cast to RoundTextView at this assignment. A view of
      // another class under tv_logout throws ClassCastException rather than taking the
      // missing-view path.
      RoundTextView logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new VvUserActivityLogoutBinding((LinearLayout) rootView, tipsButton, leftButton,
          rightButton, rightText, titleBar, customerServiceText, deployText, titleText,
          logoutButton);
    }
    // id still holds the failed lookup's id. getResourceName turns it into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
