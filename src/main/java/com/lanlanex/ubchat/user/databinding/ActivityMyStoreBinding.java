/*
 * Binds the activity_my_store layout, whose root is a LinearLayoutCompat, and holds its image,
 * text, container, SVGA, tab, flipper and pager views as typed final fields. The inflate overloads
 * build the layout and pass the root to bind. bind checks each id in the order the fields are
 * declared and either constructs the binding or throws naming the first missing id. The binding
 * wires nothing together: the tab layout, pager and flipper are only referenced.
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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityMyStoreBinding implements ViewBinding {
  /**
   * An appcompat LinearLayoutCompat, which is not a LinearLayout subclass. A layout whose root is
   * a plain LinearLayout therefore makes bind's final cast throw ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final TextView badgeTv;

  @NonNull
  public final LinearLayout carContainer;

  @NonNull
  public final TextView carEffect;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * From the SVGA player library; bind requires that class at R.id.frameImg and neither loads nor
   * starts any animation.
   */
  @NonNull
  public final SVGAImageView frameImg;

  /**
   * R.id.iv_back is also used by the package layout's binding. Each binding searches only its own
   * root, so the shared id does not mix views across layouts.
   */
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvStore;

  /**
   * A framework ViewFlipper; bind only stores it, so adding children and flipping between them is
   * up to callers.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind after all lookups returned non-null.
   */
  private ActivityMyStoreBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout badgeContainer, @NonNull TextView badgeTv,
      @NonNull LinearLayout carContainer, @NonNull TextView carEffect, @NonNull ImageView confirm,
      @NonNull FrameLayout frameContainer, @NonNull SVGAImageView frameImg,
      @NonNull ImageButton ivBack, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull TextView tvStore, @NonNull ViewFlipper viewFlipper, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeContainer = badgeContainer;
    this.badgeTv = badgeTv;
    this.carContainer = carContainer;
    this.carEffect = carEffect;
    this.confirm = confirm;
    this.frameContainer = frameContainer;
    this.frameImg = frameImg;
    this.ivBack = ivBack;
    this.slidingTabLayout = slidingTabLayout;
    this.tvStore = tvStore;
    this.viewFlipper = viewFlipper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflating with attachToRoot false. The parent is still passed to the inflater so the root's
   * layout params suit it.
   */
  @NonNull
  public static ActivityMyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The first lookup; if avatar is missing, it is reported even when later ids are absent too.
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

      id = R.id.badgeTv;
      TextView badgeTv = rootView.findViewById(id);
      if (badgeTv == null) {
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

      id = R.id.confirm;
      ImageView confirm = rootView.findViewById(id);
      if (confirm == null) {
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

      id = R.id.iv_back;
      ImageButton ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = rootView.findViewById(id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The last of the lookups; once it succeeds, only the root cast below can still fail.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyStoreBinding((LinearLayoutCompat) rootView, avatar, badgeContainer,
          badgeTv, carContainer, carEffect, confirm, frameContainer, frameImg, ivBack,
          slidingTabLayout, tvStore, viewFlipper, viewPager);
    }
    // id holds the constant of the failed lookup, which getResourceName turns into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
