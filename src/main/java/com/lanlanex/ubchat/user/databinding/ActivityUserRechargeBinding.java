/*
 * Turns the recharge screen layout into typed, final references to seventeen child views, so
 * callers can reach each widget without their own lookups. An instance comes from either inflate
 * overload, which inflates R.layout.activity_user_recharge and passes the root to bind, or from
 * calling bind directly on a view that already holds that layout. bind looks up every id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. As a result,
 * no constructed binding ever has a null field, and getRoot hands back the ScrollView the views
 * were found under.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.round.RoundRelativeLayout;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.user.R;

/**
 * Only bind creates instances, through the private constructor, and every field is final, so the
 * references stay fixed for the life of the binding.
 */
public final class ActivityUserRechargeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ScrollView because bind casts
   * the given root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView hotPaySelect;

  @NonNull
  public final ImageView alipaySelect;

  @NonNull
  public final ImageView wxSelect;

  @NonNull
  public final RoundRelativeLayout topLayout;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final RoundRelativeLayout alipayLayout;

  @NonNull
  public final RoundLinearLayout payItemLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RoundRelativeLayout wxLayout;

  @NonNull
  public final TextView barText;

  @NonNull
  public final TextView rechargeNumber;

  @NonNull
  public final TextView rechargeTitle;

  @NonNull
  public final RoundTextView prepaidPayButton;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userText;

  /**
   * Stores the already-resolved views as given and checks nothing itself, so bind must finish all
   * its null checks before calling it.
   */
  private ActivityUserRechargeBinding(@NonNull ScrollView rootView, @NonNull ImageButton leftButton,
      @NonNull TextView rightText, @NonNull ImageView hotPaySelect, @NonNull ImageView alipaySelect,
      @NonNull ImageView wxSelect, @NonNull RoundRelativeLayout topLayout,
      @NonNull RecyclerView rechargeList, @NonNull RoundRelativeLayout alipayLayout,
      @NonNull RoundLinearLayout payItemLayout, @NonNull RelativeLayout titleLayout,
      @NonNull RoundRelativeLayout wxLayout, @NonNull TextView barText,
      @NonNull TextView rechargeNumber, @NonNull TextView rechargeTitle,
      @NonNull RoundTextView prepaidPayButton, @NonNull ImageView userImage,
      @NonNull TextView userText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightText = rightText;
    this.hotPaySelect = hotPaySelect;
    this.alipaySelect = alipaySelect;
    this.wxSelect = wxSelect;
    this.topLayout = topLayout;
    this.rechargeList = rechargeList;
    this.alipayLayout = alipayLayout;
    this.payItemLayout = payItemLayout;
    this.titleLayout = titleLayout;
    this.wxLayout = wxLayout;
    this.barText = barText;
    this.rechargeNumber = rechargeNumber;
    this.rechargeTitle = rechargeTitle;
    this.prepaidPayButton = prepaidPayButton;
    this.userImage = userImage;
    this.userText = userText;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use ScrollView methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself afterwards, so bind gets the
   * layout's own root rather than the parent that LayoutInflater returns when it attaches. A
   * non-null parent still lets the inflater build matching layout params. When attachToParent is
   * true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityUserRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including one inflated elsewhere. The root
   * itself must be a ScrollView, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityUserRechargeBinding bind(@NonNull View rootView) {
    // Assigned before each findViewById, so after a break it holds exactly the id whose lookup
    // returned null.
    int id;
    // Labeled block used as an early exit: any failed lookup jumps past the constructor call to
    // the error path below. For example, if ll_top is absent, id equals R.id.ll_top when the block
    // is left, and the five views found before it are discarded.
    missingId: {
      id = R.id.iv_fqbar_left_btn;
      ImageButton leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.iv_hot_pay_select;
      ImageView hotPaySelect = rootView.findViewById(id);
      if (hotPaySelect == null) {
        break missingId;
      }

      id = R.id.iv_user_recharge_way_alipay_select;
      ImageView alipaySelect = rootView.findViewById(id);
      if (alipaySelect == null) {
        break missingId;
      }

      id = R.id.iv_user_recharge_way_wx_select;
      ImageView wxSelect = rootView.findViewById(id);
      if (wxSelect == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RoundRelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.rc_user_recharge;
      RecyclerView rechargeList = rootView.findViewById(id);
      if (rechargeList == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      RoundRelativeLayout alipayLayout = rootView.findViewById(id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.rl_pay_item;
      RoundLinearLayout payItemLayout = rootView.findViewById(id);
      if (payItemLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_wx;
      RoundRelativeLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      TextView barText = rootView.findViewById(id);
      if (barText == null) {
        break missingId;
      }

      id = R.id.tv_user_recharge_number;
      TextView rechargeNumber = rootView.findViewById(id);
      if (rechargeNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_recharge_title;
      TextView rechargeTitle = rootView.findViewById(id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.tx_prepaid_pay;
      RoundTextView prepaidPayButton = rootView.findViewById(id);
      if (prepaidPayButton == null) {
        break missingId;
      }

      id = R.id.vv_userImageview2;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.vv_userTextview6;
      TextView userText = rootView.findViewById(id);
      if (userText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new ActivityUserRechargeBinding((ScrollView) rootView, leftButton, rightText,
          hotPaySelect, alipaySelect, wxSelect, topLayout, rechargeList, alipayLayout, payItemLayout,
          titleLayout, wxLayout, barText, rechargeNumber, rechargeTitle, prepaidPayButton,
          userImage, userText);
    }
    // Converts the numeric id to its resource name so the message shows the id used in the layout.
    // Only the first missing id in lookup order is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
