/*
 * Binds the eight required views of the guard_detail layout, whose root is a RelativeLayout, to
 * final fields. The inflate overloads inflate R.layout.guard_detail and pass the result to bind.
 * bind finds each id in turn and either returns an instance with every field set or throws naming
 * the first missing id. Four of the fields are typed as plain View, so those ids need only exist,
 * whatever widget class sits there.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.user.R;

public final class GuardDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager guardDetail;

  @NonNull
  public final ImageView guardDetailBack;

  @NonNull
  public final View guardTabBg;

  @NonNull
  public final View guardTotle;

  @NonNull
  public final View tabGuard1;

  @NonNull
  public final TextView tabGuard1Text;

  @NonNull
  public final View tabGuard2;

  @NonNull
  public final TextView tabGuard2Text;

  /**
   * Private, so construction goes through bind, which guarantees that none of these arguments is
   * null.
   */
  private GuardDetailBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager guardDetail,
      @NonNull ImageView guardDetailBack, @NonNull View guardTabBg, @NonNull View guardTotle,
      @NonNull View tabGuard1, @NonNull TextView tabGuard1Text, @NonNull View tabGuard2,
      @NonNull TextView tabGuard2Text) {
    this.rootView = rootView;
    this.guardDetail = guardDetail;
    this.guardDetailBack = guardDetailBack;
    this.guardTabBg = guardTabBg;
    this.guardTotle = guardTotle;
    this.tabGuard1 = tabGuard1;
    this.tabGuard1Text = tabGuard1Text;
    this.tabGuard2 = tabGuard2;
    this.tabGuard2Text = tabGuard2Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is what bind receives;
    // attaching, when asked, happens just below through addView.
    View root = inflater.inflate(R.layout.guard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported: with guard_detail_back and tab_guard2
    // both missing, the message names guard_detail_back, since it is checked before tab_guard2.
    missingId: {
      id = R.id.guard_detail;
      ViewPager guardDetail = rootView.findViewById(id);
      if (guardDetail == null) {
        break missingId;
      }

      id = R.id.guard_detail_back;
      ImageView guardDetailBack = rootView.findViewById(id);
      if (guardDetailBack == null) {
        break missingId;
      }

      id = R.id.guard_tab_bg;
      // Looked up as plain View, so no narrower cast applies and any widget at guard_tab_bg is
      // accepted; the same holds for guard_totle, tab_guard1 and tab_guard2.
      View guardTabBg = rootView.findViewById(id);
      if (guardTabBg == null) {
        break missingId;
      }

      id = R.id.guard_totle;
      View guardTotle = rootView.findViewById(id);
      if (guardTotle == null) {
        break missingId;
      }

      id = R.id.tab_guard1;
      View tabGuard1 = rootView.findViewById(id);
      if (tabGuard1 == null) {
        break missingId;
      }

      id = R.id.tab_guard1_text;
      TextView tabGuard1Text = rootView.findViewById(id);
      if (tabGuard1Text == null) {
        break missingId;
      }

      id = R.id.tab_guard2;
      View tabGuard2 = rootView.findViewById(id);
      if (tabGuard2 == null) {
        break missingId;
      }

      id = R.id.tab_guard2_text;
      TextView tabGuard2Text = rootView.findViewById(id);
      if (tabGuard2Text == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if bind is given a view of
      // another type, even when every id was found.
      return new GuardDetailBinding((RelativeLayout) rootView, guardDetail, guardDetailBack,
          guardTabBg, guardTotle, tabGuard1, tabGuard1Text, tabGuard2, tabGuard2Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
