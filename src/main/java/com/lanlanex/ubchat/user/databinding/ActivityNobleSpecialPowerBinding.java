/*
 * Gives typed access to the 31 child views of the activity_noble_special_power layout under a
 * LinearLayout root. These mix platform views with SVGAImageView, CircleImageView, the app's own
 * TabLayout and an androidx ViewPager. The inflate overloads produce a root and pass it to bind,
 * which looks up every id in turn; the first missing one ends the search with a
 * NullPointerException naming it. Only when all views are found does bind call the private
 * constructor, which stores each view in a public final field.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityNobleSpecialPowerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot under the narrower LinearLayout type instead of plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyGiveStoneText;

  @NonNull
  public final ConstraintLayout bottomChargeLayout;

  /**
   * Typed as plain View, so the lookup for this id accepts a view of any class.
   */
  @NonNull
  public final View bottomPlaceholderView;

  @NonNull
  public final TextView bottomBuyNowText;

  @NonNull
  public final TextView coreText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final SVGAImageView decorateImage;

  @NonNull
  public final TextView firstBuyGiveScoreText;

  @NonNull
  public final ConstraintLayout headLayout;

  /**
   * The three user-info icons come from three separate ids, noble_user_info_icon plus its _left
   * and _right variants, and each one is checked on its own.
   */
  @NonNull
  public final ImageView userInfoIcon;

  @NonNull
  public final ImageView userInfoIconLeft;

  @NonNull
  public final ImageView userInfoIconRight;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final TextView keepBuyText;

  @NonNull
  public final View lineTwoView;

  /**
   * Bound as an ImageButton, so the iv_left view must be an ImageButton or a subclass of it; a
   * plain ImageView there would fail the cast in bind.
   */
  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ConstraintLayout nobleUserInfoLayout;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final ImageView explainIcon;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must declare the
   * userAvatar view with that class.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView openQqText;

  /**
   * pendantIcon and pendantSvga come from separate ids, noble_iv_pendant_icon and
   * noble_svga_pendant_icon. One is an ImageView and the other an SVGAImageView, and both must be
   * present.
   */
  @NonNull
  public final ImageView pendantIcon;

  @NonNull
  public final SVGAImageView pendantSvga;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleCount;

  @NonNull
  public final ImageView titleBackground;

  /**
   * This is the app's TabLayout from its widget package, not a library one, so the layout must
   * declare that class for the cast in bind to pass.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView uidPicText;

  /**
   * Typed as the androidx ViewPager, not ViewPager2, so the view under viewPager must be that
   * class.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind builds an instance. With 32 parameters, many of them of the same type,
   * the order here must match the call in bind exactly; swapping two TextViews would still compile
   * but would put views under the wrong names.
   */
  private ActivityNobleSpecialPowerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyGiveStoneText, @NonNull ConstraintLayout bottomChargeLayout,
      @NonNull View bottomPlaceholderView, @NonNull TextView bottomBuyNowText,
      @NonNull TextView coreText, @NonNull TextView dateText, @NonNull SVGAImageView decorateImage,
      @NonNull TextView firstBuyGiveScoreText, @NonNull ConstraintLayout headLayout,
      @NonNull ImageView userInfoIcon, @NonNull ImageView userInfoIconLeft,
      @NonNull ImageView userInfoIconRight, @NonNull FrameLayout imageContainer,
      @NonNull TextView integralText, @NonNull TextView keepBuyText, @NonNull View lineTwoView,
      @NonNull ImageButton leftButton, @NonNull ConstraintLayout nobleUserInfoLayout,
      @NonNull TextView moneyText, @NonNull ImageView explainIcon,
      @NonNull CircleImageView userAvatar, @NonNull ImageView userIcon,
      @NonNull TextView openQqText, @NonNull ImageView pendantIcon,
      @NonNull SVGAImageView pendantSvga, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleCount, @NonNull ImageView titleBackground, @NonNull TabLayout tabLayout,
      @NonNull TextView uidPicText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buyGiveStoneText = buyGiveStoneText;
    this.bottomChargeLayout = bottomChargeLayout;
    this.bottomPlaceholderView = bottomPlaceholderView;
    this.bottomBuyNowText = bottomBuyNowText;
    this.coreText = coreText;
    this.dateText = dateText;
    this.decorateImage = decorateImage;
    this.firstBuyGiveScoreText = firstBuyGiveScoreText;
    this.headLayout = headLayout;
    this.userInfoIcon = userInfoIcon;
    this.userInfoIconLeft = userInfoIconLeft;
    this.userInfoIconRight = userInfoIconRight;
    this.imageContainer = imageContainer;
    this.integralText = integralText;
    this.keepBuyText = keepBuyText;
    this.lineTwoView = lineTwoView;
    this.leftButton = leftButton;
    this.nobleUserInfoLayout = nobleUserInfoLayout;
    this.moneyText = moneyText;
    this.explainIcon = explainIcon;
    this.userAvatar = userAvatar;
    this.userIcon = userIcon;
    this.openQqText = openQqText;
    this.pendantIcon = pendantIcon;
    this.pendantSvga = pendantSvga;
    this.titleLayout = titleLayout;
    this.titleCount = titleCount;
    this.titleBackground = titleBackground;
    this.tabLayout = tabLayout;
    this.uidPicText = uidPicText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was given to bind, so it may already sit in a parent if inflate
    // attached it.
    return rootView;
  }

  @NonNull
  public static ActivityNobleSpecialPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNobleSpecialPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than parent, while a parent
    // that is given still supplies layout params.
    View root = inflater.inflate(R.layout.activity_noble_special_power, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNobleSpecialPowerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each lookup that yields null breaks out here and falls to the throw below; the return inside
    // is reached only when all 31 views were found.
    missingId: {
      // Lookups follow id-name order, cly_bottom_charge first and viewPager last, which differs
      // from both field order and constructor order. When several ids are absent, the one earliest
      // in this sequence is reported.
      id = R.id.cly_bottom_charge;
      ConstraintLayout bottomChargeLayout = rootView.findViewById(id);
      if (bottomChargeLayout == null) {
        break missingId;
      }

      id = R.id.cly_noble_user_info;
      ConstraintLayout nobleUserInfoLayout = rootView.findViewById(id);
      if (nobleUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.conly_title;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.decorateImg;
      // findViewById is generic, so this assignment casts the result; a view of another class
      // under decorateImg throws a ClassCastException here rather than the missing-view error.
      SVGAImageView decorateImage = rootView.findViewById(id);
      if (decorateImage == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageButton leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.iv_noble_explain;
      ImageView explainIcon = rootView.findViewById(id);
      if (explainIcon == null) {
        break missingId;
      }

      id = R.id.noble_iv_pendant_icon;
      ImageView pendantIcon = rootView.findViewById(id);
      if (pendantIcon == null) {
        break missingId;
      }

      id = R.id.noble_iv_title_bg;
      ImageView titleBackground = rootView.findViewById(id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.noble_ly_head;
      ConstraintLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.noble_svga_pendant_icon;
      SVGAImageView pendantSvga = rootView.findViewById(id);
      if (pendantSvga == null) {
        break missingId;
      }

      id = R.id.noble_title_count;
      TextView titleCount = rootView.findViewById(id);
      if (titleCount == null) {
        break missingId;
      }

      id = R.id.noble_tv_bottom_buy_now;
      TextView bottomBuyNowText = rootView.findViewById(id);
      if (bottomBuyNowText == null) {
        break missingId;
      }

      id = R.id.noble_tv_core;
      TextView coreText = rootView.findViewById(id);
      if (coreText == null) {
        break missingId;
      }

      id = R.id.noble_tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.noble_tv_keep_buy;
      TextView keepBuyText = rootView.findViewById(id);
      if (keepBuyText == null) {
        break missingId;
      }

      id = R.id.noble_tv_money;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.noble_user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.noble_user_info_icon;
      ImageView userInfoIcon = rootView.findViewById(id);
      if (userInfoIcon == null) {
        break missingId;
      }

      id = R.id.noble_user_info_icon_left;
      ImageView userInfoIconLeft = rootView.findViewById(id);
      if (userInfoIconLeft == null) {
        break missingId;
      }

      id = R.id.noble_user_info_icon_right;
      ImageView userInfoIconRight = rootView.findViewById(id);
      if (userInfoIconRight == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_noble_buy_give_stone;
      TextView buyGiveStoneText = rootView.findViewById(id);
      if (buyGiveStoneText == null) {
        break missingId;
      }

      id = R.id.tv_noble_first_buy_give_score;
      TextView firstBuyGiveScoreText = rootView.findViewById(id);
      if (firstBuyGiveScoreText == null) {
        break missingId;
      }

      id = R.id.tv_noble_integral;
      TextView integralText = rootView.findViewById(id);
      if (integralText == null) {
        break missingId;
      }

      id = R.id.tv_noble_uid_pic;
      TextView uidPicText = rootView.findViewById(id);
      if (uidPicText == null) {
        break missingId;
      }

      id = R.id.tv_open_qq;
      TextView openQqText = rootView.findViewById(id);
      if (openQqText == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.view_bottom_placeholder;
      // Because this variable is typed View, the lookup can fail only when the view is absent,
      // never on its type.
      View bottomPlaceholderView = rootView.findViewById(id);
      if (bottomPlaceholderView == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View lineTwoView = rootView.findViewById(id);
      if (lineTwoView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above. The
      // LinearLayout cast runs only after every lookup has passed, and it throws a
      // ClassCastException if the layout root is of another class.
      return new ActivityNobleSpecialPowerBinding((LinearLayout) rootView, buyGiveStoneText,
          bottomChargeLayout, bottomPlaceholderView, bottomBuyNowText, coreText, dateText,
          decorateImage, firstBuyGiveScoreText, headLayout, userInfoIcon, userInfoIconLeft,
          userInfoIconRight, imageContainer, integralText, keepBuyText, lineTwoView, leftButton,
          nobleUserInfoLayout, moneyText, explainIcon, userAvatar, userIcon, openQqText, pendantIcon,
          pendantSvga, titleLayout, titleCount, titleBackground, tabLayout, uidPicText, viewPager);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so a missing
    // viewPager gives a message ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
