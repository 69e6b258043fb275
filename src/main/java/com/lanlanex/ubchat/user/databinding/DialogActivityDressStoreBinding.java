/*
 * Binds the dialog_activity_dress_store layout, exposing twenty views under a ConstraintLayout
 * root: seven image views, five text views, four LinearLayouts, two nested ConstraintLayouts, a
 * RelativeLayout and an SVGAImageView. inflate creates the tree, adds it to the parent only when
 * asked, then calls bind. bind looks the views up one at a time in a fixed order and stops at the
 * first absent id, so a binding is either fully populated or never created. The private
 * constructor only stores the views, so bind is the only way to obtain an instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

public final class DialogActivityDressStoreBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final TextView badgeEffect;

  /**
   * Declared as LinearLayout, and bind fetches cl_car with that type, so the layout must use a
   * LinearLayout for this id.
   */
  @NonNull
  public final LinearLayout clCar;

  /**
   * A nested ConstraintLayout; it is a separate view from the root.
   */
  @NonNull
  public final ConstraintLayout clFream;

  /**
   * An SVGAImageView from the svgaplayer library; nothing is loaded into it here.
   */
  @NonNull
  public final SVGAImageView frameImg;

  @NonNull
  public final ImageView imgBubbles;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imgLd;

  @NonNull
  public final ImageView imgLu;

  @NonNull
  public final ImageView imgRd;

  @NonNull
  public final ImageView imgRu;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final LinearLayout llYulan;

  @NonNull
  public final RelativeLayout rlBubbles;

  @NonNull
  public final TextView tvBubbles;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Another nested ConstraintLayout, found by id like the rest; only the root goes through the
   * cast in bind.
   */
  @NonNull
  public final ConstraintLayout vvUserConstraintlayout3;

  private DialogActivityDressStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout badgeContainer, @NonNull TextView badgeEffect,
      @NonNull LinearLayout clCar, @NonNull ConstraintLayout clFream,
      @NonNull SVGAImageView frameImg, @NonNull ImageView imgBubbles, @NonNull ImageView imgCar,
      @NonNull ImageView imgLd, @NonNull ImageView imgLu, @NonNull ImageView imgRd,
      @NonNull ImageView imgRu, @NonNull ImageView imgUser, @NonNull LinearLayout llOk,
      @NonNull LinearLayout llYulan, @NonNull RelativeLayout rlBubbles, @NonNull TextView tvBubbles,
      @NonNull TextView tvContent, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vvUserConstraintlayout3) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.badgeEffect = badgeEffect;
    this.clCar = clCar;
    this.clFream = clFream;
    this.frameImg = frameImg;
    this.imgBubbles = imgBubbles;
    this.imgCar = imgCar;
    this.imgLd = imgLd;
    this.imgLu = imgLu;
    this.imgRd = imgRd;
    this.imgRu = imgRu;
    this.imgUser = imgUser;
    this.llOk = llOk;
    this.llYulan = llYulan;
    this.rlBubbles = rlBubbles;
    this.tvBubbles = tvBubbles;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vvUserConstraintlayout3 = vvUserConstraintlayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityDressStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityDressStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to addView, which runs before bind and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_activity_dress_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityDressStoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // With twenty checks in a row, only the earliest missing id is reported. For example, if
    // img_lu and tv_ok are both absent, the block breaks at img_lu, the ninth lookup, and tv_ok is
    // never searched for. Fixing one missing view can therefore reveal the next one on the
    // following run.
    missingId: {
      id = R.id.badgeContainer;
      LinearLayout badgeContainer = rootView.findViewById(id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badgeEffect;
      TextView badgeEffect = rootView.findViewById(id);
      if (badgeEffect == null) {
        break missingId;
      }

      id = R.id.cl_car;
      // The assignment casts to LinearLayout; if cl_car is declared as another view class, this
      // throws ClassCastException rather than reporting a missing view.
      LinearLayout clCar = rootView.findViewById(id);
      if (clCar == null) {
        break missingId;
      }

      id = R.id.cl_fream;
      ConstraintLayout clFream = rootView.findViewById(id);
      if (clFream == null) {
        break missingId;
      }

      id = R.id.frameImg;
      // The layout must declare frameImg as an SVGAImageView; a plain ImageView with this id would
      // fail the cast here.
      SVGAImageView frameImg = rootView.findViewById(id);
      if (frameImg == null) {
        break missingId;
      }

      id = R.id.img_bubbles;
      ImageView imgBubbles = rootView.findViewById(id);
      if (imgBubbles == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = rootView.findViewById(id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.img_ld;
      ImageView imgLd = rootView.findViewById(id);
      if (imgLd == null) {
        break missingId;
      }

      id = R.id.img_lu;
      ImageView imgLu = rootView.findViewById(id);
      if (imgLu == null) {
        break missingId;
      }

      id = R.id.img_rd;
      ImageView imgRd = rootView.findViewById(id);
      if (imgRd == null) {
        break missingId;
      }

      id = R.id.img_ru;
      ImageView imgRu = rootView.findViewById(id);
      if (imgRu == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.ll_ok;
      LinearLayout llOk = rootView.findViewById(id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.ll_yulan;
      LinearLayout llYulan = rootView.findViewById(id);
      if (llYulan == null) {
        break missingId;
      }

      id = R.id.rl_bubbles;
      RelativeLayout rlBubbles = rootView.findViewById(id);
      if (rlBubbles == null) {
        break missingId;
      }

      id = R.id.tv_bubbles;
      TextView tvBubbles = rootView.findViewById(id);
      if (tvBubbles == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vv_userConstraintlayout3;
      // Last lookup; reaching past it means all twenty views were found.
      ConstraintLayout vvUserConstraintlayout3 = rootView.findViewById(id);
      if (vvUserConstraintlayout3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the tree root is a ConstraintLayout.
      return new DialogActivityDressStoreBinding((ConstraintLayout) rootView, badgeContainer,
          badgeEffect, clCar, clFream, frameImg, imgBubbles, imgCar, imgLd, imgLu, imgRd, imgRu,
          imgUser, llOk, llYulan, rlBubbles, tvBubbles, tvContent, tvOk, tvTitle,
          vvUserConstraintlayout3);
    }
    // id still holds the failing lookup, which getResourceName turns into its package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
