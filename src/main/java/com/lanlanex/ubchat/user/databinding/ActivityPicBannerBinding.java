/*
 * Binds the picture-banner layout to typed references for its pager, counters and text views.
 * Callers get an instance from inflate, which builds the layout and then delegates, or from bind,
 * for a tree that already exists. bind resolves every required child in a fixed order, and it
 * fails with an exception naming the first ID it cannot find. Instances keep only these
 * references.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wanglu.photoviewerlibrary.ViewPagerFixed;
import com.lanlanex.ubchat.user.R;

public final class ActivityPicBannerBinding implements ViewBinding {
  /**
   * getRoot exposes this field. bind casts the given view to ConstraintLayout, so the layout's
   * outermost element has to be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPagerFixed banner;

  @NonNull
  public final FrameLayout fram;

  @NonNull
  public final ImageView imgZan;

  @NonNull
  public final LinearLayout llHeart;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvPicNum;

  @NonNull
  public final TextView tvZan;

  /**
   * Private constructor, reachable only from bind after every lookup has succeeded.
   */
  private ActivityPicBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPagerFixed banner, @NonNull FrameLayout fram, @NonNull ImageView imgZan,
      @NonNull LinearLayout llHeart, @NonNull LinearLayout llZan, @NonNull TextView tvHeart,
      @NonNull TextView tvPic, @NonNull TextView tvPicNum, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.banner = banner;
    this.fram = fram;
    this.imgZan = imgZan;
    this.llHeart = llHeart;
    this.llZan = llZan;
    this.tvHeart = tvHeart;
    this.tvPic = tvPic;
    this.tvPicNum = tvPicNum;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent, if given, only provides layout params. When
    // attachToParent is true, addView is called afterwards, and a null parent then fails.
    View root = inflater.inflate(R.layout.activity_pic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicBannerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the failing
    // lookup's ID for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      // The cast expects the pager class from the photo viewer library. A view of another type
      // under this ID throws ClassCastException, not the missing-view exception.
      ViewPagerFixed banner = (ViewPagerFixed) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fram;
      FrameLayout fram = (FrameLayout) rootView.findViewById(id);
      if (fram == null) {
        break missingId;
      }

      id = R.id.img_zan;
      ImageView imgZan = (ImageView) rootView.findViewById(id);
      if (imgZan == null) {
        break missingId;
      }

      id = R.id.ll_heart;
      LinearLayout llHeart = (LinearLayout) rootView.findViewById(id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = (LinearLayout) rootView.findViewById(id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      TextView tvHeart = (TextView) rootView.findViewById(id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView tvPic = (TextView) rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView tvPicNum = (TextView) rootView.findViewById(id);
      if (tvPicNum == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = (TextView) rootView.findViewById(id);
      if (tvZan == null) {
        break missingId;
      }

      // Reached only when all nine views were found; a single missing one skips this return.
      return new ActivityPicBannerBinding((ConstraintLayout) rootView, banner, fram, imgZan,
          llHeart, llZan, tvHeart, tvPic, tvPicNum, tvZan);
    }
    // Builds the message from the full resource name of the last ID tried. For example, a missing
    // tv_zan gives a name ending in id/tv_zan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
