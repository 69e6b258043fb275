/*
 * Binds the seventeen required views of the activity_gift_shop layout to public final fields, with
 * a LinearLayout as root. Every instance is built by bind, which is reached directly or through
 * either inflate method. bind finds each id under the root in turn and throws at the first one
 * missing. The RecyclerView recy and the text and image views are exposed as found; nothing here
 * sets their content or listeners.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityGiftShopBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout to fill this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPace;

  @NonNull
  public final TextView dynamicTitle;

  @NonNull
  public final ImageView imgGiftBg;

  @NonNull
  public final ImageView imgGiftGive;

  @NonNull
  public final ImageView imgTr;

  @NonNull
  public final ImageView ivLeftBtn;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvCz;

  @NonNull
  public final TextView tvGiftMoney;

  @NonNull
  public final TextView tvMoneyMy;

  @NonNull
  public final TextView tvNameGift;

  @NonNull
  public final TextView tvNumQmd;

  @NonNull
  public final TextView tvYjsc;

  /**
   * The field name differs from its layout id, vv_userLinearlayout5, so renaming one does not
   * rename the other. The lookup in bind uses the id.
   */
  @NonNull
  public final LinearLayout userLinearLayout5;

  /**
   * Likewise looked up by vv_userLinearlayout7.
   */
  @NonNull
  public final LinearLayout userLinearLayout7;

  /**
   * Private. Only bind calls it, after all seventeen lookups have succeeded, and it stores each
   * view unchanged.
   */
  private ActivityGiftShopBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clPace,
      @NonNull TextView dynamicTitle, @NonNull ImageView imgGiftBg, @NonNull ImageView imgGiftGive,
      @NonNull ImageView imgTr, @NonNull ImageView ivLeftBtn, @NonNull RecyclerView recy,
      @NonNull ConstraintLayout topContainer, @NonNull TextView tvCz,
      @NonNull TextView tvGiftMoney, @NonNull TextView tvMoneyMy, @NonNull TextView tvNameGift,
      @NonNull TextView tvNumQmd, @NonNull TextView tvYjsc,
      @NonNull LinearLayout userLinearLayout5, @NonNull LinearLayout userLinearLayout7) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clPace = clPace;
    this.dynamicTitle = dynamicTitle;
    this.imgGiftBg = imgGiftBg;
    this.imgGiftGive = imgGiftGive;
    this.imgTr = imgTr;
    this.ivLeftBtn = ivLeftBtn;
    this.recy = recy;
    this.topContainer = topContainer;
    this.tvCz = tvCz;
    this.tvGiftMoney = tvGiftMoney;
    this.tvMoneyMy = tvMoneyMy;
    this.tvNameGift = tvNameGift;
    this.tvNumQmd = tvNumQmd;
    this.tvYjsc = tvYjsc;
    this.userLinearLayout5 = userLinearLayout5;
    this.userLinearLayout7 = userLinearLayout7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment.
   */
  @NonNull
  public static ActivityGiftShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so this call always returns the layout's own
    // root. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_gift_shop, parent, false);
    // A true flag with a null parent throws on addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  /**
   * Checks ids in the order listed, from cl_bottom through vv_userLinearlayout7, and returns only
   * when every view exists. Each found view is cast to its local's type, so a type mismatch in the
   * layout throws ClassCastException at that line.
   */
  @NonNull
  public static ActivityGiftShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_pace;
      ConstraintLayout clPace = rootView.findViewById(id);
      if (clPace == null) {
        break missingId;
      }

      id = R.id.dynamicTitle;
      TextView dynamicTitle = rootView.findViewById(id);
      if (dynamicTitle == null) {
        break missingId;
      }

      id = R.id.img_gift_bg;
      ImageView imgGiftBg = rootView.findViewById(id);
      if (imgGiftBg == null) {
        break missingId;
      }

      id = R.id.img_gift_give;
      ImageView imgGiftGive = rootView.findViewById(id);
      if (imgGiftGive == null) {
        break missingId;
      }

      id = R.id.img_tr;
      ImageView imgTr = rootView.findViewById(id);
      if (imgTr == null) {
        break missingId;
      }

      id = R.id.iv_left_btn;
      ImageView ivLeftBtn = rootView.findViewById(id);
      if (ivLeftBtn == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_cz;
      TextView tvCz = rootView.findViewById(id);
      if (tvCz == null) {
        break missingId;
      }

      id = R.id.tv_gift_money;
      TextView tvGiftMoney = rootView.findViewById(id);
      if (tvGiftMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_my;
      TextView tvMoneyMy = rootView.findViewById(id);
      if (tvMoneyMy == null) {
        break missingId;
      }

      id = R.id.tv_name_gift;
      TextView tvNameGift = rootView.findViewById(id);
      if (tvNameGift == null) {
        break missingId;
      }

      id = R.id.tv_num_qmd;
      TextView tvNumQmd = rootView.findViewById(id);
      if (tvNumQmd == null) {
        break missingId;
      }

      id = R.id.tv_yjsc;
      TextView tvYjsc = rootView.findViewById(id);
      if (tvYjsc == null) {
        break missingId;
      }

      id = R.id.vv_userLinearlayout5;
      LinearLayout userLinearLayout5 = rootView.findViewById(id);
      if (userLinearLayout5 == null) {
        break missingId;
      }

      id = R.id.vv_userLinearlayout7;
      LinearLayout userLinearLayout7 = rootView.findViewById(id);
      if (userLinearLayout7 == null) {
        break missingId;
      }

      // All seventeen views were found if control gets here. rootView must be a LinearLayout or
      // this cast fails.
      return new ActivityGiftShopBinding((LinearLayout) rootView, clBottom, clPace, dynamicTitle,
          imgGiftBg, imgGiftGive, imgTr, ivLeftBtn, recy, topContainer, tvCz, tvGiftMoney,
          tvMoneyMy, tvNameGift, tvNumQmd, tvYjsc, userLinearLayout5, userLinearLayout7);
    }
    // For example, if recy is missing, id is R.id.recy when the break happens, and the message
    // ends with the resource name for id/recy. Later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
