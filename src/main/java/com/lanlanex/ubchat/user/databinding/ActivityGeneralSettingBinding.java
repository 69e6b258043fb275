/*
 * Holds typed references to the twelve required views of the activity_general_setting layout, so
 * callers need no lookups of their own. An instance comes from either inflate method, which builds
 * the layout and passes its root to bind, or from calling bind on a root that is already inflated.
 * bind either hands every found view to the private constructor or throws, so a returned instance
 * never holds a null view. getRoot gives back the LinearLayout the views were found under.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityGeneralSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so a layout with a
   * different root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibTips;

  @NonNull
  public final Switch integralPrivateMessageReminder;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final ImageButton ivFqbarRightBtn;

  @NonNull
  public final TextView ivFqbarRightText;

  @NonNull
  public final Switch personalizedRecommendation;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvFqbarDeployDnayic;

  @NonNull
  public final TextView tvFqbarTitle;

  @NonNull
  public final TextView tvIntegralPrivateMessage;

  /**
   * Kept as a plain View, so the lookup for R.id.view accepts any widget class under that id.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way in and each of these twelve references was found before
   * construction. Each is stored as given.
   */
  private ActivityGeneralSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibTips, @NonNull Switch integralPrivateMessageReminder,
      @NonNull ImageButton ivFqbarLeftBtn, @NonNull ImageButton ivFqbarRightBtn,
      @NonNull TextView ivFqbarRightText, @NonNull Switch personalizedRecommendation,
      @NonNull ConstraintLayout titleBarConcly, @NonNull TextView tvCustomerService,
      @NonNull TextView tvFqbarDeployDnayic, @NonNull TextView tvFqbarTitle,
      @NonNull TextView tvIntegralPrivateMessage, @NonNull View view) {
    this.rootView = rootView;
    this.ibTips = ibTips;
    this.integralPrivateMessageReminder = integralPrivateMessageReminder;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.ivFqbarRightBtn = ivFqbarRightBtn;
    this.ivFqbarRightText = ivFqbarRightText;
    this.personalizedRecommendation = personalizedRecommendation;
    this.titleBarConcly = titleBarConcly;
    this.tvCustomerService = tvCustomerService;
    this.tvFqbarDeployDnayic = tvFqbarDeployDnayic;
    this.tvFqbarTitle = tvFqbarTitle;
    this.tvIntegralPrivateMessage = tvIntegralPrivateMessage;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. Adding, when asked for, happens next.
    View root = inflater.inflate(R.layout.activity_general_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. Each result is cast to the type of its
   * local, so a view of another class under a listed id throws ClassCastException instead of being
   * treated as missing.
   */
  @NonNull
  public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ib_tips;
      ImageButton ibTips = rootView.findViewById(id);
      if (ibTips == null) {
        break missingId;
      }

      id = R.id.integral_private_message_reminder;
      Switch integralPrivateMessageReminder = rootView.findViewById(id);
      if (integralPrivateMessageReminder == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_right_btn;
      ImageButton ivFqbarRightBtn = rootView.findViewById(id);
      if (ivFqbarRightBtn == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_right_text;
      TextView ivFqbarRightText = rootView.findViewById(id);
      if (ivFqbarRightText == null) {
        break missingId;
      }

      id = R.id.personalized_recommendation;
      Switch personalizedRecommendation = rootView.findViewById(id);
      if (personalizedRecommendation == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBarConcly = rootView.findViewById(id);
      if (titleBarConcly == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_deploy_dnayic;
      TextView tvFqbarDeployDnayic = rootView.findViewById(id);
      if (tvFqbarDeployDnayic == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_integral_private_message;
      TextView tvIntegralPrivateMessage = rootView.findViewById(id);
      if (tvIntegralPrivateMessage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. rootView itself must be a
      // LinearLayout for the cast to succeed.
      return new ActivityGeneralSettingBinding((LinearLayout) rootView, ibTips,
          integralPrivateMessageReminder, ivFqbarLeftBtn, ivFqbarRightBtn, ivFqbarRightText,
          personalizedRecommendation, titleBarConcly, tvCustomerService, tvFqbarDeployDnayic,
          tvFqbarTitle, tvIntegralPrivateMessage, view);
    }
    // id still holds the id of the lookup that failed. For example, if ib_tips and
    // integral_private_message_reminder are found but iv_fqbar_left_btn is not, id is
    // R.id.iv_fqbar_left_btn, and the name comes back in package:type/entry form ending in
    // id/iv_fqbar_left_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
