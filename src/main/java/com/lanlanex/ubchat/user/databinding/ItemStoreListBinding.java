/*
 * Binds the item_store_list layout, whose root is a LinearLayoutCompat, to typed fields for a
 * badge image, a background view, two text views and an SVGA animation view. inflate loads the
 * layout, optionally attaches it, and passes the root to bind. bind looks up the five children by
 * ID in order and builds the holder only if all are found; otherwise it throws naming the first
 * absent ID.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

public final class ItemStoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView badgeImg;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View carBg;

  @NonNull
  public final TextView desc;

  @NonNull
  public final SVGAImageView img;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private ItemStoreListBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView badgeImg,
      @NonNull View carBg, @NonNull TextView desc, @NonNull SVGAImageView img,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.badgeImg = badgeImg;
    this.carBg = carBg;
    this.desc = desc;
    this.img = img;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied as params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the manual add below throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.badgeImg;
      ImageView badgeImg = rootView.findViewById(id);
      if (badgeImg == null) {
        break missingId;
      }

      id = R.id.carBg;
      View carBg = rootView.findViewById(id);
      if (carBg == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      // img is an SVGAImageView here, while ItemStoreBannerBinding's img is a plain ImageView; the
      // assignment casts findViewById's result, so a layout holding a different view type under
      // this ID throws ClassCastException.
      id = R.id.img;
      SVGAImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other view type that still contains all
      // five children throws ClassCastException.
      return new ItemStoreListBinding((LinearLayoutCompat) rootView, badgeImg, carBg, desc, img,
          type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
