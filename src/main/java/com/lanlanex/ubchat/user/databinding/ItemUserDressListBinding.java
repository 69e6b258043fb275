/*
 * Binds the item_user_dress_list layout, a CardView root holding an image, a title TextView and an
 * SVGAImageView. bind treats the root itself as dressCard. It then resolves dressImg,
 * itemDressTitle and svgaImg in that order, throwing a NullPointerException with the resource name
 * of the first one not found. Both inflate overloads go through bind.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

public final class ItemUserDressListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same view as getRoot(); bind assigns both from rootView.
   */
  @NonNull
  public final CardView dressCard;

  @NonNull
  public final ImageView dressImg;

  @NonNull
  public final TextView itemDressTitle;

  @NonNull
  public final SVGAImageView svgaImg;

  private ItemUserDressListBinding(@NonNull CardView rootView, @NonNull CardView dressCard,
      @NonNull ImageView dressImg, @NonNull TextView itemDressTitle,
      @NonNull SVGAImageView svgaImg) {
    this.rootView = rootView;
    this.dressCard = dressCard;
    this.dressImg = dressImg;
    this.itemDressTitle = itemDressTitle;
    this.svgaImg = svgaImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, or the addView below throws.
    View root = inflater.inflate(R.layout.item_user_dress_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDressListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // This runs before id is first set. That causes no problem because this step cannot break
      // out, so the error path always sees an id from a later lookup.
      CardView dressCard = (CardView) rootView;

      id = R.id.dressImg;
      ImageView dressImg = (ImageView) rootView.findViewById(id);
      if (dressImg == null) {
        break missingId;
      }

      id = R.id.itemDressTitle;
      TextView itemDressTitle = (TextView) rootView.findViewById(id);
      if (itemDressTitle == null) {
        break missingId;
      }

      id = R.id.svgaImg;
      // The cast needs the layout to declare svgaImg as an SVGAImageView or a subclass; a plain
      // ImageView there would throw ClassCastException.
      SVGAImageView svgaImg = (SVGAImageView) rootView.findViewById(id);
      if (svgaImg == null) {
        break missingId;
      }

      return new ItemUserDressListBinding((CardView) rootView, dressCard, dressImg, itemDressTitle,
          svgaImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
