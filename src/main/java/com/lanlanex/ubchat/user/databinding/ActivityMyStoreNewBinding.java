/*
 * Connects the activity_my_store_new layout to typed references for twenty of its child views plus
 * its LinearLayoutCompat root. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view tree to bind. Both paths end in bind, which looks up every
 * child by id and hands them to the private constructor. The resulting object holds only final
 * references and no other state. A missing child, or a root of another type, makes bind throw
 * instead of returning a partial binding.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityMyStoreNewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the ViewBinding accessor for the top-level
   * view.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout badgeContainer2;

  @NonNull
  public final TextView badgeTv;

  @NonNull
  public final LinearLayout carContainer;

  @NonNull
  public final TextView carEffect;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final SVGAImageView frameImg;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgLd;

  @NonNull
  public final ImageView imgLu;

  @NonNull
  public final ImageView imgRd;

  @NonNull
  public final ImageView imgRu;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the constructor itself checks nothing.
   */
  private ActivityMyStoreNewBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView avatar,
      @NonNull RelativeLayout badgeContainer2, @NonNull TextView badgeTv,
      @NonNull LinearLayout carContainer, @NonNull TextView carEffect,
      @NonNull FrameLayout frameContainer, @NonNull SVGAImageView frameImg,
      @NonNull ImageView imgBadge, @NonNull ImageView imgLd, @NonNull ImageView imgLu,
      @NonNull ImageView imgRd, @NonNull ImageView imgRu, @NonNull ImageButton ivBack,
      @NonNull LinearLayout llConfirm, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull TextView tvConfirm, @NonNull TextView tvNum, @NonNull TextView tvStore,
      @NonNull ViewFlipper viewFlipper, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeContainer2 = badgeContainer2;
    this.badgeTv = badgeTv;
    this.carContainer = carContainer;
    this.carEffect = carEffect;
    this.frameContainer = frameContainer;
    this.frameImg = frameImg;
    this.imgBadge = imgBadge;
    this.imgLd = imgLd;
    this.imgLu = imgLu;
    this.imgRd = imgRd;
    this.imgRu = imgRu;
    this.ivBack = ivBack;
    this.llConfirm = llConfirm;
    this.slidingTabLayout = slidingTabLayout;
    this.tvConfirm = tvConfirm;
    this.tvNum = tvNum;
    this.tvStore = tvStore;
    this.viewFlipper = viewFlipper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left for
   * the caller to attach.
   */
  @NonNull
  public static ActivityMyStoreNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStoreNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent, if given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_my_store_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids, whether it came from inflate or from elsewhere. Each
   * child is found with findViewById, which searches rootView and its descendants, and is cast to
   * its field type, so a view with a matching id but another class raises ClassCastException.
   * Lookups run in field order and stop at the first that returns null.
   */
  @NonNull
  public static ActivityMyStoreNewBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the missing one.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path below, with
    // id still holding the failed lookup.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badgeContainer2;
      RelativeLayout badgeContainer2 = (RelativeLayout) rootView.findViewById(id);
      if (badgeContainer2 == null) {
        break missingId;
      }

      id = R.id.badgeTv;
      TextView badgeTv = (TextView) rootView.findViewById(id);
      if (badgeTv == null) {
        break missingId;
      }

      id = R.id.carContainer;
      LinearLayout carContainer = (LinearLayout) rootView.findViewById(id);
      if (carContainer == null) {
        break missingId;
      }

      id = R.id.carEffect;
      TextView carEffect = (TextView) rootView.findViewById(id);
      if (carEffect == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.frameImg;
      // The cast succeeds only if the layout declares SVGAImageView or a subclass under frameImg.
      SVGAImageView frameImg = (SVGAImageView) rootView.findViewById(id);
      if (frameImg == null) {
        break missingId;
      }

      id = R.id.img_badge;
      ImageView imgBadge = (ImageView) rootView.findViewById(id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.img_ld;
      ImageView imgLd = (ImageView) rootView.findViewById(id);
      if (imgLd == null) {
        break missingId;
      }

      id = R.id.img_lu;
      ImageView imgLu = (ImageView) rootView.findViewById(id);
      if (imgLu == null) {
        break missingId;
      }

      id = R.id.img_rd;
      ImageView imgRd = (ImageView) rootView.findViewById(id);
      if (imgRd == null) {
        break missingId;
      }

      id = R.id.img_ru;
      ImageView imgRu = (ImageView) rootView.findViewById(id);
      if (imgRu == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = (ImageButton) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = (LinearLayout) rootView.findViewById(id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = (TextView) rootView.findViewById(id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = (ViewFlipper) rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast to LinearLayoutCompat
      // here, so a root of any other type fails with ClassCastException even though every child
      // was found.
      return new ActivityMyStoreNewBinding((LinearLayoutCompat) rootView, avatar, badgeContainer2,
          badgeTv, carContainer, carEffect, frameContainer, frameImg, imgBadge, imgLd, imgLu, imgRd,
          imgRu, ivBack, llConfirm, slidingTabLayout, tvConfirm, tvNum, tvStore, viewFlipper,
          viewPager);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/name, so the
    // message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate declare nothing, and a
    // layout mismatch surfaces as a crash at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
