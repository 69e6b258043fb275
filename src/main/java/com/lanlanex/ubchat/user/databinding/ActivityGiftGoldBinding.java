/*
 * Gives typed, non-null references to the twenty-one required views of the activity_gift_gold
 * layout, whose root is a RelativeLayout. The inflate methods build that layout and pass the root
 * to bind, and callers holding an already inflated root call bind themselves. bind checks the ids
 * one at a time in a fixed order. It either hands every found view to the private constructor or
 * throws, naming the first id it could not find. Once built, an instance only stores these
 * references and returns the root through getRoot.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityGiftGoldBinding implements ViewBinding {
  /**
   * The same object bind received, kept as RelativeLayout because bind casts it to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView balanceContainer;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView cashCount;

  @NonNull
  public final TextView countDesc;

  @NonNull
  public final TextView currentGold;

  @NonNull
  public final TextView currentGoldDesc;

  @NonNull
  public final LinearLayout customQuestion;

  @NonNull
  public final LinearLayout detailIncome;

  @NonNull
  public final TextView giftPercent;

  @NonNull
  public final TextView giftPercentDesc;

  @NonNull
  public final CardView goldContainer;

  /**
   * goldDivider, incomeDivider and topbar are typed as plain View, so their lookups accept any
   * widget class under those ids.
   */
  @NonNull
  public final View goldDivider;

  @NonNull
  public final ImageView goldTips;

  @NonNull
  public final TextView incomeCount;

  @NonNull
  public final TextView incomeDesc;

  @NonNull
  public final View incomeDivider;

  @NonNull
  public final ImageView incomeTips;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final View topbar;

  @NonNull
  public final LinearLayout withdrawRecord;

  @NonNull
  public final TextView withdrawal;

  /**
   * Private, so instances come only from bind after all twenty-one lookups succeed. Fields are
   * assigned in parameter order with no checks of their own.
   */
  private ActivityGiftGoldBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView balanceContainer, @NonNull LinearLayout bottom, @NonNull TextView cashCount,
      @NonNull TextView countDesc, @NonNull TextView currentGold,
      @NonNull TextView currentGoldDesc, @NonNull LinearLayout customQuestion,
      @NonNull LinearLayout detailIncome, @NonNull TextView giftPercent,
      @NonNull TextView giftPercentDesc, @NonNull CardView goldContainer,
      @NonNull View goldDivider, @NonNull ImageView goldTips, @NonNull TextView incomeCount,
      @NonNull TextView incomeDesc, @NonNull View incomeDivider, @NonNull ImageView incomeTips,
      @NonNull TextView protocol, @NonNull View topbar, @NonNull LinearLayout withdrawRecord,
      @NonNull TextView withdrawal) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.bottom = bottom;
    this.cashCount = cashCount;
    this.countDesc = countDesc;
    this.currentGold = currentGold;
    this.currentGoldDesc = currentGoldDesc;
    this.customQuestion = customQuestion;
    this.detailIncome = detailIncome;
    this.giftPercent = giftPercent;
    this.giftPercentDesc = giftPercentDesc;
    this.goldContainer = goldContainer;
    this.goldDivider = goldDivider;
    this.goldTips = goldTips;
    this.incomeCount = incomeCount;
    this.incomeDesc = incomeDesc;
    this.incomeDivider = incomeDivider;
    this.incomeTips = incomeTips;
    this.protocol = protocol;
    this.topbar = topbar;
    this.withdrawRecord = withdrawRecord;
    this.withdrawal = withdrawal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityGiftGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately keeps the returned view the
    // layout's own root. With attach true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_gift_gold, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written below. findViewById searches the whole subtree under
   * rootView, so a nested view is found as well as a direct child.
   */
  @NonNull
  public static ActivityGiftGoldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so id is the right one for the error message
      // whenever a break happens.
      id = R.id.balanceContainer;
      CardView balanceContainer = rootView.findViewById(id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cashCount;
      TextView cashCount = rootView.findViewById(id);
      if (cashCount == null) {
        break missingId;
      }

      id = R.id.countDesc;
      TextView countDesc = rootView.findViewById(id);
      if (countDesc == null) {
        break missingId;
      }

      id = R.id.currentGold;
      TextView currentGold = rootView.findViewById(id);
      if (currentGold == null) {
        break missingId;
      }

      id = R.id.currentGoldDesc;
      TextView currentGoldDesc = rootView.findViewById(id);
      if (currentGoldDesc == null) {
        break missingId;
      }

      id = R.id.customQuestion;
      LinearLayout customQuestion = rootView.findViewById(id);
      if (customQuestion == null) {
        break missingId;
      }

      id = R.id.detailIncome;
      LinearLayout detailIncome = rootView.findViewById(id);
      if (detailIncome == null) {
        break missingId;
      }

      id = R.id.giftPercent;
      TextView giftPercent = rootView.findViewById(id);
      if (giftPercent == null) {
        break missingId;
      }

      id = R.id.giftPercentDesc;
      TextView giftPercentDesc = rootView.findViewById(id);
      if (giftPercentDesc == null) {
        break missingId;
      }

      id = R.id.goldContainer;
      CardView goldContainer = rootView.findViewById(id);
      if (goldContainer == null) {
        break missingId;
      }

      id = R.id.goldDivider;
      View goldDivider = rootView.findViewById(id);
      if (goldDivider == null) {
        break missingId;
      }

      id = R.id.goldTips;
      ImageView goldTips = rootView.findViewById(id);
      if (goldTips == null) {
        break missingId;
      }

      id = R.id.incomeCount;
      TextView incomeCount = rootView.findViewById(id);
      if (incomeCount == null) {
        break missingId;
      }

      id = R.id.incomeDesc;
      TextView incomeDesc = rootView.findViewById(id);
      if (incomeDesc == null) {
        break missingId;
      }

      id = R.id.incomeDivider;
      View incomeDivider = rootView.findViewById(id);
      if (incomeDivider == null) {
        break missingId;
      }

      id = R.id.incomeTips;
      ImageView incomeTips = rootView.findViewById(id);
      if (incomeTips == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = rootView.findViewById(id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.withdrawRecord;
      LinearLayout withdrawRecord = rootView.findViewById(id);
      if (withdrawRecord == null) {
        break missingId;
      }

      id = R.id.withdrawal;
      TextView withdrawal = rootView.findViewById(id);
      if (withdrawal == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null. The cast requires rootView to be a
      // RelativeLayout; with any other root type, ClassCastException is thrown here.
      return new ActivityGiftGoldBinding((RelativeLayout) rootView, balanceContainer, bottom,
          cashCount, countDesc, currentGold, currentGoldDesc, customQuestion, detailIncome,
          giftPercent, giftPercentDesc, goldContainer, goldDivider, goldTips, incomeCount,
          incomeDesc, incomeDivider, incomeTips, protocol, topbar, withdrawRecord, withdrawal);
    }
    // Only the first missing id is reported. If both bottom and protocol are absent, the break at
    // bottom skips the later checks, so the message names id/bottom.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException, not a resource error, with the resolved resource name
    // appended to the fixed text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
