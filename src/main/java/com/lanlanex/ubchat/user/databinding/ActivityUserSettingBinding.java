/*
 * Turns the settings screen layout, whose root is a LinearLayout, into typed, final references to
 * thirty child views, including two DisableClickSwitch widgets and a plain View. Either inflate
 * overload inflates R.layout.activity_user_setting and passes the root to bind, and bind can also
 * be called directly on a view that already holds that layout. bind resolves the ids one by one in
 * a fixed order and stops at the first one that is missing, throwing a NullPointerException that
 * names it. Because the only constructor is private and called only after every check passes, a
 * binding either has all thirty views or is never created.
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

import com.lanlanex.ubchat.common.widget.DisableClickSwitch;
import com.lanlanex.ubchat.user.R;

/**
 * Fields are final and filled once by the private constructor, so callers can keep the binding for
 * as long as the view tree lives without re-running lookups.
 */
public final class ActivityUserSettingBinding implements ViewBinding {
  /**
   * Private so that access goes only through getRoot; it is typed as LinearLayout because bind
   * casts the supplied root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitLoginText;

  @NonNull
  public final ImageButton tipsButton;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout allowFollowedLayout;

  @NonNull
  public final LinearLayout blacklistLayout;

  @NonNull
  public final LinearLayout commonLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout pwdLayout;

  @NonNull
  public final LinearLayout refuseStrangerLayout;

  @NonNull
  public final LinearLayout smLayout;

  @NonNull
  public final LinearLayout teenagersLayout;

  @NonNull
  public final LinearLayout tollLayout;

  /**
   * Declared with the project's DisableClickSwitch type, so the view the layout puts at
   * switchAllowFollowedIntoRoom must be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final DisableClickSwitch allowFollowedSwitch;

  @NonNull
  public final DisableClickSwitch refuseStrangerSwitch;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView customerServiceText;

  @NonNull
  public final TextView deployText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView pwdText;

  @NonNull
  public final TextView refuseStrangerText;

  @NonNull
  public final TextView smText;

  @NonNull
  public final TextView allowFollowedText;

  @NonNull
  public final TextView versionText;

  /**
   * Bound from the id R.id.view and typed as plain View, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Copies each resolved view into its field with no checks of its own, which is why bind is the
   * only caller and runs every null test before it.
   */
  private ActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exitLoginText, @NonNull ImageButton tipsButton,
      @NonNull ImageButton leftButton, @NonNull ImageButton rightButton,
      @NonNull TextView rightText, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout allowFollowedLayout, @NonNull LinearLayout blacklistLayout,
      @NonNull LinearLayout commonLayout, @NonNull LinearLayout logoutLayout,
      @NonNull LinearLayout msgLayout, @NonNull LinearLayout privacyLayout,
      @NonNull LinearLayout pwdLayout, @NonNull LinearLayout refuseStrangerLayout,
      @NonNull LinearLayout smLayout, @NonNull LinearLayout teenagersLayout,
      @NonNull LinearLayout tollLayout, @NonNull DisableClickSwitch allowFollowedSwitch,
      @NonNull DisableClickSwitch refuseStrangerSwitch,
      @NonNull ConstraintLayout titleBarLayout, @NonNull TextView customerServiceText,
      @NonNull TextView deployText, @NonNull TextView titleText, @NonNull TextView logoutText,
      @NonNull TextView pwdText, @NonNull TextView refuseStrangerText, @NonNull TextView smText,
      @NonNull TextView allowFollowedText, @NonNull TextView versionText, @NonNull View divider) {
    this.rootView = rootView;
    this.exitLoginText = exitLoginText;
    this.tipsButton = tipsButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.rightText = rightText;
    this.aboutLayout = aboutLayout;
    this.allowFollowedLayout = allowFollowedLayout;
    this.blacklistLayout = blacklistLayout;
    this.commonLayout = commonLayout;
    this.logoutLayout = logoutLayout;
    this.msgLayout = msgLayout;
    this.privacyLayout = privacyLayout;
    this.pwdLayout = pwdLayout;
    this.refuseStrangerLayout = refuseStrangerLayout;
    this.smLayout = smLayout;
    this.teenagersLayout = teenagersLayout;
    this.tollLayout = tollLayout;
    this.allowFollowedSwitch = allowFollowedSwitch;
    this.refuseStrangerSwitch = refuseStrangerSwitch;
    this.titleBarLayout = titleBarLayout;
    this.customerServiceText = customerServiceText;
    this.deployText = deployText;
    this.titleText = titleText;
    this.logoutText = logoutText;
    this.pwdText = pwdText;
    this.refuseStrangerText = refuseStrangerText;
    this.smText = smText;
    this.allowFollowedText = allowFollowedText;
    this.versionText = versionText;
    this.divider = divider;
  }

  /**
   * Returns the LinearLayout root with its concrete type instead of the bare View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container: the root gets no parent layout params and stays
   * detached until the caller adds it somewhere, for example with setContentView.
   */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through LayoutInflater, so the returned root is always the layout's
   * own top view, which bind then casts. Attaching is done here with addView only when requested,
   * and then parent must not be null.
   */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Updated just before every lookup, so the error path after the labeled block always knows
    // which id failed.
    int id;
    // Breaking out of this block skips the constructor and goes straight to the exception. For
    // example, if ll_msg were missing, the lookups after it, from ll_privacy through R.id.view,
    // would not run and id would hold R.id.ll_msg.
    missingId: {
      id = R.id.exit_login;
      TextView exitLoginText = rootView.findViewById(id);
      if (exitLoginText == null) {
        break missingId;
      }

      id = R.id.ib_tips;
      ImageButton tipsButton = rootView.findViewById(id);
      if (tipsButton == null) {
        break missingId;
      }

      // Title bar ids such as iv_fqbar_left_btn are also bound by the recharge and wallet
      // bindings. Each binding searches only under its own root, so the same id in several layouts
      // does not clash.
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

      id = R.id.ll_about;
      LinearLayout aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.ll_allowFollowedIntoRoom;
      LinearLayout allowFollowedLayout = rootView.findViewById(id);
      if (allowFollowedLayout == null) {
        break missingId;
      }

      id = R.id.ll_blacklist;
      LinearLayout blacklistLayout = rootView.findViewById(id);
      if (blacklistLayout == null) {
        break missingId;
      }

      id = R.id.ll_common;
      LinearLayout commonLayout = rootView.findViewById(id);
      if (commonLayout == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout logoutLayout = rootView.findViewById(id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout msgLayout = rootView.findViewById(id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout pwdLayout = rootView.findViewById(id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.ll_refuseStrangerChat;
      LinearLayout refuseStrangerLayout = rootView.findViewById(id);
      if (refuseStrangerLayout == null) {
        break missingId;
      }

      id = R.id.ll_sm;
      LinearLayout smLayout = rootView.findViewById(id);
      if (smLayout == null) {
        break missingId;
      }

      id = R.id.ll_teenagers;
      LinearLayout teenagersLayout = rootView.findViewById(id);
      if (teenagersLayout == null) {
        break missingId;
      }

      id = R.id.ll_toll;
      LinearLayout tollLayout = rootView.findViewById(id);
      if (tollLayout == null) {
        break missingId;
      }

      // Both switches are required: if either id is absent or belongs to a view that is not a
      // DisableClickSwitch, binding the whole screen fails.
      id = R.id.switchAllowFollowedIntoRoom;
      DisableClickSwitch allowFollowedSwitch = rootView.findViewById(id);
      if (allowFollowedSwitch == null) {
        break missingId;
      }

      id = R.id.switchRefuseStrangerChat;
      DisableClickSwitch refuseStrangerSwitch = rootView.findViewById(id);
      if (refuseStrangerSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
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
      TextView logoutText = rootView.findViewById(id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView pwdText = rootView.findViewById(id);
      if (pwdText == null) {
        break missingId;
      }

      id = R.id.tv_refuseStrangerChat;
      TextView refuseStrangerText = rootView.findViewById(id);
      if (refuseStrangerText == null) {
        break missingId;
      }

      id = R.id.tv_sm;
      TextView smText = rootView.findViewById(id);
      if (smText == null) {
        break missingId;
      }

      id = R.id.tv_switchAllowFollowedIntoRoom;
      TextView allowFollowedText = rootView.findViewById(id);
      if (allowFollowedText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Runs of twelve
      // LinearLayout rows and nine TextViews share types, so a swap within a run would still
      // compile and bind the wrong view to a field.
      return new ActivityUserSettingBinding((LinearLayout) rootView, exitLoginText, tipsButton,
          leftButton, rightButton, rightText, aboutLayout, allowFollowedLayout, blacklistLayout,
          commonLayout, logoutLayout, msgLayout, privacyLayout, pwdLayout, refuseStrangerLayout,
          smLayout, teenagersLayout, tollLayout, allowFollowedSwitch, refuseStrangerSwitch,
          titleBarLayout, customerServiceText, deployText, titleText, logoutText, pwdText,
          refuseStrangerText, smText, allowFollowedText, versionText, divider);
    }
    // Builds the message from the resource name rather than the integer id, naming only the first
    // id that failed in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
