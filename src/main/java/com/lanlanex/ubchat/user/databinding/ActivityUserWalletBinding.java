/*
 * Turns the wallet screen layout, whose root is a LinearLayout, into typed, final references to
 * sixteen child views, among them a RecyclerView and a RoundRelativeLayout. The inflate overloads
 * inflate R.layout.activity_user_wallet and hand the root to bind, which can also be used on a
 * view inflated elsewhere. bind looks up each id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a successfully built binding has no
 * null fields.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundRelativeLayout;
import com.lanlanex.ubchat.user.R;

/**
 * Only the private constructor, reached only from bind, creates instances, and each field is
 * final.
 */
public final class ActivityUserWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RoundRelativeLayout topLayout;

  @NonNull
  public final RelativeLayout goldLayout;

  @NonNull
  public final RelativeLayout integralLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView exchangeText;

  @NonNull
  public final TextView rechargeText;

  @NonNull
  public final RecyclerView mealList;

  @NonNull
  public final TextView barText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView goldNumText;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final TextView jbText;

  @NonNull
  public final TextView jfText;

  @NonNull
  public final TextView withdrawText;

  /**
   * Assigns the views exactly as bind passes them; no lookup or validation happens here.
   */
  private ActivityUserWalletBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton leftButton, @NonNull TextView rightText,
      @NonNull RoundRelativeLayout topLayout, @NonNull RelativeLayout goldLayout,
      @NonNull RelativeLayout integralLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView exchangeText, @NonNull TextView rechargeText,
      @NonNull RecyclerView mealList, @NonNull TextView barText, @NonNull TextView titleText,
      @NonNull TextView goldNumText, @NonNull TextView integralText, @NonNull TextView jbText,
      @NonNull TextView jfText, @NonNull TextView withdrawText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightText = rightText;
    this.topLayout = topLayout;
    this.goldLayout = goldLayout;
    this.integralLayout = integralLayout;
    this.titleLayout = titleLayout;
    this.exchangeText = exchangeText;
    this.rechargeText = rechargeText;
    this.mealList = mealList;
    this.barText = barText;
    this.titleText = titleText;
    this.goldNumText = goldNumText;
    this.integralText = integralText;
    this.jbText = jbText;
    this.jfText = jfText;
    this.withdrawText = withdrawText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call so that bind gets the layout's own root. When
   * attachToParent is true, the root is then added to parent by hand, which requires parent to be
   * non-null.
   */
  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast before the constructor call throws
   * ClassCastException, and each id must lead to a view of the type declared for its local.
   */
  @NonNull
  public static ActivityUserWalletBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Leaving this block early skips construction entirely. For example, a missing rv_meal_set
    // leaves id at R.id.rv_meal_set, and the seven lookups after it never run.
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

      // ll_top is bound as a RoundRelativeLayout here and in the recharge binding, so the layout
      // must declare that class at this id.
      id = R.id.ll_top;
      RoundRelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.rl_gold;
      RelativeLayout goldLayout = rootView.findViewById(id);
      if (goldLayout == null) {
        break missingId;
      }

      id = R.id.rl_integral;
      RelativeLayout integralLayout = rootView.findViewById(id);
      if (integralLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rtv_exchange;
      TextView exchangeText = rootView.findViewById(id);
      if (exchangeText == null) {
        break missingId;
      }

      // The id rtv_rechange is bound to the field rechargeText; only the field name differs, and
      // the lookup uses the id exactly as written.
      id = R.id.rtv_rechange;
      TextView rechargeText = rootView.findViewById(id);
      if (rechargeText == null) {
        break missingId;
      }

      id = R.id.rv_meal_set;
      RecyclerView mealList = rootView.findViewById(id);
      if (mealList == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      TextView barText = rootView.findViewById(id);
      if (barText == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      TextView goldNumText = rootView.findViewById(id);
      if (goldNumText == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView integralText = rootView.findViewById(id);
      if (integralText == null) {
        break missingId;
      }

      id = R.id.tv_jb;
      TextView jbText = rootView.findViewById(id);
      if (jbText == null) {
        break missingId;
      }

      id = R.id.tv_jf;
      TextView jfText = rootView.findViewById(id);
      if (jfText == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView withdrawText = rootView.findViewById(id);
      if (withdrawText == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed. Adjacent TextView parameters share a type, so
      // the argument order has to follow the constructor's signature.
      return new ActivityUserWalletBinding((LinearLayout) rootView, leftButton, rightText,
          topLayout, goldLayout, integralLayout, titleLayout, exchangeText, rechargeText, mealList,
          barText, titleText, goldNumText, integralText, jbText, jfText, withdrawText);
    }
    // Reports the resource name of the first failed id rather than its number, and says nothing
    // about any later ids that might also be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
