/*
 * Binds the item_my_dress_list layout to ten typed view references under a RelativeLayout root.
 * inflate creates the tree and hands it to bind, and bind can also wrap a tree that was inflated
 * elsewhere. Each lookup in bind must succeed; otherwise the whole bind fails with a
 * NullPointerException naming the first missing id, so a returned binding never has a null field.
 * The views come from platform widgets, the SVGA player library and the module's own
 * BgCornerTextView, and each field's static type has to match what the layout declares at that id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.BgCornerTextView;

public final class ItemMyDressListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Typed as a plain View at R.id.carBg, so anything beyond View methods needs an explicit cast by
   * the caller.
   */
  @NonNull
  public final View carBackground;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView dateLimitText;

  @NonNull
  public final TextView descText;

  /**
   * At R.id.dressState this layout has a CheckBox. ItemMyDressListHeadBinding reads the same id as
   * an ImageView, because each binding checks only against its own layout.
   */
  @NonNull
  public final CheckBox dressStateCheckBox;

  /**
   * SVGAImageView from the svgaplayer library, found at R.id.frameImg.
   */
  @NonNull
  public final SVGAImageView frameImage;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Plain View found at R.id.newTip. Nothing here requires it to be any particular subclass.
   */
  @NonNull
  public final View newTipView;

  /**
   * BgCornerTextView is the module's own widget, found at R.id.preview.
   */
  @NonNull
  public final BgCornerTextView previewText;

  private ItemMyDressListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badgeImage,
      @NonNull View carBackground, @NonNull ImageView carImage, @NonNull TextView dateLimitText,
      @NonNull TextView descText, @NonNull CheckBox dressStateCheckBox,
      @NonNull SVGAImageView frameImage, @NonNull FrameLayout imageContainer,
      @NonNull View newTipView, @NonNull BgCornerTextView previewText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.carBackground = carBackground;
    this.carImage = carImage;
    this.dateLimitText = dateLimitText;
    this.descText = descText;
    this.dressStateCheckBox = dressStateCheckBox;
    this.frameImage = frameImage;
    this.imageContainer = imageContainer;
    this.newTipView = newTipView;
    this.previewText = previewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root itself. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_dress_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDressListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The order of the lookups decides which id the exception names when more than one view is
      // absent.
      id = R.id.badgeImg;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.carBg;
      View carBackground = rootView.findViewById(id);
      if (carBackground == null) {
        break missingId;
      }

      id = R.id.carImg;
      ImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.dateLimit;
      TextView dateLimitText = rootView.findViewById(id);
      if (dateLimitText == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.dressState;
      CheckBox dressStateCheckBox = rootView.findViewById(id);
      if (dressStateCheckBox == null) {
        break missingId;
      }

      id = R.id.frameImg;
      SVGAImageView frameImage = rootView.findViewById(id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.newTip;
      View newTipView = rootView.findViewById(id);
      if (newTipView == null) {
        break missingId;
      }

      id = R.id.preview;
      // findViewById's generic return type is cast at this assignment, so a layout element of
      // another type throws a ClassCastException here, not the missing-id exception.
      BgCornerTextView previewText = rootView.findViewById(id);
      if (previewText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all ten lookups have passed. A wrong root type
      // therefore surfaces as a ClassCastException and never as the NullPointerException below.
      return new ItemMyDressListBinding((RelativeLayout) rootView, badgeImage, carBackground,
          carImage, dateLimitText, descText, dressStateCheckBox, frameImage, imageContainer,
          newTipView, previewText);
    }
    // Reached only through a break, with id set to the lookup that returned null. The resource
    // name makes the message readable, for example ending in id/dateLimit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
