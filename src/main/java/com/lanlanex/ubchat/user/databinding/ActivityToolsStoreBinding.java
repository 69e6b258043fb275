/*
 * Binds the activity_tools_store layout: its LinearLayoutCompat root plus seven children, among
 * them two Banner views, a tab layout and a ViewPager. Both inflate methods finish in bind, which
 * finds each child by id and builds the instance, or throws naming the first id it cannot find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityToolsStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageButton ivBack;

  /**
   * Stored as a plain View, so any view class the layout places under redPoint is accepted.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final Banner tipBanner;

  @NonNull
  public final TextView tvMyDecoration;

  @NonNull
  public final ViewPager viewPager;

  private ActivityToolsStoreBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner banner,
      @NonNull ImageButton ivBack, @NonNull View redPoint, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull Banner tipBanner, @NonNull TextView tvMyDecoration, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivBack = ivBack;
    this.redPoint = redPoint;
    this.slidingTabLayout = slidingTabLayout;
    this.tipBanner = tipBanner;
    this.tvMyDecoration = tvMyDecoration;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards keeps the parent's layout
    // params while returning the layout's own root; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_tools_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in field order and the first null stops the search; the root cast to
   * LinearLayoutCompat happens only once all seven are found.
   */
  @NonNull
  public static ActivityToolsStoreBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = (ImageButton) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.redPoint;
      // No cast is needed for a plain View, so this lookup can fail only on absence, never on
      // type.
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tipBanner;
      Banner tipBanner = (Banner) rootView.findViewById(id);
      if (tipBanner == null) {
        break missingId;
      }

      id = R.id.tv_my_decoration;
      TextView tvMyDecoration = (TextView) rootView.findViewById(id);
      if (tvMyDecoration == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityToolsStoreBinding((LinearLayoutCompat) rootView, banner, ivBack, redPoint,
          slidingTabLayout, tipBanner, tvMyDecoration, viewPager);
    }
    // Converts the failed numeric id into its resource name, for example package:id/tipBanner, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
