/*
 * Wraps one inflated item_store_tip_banner view tree and exposes its root LinearLayoutCompat plus
 * four child views: an SVGAImageView and three TextViews. Either inflate overload builds the tree
 * and hands it to bind. bind resolves each child by id once and stores it in a final field, so
 * callers read the views directly instead of calling findViewById again. bind throws a
 * NullPointerException naming the first absent id, and a ClassCastException if the root is not a
 * LinearLayoutCompat.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

public final class ItemStoreTipBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SVGAImageView decorateImg;

  @NonNull
  public final TextView decorateName;

  @NonNull
  public final TextView obtainTime;

  @NonNull
  public final TextView userName;

  private ItemStoreTipBannerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SVGAImageView decorateImg, @NonNull TextView decorateName,
      @NonNull TextView obtainTime, @NonNull TextView userName) {
    this.rootView = rootView;
    this.decorateImg = decorateImg;
    this.decorateName = decorateName;
    this.obtainTime = obtainTime;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes are not turned into layout
   * params and the view is not attached anywhere; the caller supplies both when adding it to a
   * container.
   */
  @NonNull
  public static ItemStoreTipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreTipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params here. Attaching happens in the
    // next step, and only when asked; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_store_tip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreTipBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.decorateImg;
      SVGAImageView decorateImg = (SVGAImageView) rootView.findViewById(id);
      if (decorateImg == null) {
        break missingId;
      }

      id = R.id.decorateName;
      TextView decorateName = (TextView) rootView.findViewById(id);
      if (decorateName == null) {
        break missingId;
      }

      id = R.id.obtainTime;
      TextView obtainTime = (TextView) rootView.findViewById(id);
      if (obtainTime == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ItemStoreTipBannerBinding((LinearLayoutCompat) rootView, decorateImg,
          decorateName, obtainTime, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
