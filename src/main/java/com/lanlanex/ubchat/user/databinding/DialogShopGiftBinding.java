/*
 * Holds typed references into the view tree of R.layout.dialog_shop_gift, which has a
 * ConstraintLayout root, two image views, four text views and a linear layout. Both inflate
 * overloads build the tree from that resource and pass it to bind. bind finds each required child
 * by id and calls the private constructor, and it can also wrap a tree that was inflated
 * elsewhere. All fields are final, so an instance stays tied to the one tree it was bound to.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogShopGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView tvGiftMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQmd;

  @NonNull
  public final TextView tvSc;

  @NonNull
  public final LinearLayout vvUserLinearlayout6;

  /**
   * Private, so bind is the only way to get an instance, and every reference passed here has
   * already been checked for null.
   */
  private DialogShopGiftBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgClose,
      @NonNull ImageView imgGift, @NonNull TextView tvGiftMoney, @NonNull TextView tvName,
      @NonNull TextView tvQmd, @NonNull TextView tvSc,
      @NonNull LinearLayout vvUserLinearlayout6) {
    this.root = root;
    this.imgClose = imgClose;
    this.imgGift = imgGift;
    this.tvGiftMoney = tvGiftMoney;
    this.tvName = tvName;
    this.tvQmd = tvQmd;
    this.tvSc = tvSc;
    this.vvUserLinearlayout6 = vvUserLinearlayout6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static DialogShopGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When parent is given, it is used only to build the
    // root's layout parameters, and the view is added by hand below. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_shop_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so a break leaves id on the first missing view
    // and the children after it are not searched. For example, a layout that lacks tv_name reports
    // that id, and tv_qmd and tv_sc are never looked up.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = rootView.findViewById(id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_money;
      TextView tvGiftMoney = rootView.findViewById(id);
      if (tvGiftMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qmd;
      TextView tvQmd = rootView.findViewById(id);
      if (tvQmd == null) {
        break missingId;
      }

      id = R.id.tv_sc;
      TextView tvSc = rootView.findViewById(id);
      if (tvSc == null) {
        break missingId;
      }

      id = R.id.vv_userLinearlayout6;
      LinearLayout vvUserLinearlayout6 = rootView.findViewById(id);
      if (vvUserLinearlayout6 == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, and it throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogShopGiftBinding((ConstraintLayout) rootView, imgClose, imgGift, tvGiftMoney,
          tvName, tvQmd, tvSc, vvUserLinearlayout6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
