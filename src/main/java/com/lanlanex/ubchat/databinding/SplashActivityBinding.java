/*
 * Binds the splash_activity layout: two ImageViews, a TextView and an ad placeholder view under a
 * ConstraintLayout root. inflate always hands the unattached root to bind. bind checks the four
 * ids in field order and builds the binding only once all are found; otherwise it reports the
 * first missing id.
 */
package com.lanlanex.ubchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final TextView splashText;

  /**
   * Typed as plain View, so any view class placed under view_ad satisfies the lookup.
   */
  @NonNull
  public final View adView;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView splashImage, @NonNull ImageView splashLogo, @NonNull TextView splashText,
      @NonNull View adView) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.splashLogo = splashLogo;
    this.splashText = splashText;
    this.adView = adView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; adding it to parent is
    // done separately when attachToParent is true.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.splash_image;
      ImageView splashImage = rootView.findViewById(id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView splashLogo = rootView.findViewById(id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splash_text;
      TextView splashText = rootView.findViewById(id);
      if (splashText == null) {
        break missingId;
      }

      id = R.id.view_ad;
      View adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      // Unlike the tab bindings, the root is cast to ConstraintLayout only after all lookups
      // succeed, so a missing view is reported before a wrong root type could raise
      // ClassCastException.
      return new SplashActivityBinding((ConstraintLayout) rootView, splashImage, splashLogo,
          splashText, adView);
    }
    // For example, with view_ad absent after the other three are found, id is R.id.view_ad and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
