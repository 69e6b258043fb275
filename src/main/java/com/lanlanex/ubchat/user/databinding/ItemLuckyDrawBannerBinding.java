/*
 * Binds item_lucky_draw_banner: a LinearLayout root containing a single image view found by
 * iv_lucky_draw. inflate routes through bind, which throws naming that ID if it is absent.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemLuckyDrawBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLuckyDraw;

  /**
   * Private; instances come only from bind after the lookup succeeded.
   */
  private ItemLuckyDrawBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLuckyDraw) {
    this.rootView = rootView;
    this.ivLuckyDraw = ivLuckyDraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyDrawBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyDrawBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens through addView, which throws on a
    // null parent.
    View root = inflater.inflate(R.layout.item_lucky_draw_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyDrawBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_lucky_draw;
      ImageView ivLuckyDraw = rootView.findViewById(id);
      if (ivLuckyDraw == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though the image was
      // found.
      return new ItemLuckyDrawBannerBinding((LinearLayout) rootView, ivLuckyDraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
