/*
 * Binds the views of the vv_user_fragment_my_store layout to typed, final fields rooted at a
 * LinearLayoutCompat. inflate builds the tree and passes its root to bind. bind looks up each
 * required child by ID in a fixed order and throws a NullPointerException naming the first one
 * missing, so an instance exists only when all are present.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class VvUserFragmentMyStoreBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and bind fills it by casting the passed root, which must therefore be
   * a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout badgeContainer;

  /**
   * A RelativeLayout, while badgeContainer is a LinearLayout, so the two need different layout
   * params when children are added.
   */
  @NonNull
  public final RelativeLayout badgeContainer2;

  @NonNull
  public final TextView badgeEffect;

  @NonNull
  public final TextView bubbleTv;

  @NonNull
  public final LinearLayout carContainer;

  @NonNull
  public final TextView carEffect;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Typed as the SVGA player's image view, so callers get that class's own API without casting.
   */
  @NonNull
  public final SVGAImageView frameImg;

  @NonNull
  public final ImageView imgBubble;

  @NonNull
  public final ImageView imgLd;

  @NonNull
  public final ImageView imgLu;

  @NonNull
  public final ImageView imgRd;

  @NonNull
  public final ImageView imgRu;

  @NonNull
  public final LinearLayout llConfirm;

  /**
   * Comes from the app's common widget module, so this layout can only be inflated where that
   * class is on the classpath.
   */
  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every lookup succeeded; many parameters share ImageView or
   * TextView, so the order must match bind's return call, or views land in the wrong fields
   * without a compile error.
   */
  private VvUserFragmentMyStoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView avatar, @NonNull LinearLayout badgeContainer,
      @NonNull RelativeLayout badgeContainer2, @NonNull TextView badgeEffect,
      @NonNull TextView bubbleTv, @NonNull LinearLayout carContainer, @NonNull TextView carEffect,
      @NonNull FrameLayout frameContainer, @NonNull SVGAImageView frameImg,
      @NonNull ImageView imgBubble, @NonNull ImageView imgLd, @NonNull ImageView imgLu,
      @NonNull ImageView imgRd, @NonNull ImageView imgRu, @NonNull LinearLayout llConfirm,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull TextView tvConfirm,
      @NonNull TextView tvNum, @NonNull ViewFlipper viewFlipper, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeContainer = badgeContainer;
    this.badgeContainer2 = badgeContainer2;
    this.badgeEffect = badgeEffect;
    this.bubbleTv = bubbleTv;
    this.carContainer = carContainer;
    this.carEffect = carEffect;
    this.frameContainer = frameContainer;
    this.frameImg = frameImg;
    this.imgBubble = imgBubble;
    this.imgLd = imgLd;
    this.imgLu = imgLu;
    this.imgRd = imgRd;
    this.imgRu = imgRu;
    this.llConfirm = llConfirm;
    this.slidingTabLayout = slidingTabLayout;
    this.tvConfirm = tvConfirm;
    this.tvNum = tvNum;
    this.viewFlipper = viewFlipper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VvUserFragmentMyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VvUserFragmentMyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets parent-based layout params;
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.vv_user_fragment_my_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each ID up in the root and its descendants in the order written. The first null stops
   * the sequence, so later IDs are never checked and only the first missing one is reported.
   */
  @NonNull
  public static VvUserFragmentMyStoreBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last tried ID across the break, which is what lets the code after the block
    // name the missing view.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badgeContainer;
      LinearLayout badgeContainer = rootView.findViewById(id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badgeContainer2;
      RelativeLayout badgeContainer2 = rootView.findViewById(id);
      if (badgeContainer2 == null) {
        break missingId;
      }

      id = R.id.badgeEffect;
      TextView badgeEffect = rootView.findViewById(id);
      if (badgeEffect == null) {
        break missingId;
      }

      id = R.id.bubbleTv;
      TextView bubbleTv = rootView.findViewById(id);
      if (bubbleTv == null) {
        break missingId;
      }

      id = R.id.carContainer;
      LinearLayout carContainer = rootView.findViewById(id);
      if (carContainer == null) {
        break missingId;
      }

      id = R.id.carEffect;
      TextView carEffect = rootView.findViewById(id);
      if (carEffect == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.frameImg;
      SVGAImageView frameImg = rootView.findViewById(id);
      if (frameImg == null) {
        break missingId;
      }

      id = R.id.img_bubble;
      ImageView imgBubble = rootView.findViewById(id);
      if (imgBubble == null) {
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

      id = R.id.ll_confirm;
      LinearLayout llConfirm = rootView.findViewById(id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat throws ClassCastException if the root is of another type,
      // even when all children were found.
      return new VvUserFragmentMyStoreBinding((LinearLayoutCompat) rootView, avatar, badgeContainer,
          badgeContainer2, badgeEffect, bubbleTv, carContainer, carEffect, frameContainer,
          frameImg, imgBubble, imgLd, imgLu, imgRd, imgRu, llConfirm, slidingTabLayout, tvConfirm,
          tvNum, viewFlipper, viewPager);
    }
    // getResourceName turns the failing int ID into the package:type/entry form; it throws
    // Resources.NotFoundException instead if the ID does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
