/*
 * Wraps the notify setting fragment layout: a title bar with buttons and text, a vibration Switch
 * with its description, and a few other views. An instance comes from inflate, which inflates the
 * layout and passes its root to bind, or from bind on an existing view. bind finds all eleven
 * children in order before construction, so every field is non-null once an instance exists. The
 * first missing id aborts the lookup with a NullPointerException that names that id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentNotifySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibTips;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final ImageButton ivFqbarRightBtn;

  /**
   * This field is a TextView even though its name begins with iv. The lookup assigns to that type,
   * so the view under this id must be a TextView.
   */
  @NonNull
  public final TextView ivFqbarRightText;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvFqbarDeployDnayic;

  @NonNull
  public final TextView tvFqbarTitle;

  @NonNull
  public final TextView vibDesc;

  /**
   * This uses the framework android.widget.Switch, not a compat switch. The view in the layout
   * must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Switch vibrator;

  /**
   * This field is typed as plain View, so any widget class under R.id.view satisfies the lookup.
   * Only the missing-id check applies to it.
   */
  @NonNull
  public final View view;

  private FragmentNotifySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibTips, @NonNull ImageButton ivFqbarLeftBtn,
      @NonNull ImageButton ivFqbarRightBtn, @NonNull TextView ivFqbarRightText,
      @NonNull ConstraintLayout titleBarConcly, @NonNull TextView tvCustomerService,
      @NonNull TextView tvFqbarDeployDnayic, @NonNull TextView tvFqbarTitle,
      @NonNull TextView vibDesc, @NonNull Switch vibrator, @NonNull View view) {
    this.rootView = rootView;
    this.ibTips = ibTips;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.ivFqbarRightBtn = ivFqbarRightBtn;
    this.ivFqbarRightText = ivFqbarRightText;
    this.titleBarConcly = titleBarConcly;
    this.tvCustomerService = tvCustomerService;
    this.tvFqbarDeployDnayic = tvFqbarDeployDnayic;
    this.tvFqbarTitle = tvFqbarTitle;
    this.vibDesc = vibDesc;
    this.vibrator = vibrator;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the layout root, not the parent.
    // Attaching is done by hand below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so on a break id points at the failing view. For
    // example, if ib_tips and the three title-bar views are present but title_bar_concly is
    // absent, the exception names title_bar_concly and the remaining six lookups never run.
    missingId: {
      id = R.id.ib_tips;
      ImageButton ibTips = rootView.findViewById(id);
      if (ibTips == null) {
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

      id = R.id.vibDesc;
      TextView vibDesc = rootView.findViewById(id);
      if (vibDesc == null) {
        break missingId;
      }

      id = R.id.vibrator;
      Switch vibrator = rootView.findViewById(id);
      if (vibrator == null) {
        break missingId;
      }

      // This is the last of the eleven lookups. Reaching the return means every field is non-null.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast last, after all children are found. A root that is not a ConstraintLayout
      // fails with ClassCastException even when every child is present.
      return new FragmentNotifySettingBinding((ConstraintLayout) rootView, ibTips, ivFqbarLeftBtn,
          ivFqbarRightBtn, ivFqbarRightText, titleBarConcly, tvCustomerService, tvFqbarDeployDnayic,
          tvFqbarTitle, vibDesc, vibrator, view);
    }
    // getResourceName turns the numeric id into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
