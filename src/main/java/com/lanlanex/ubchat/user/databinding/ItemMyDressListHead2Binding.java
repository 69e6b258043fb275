/*
 * Wraps the item_my_dress_list_head2 layout, whose LinearLayout root must contain fifteen views
 * found by id. Most of the ids match those read by ItemMyDressListHeadBinding; this binding adds
 * four ImageViews at img_ld, img_lu, img_rd and img_ru, plus a View at newTip. inflate builds the
 * tree and calls bind, and bind can also be used on a tree inflated elsewhere. bind checks each id
 * in sequence and throws a NullPointerException naming the first one it cannot find. Only after
 * every lookup succeeds is the root cast and the binding constructed, so a binding never exists
 * with a missing view.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.BgCornerTextView;

public final class ItemMyDressListHead2Binding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast in bind requires the layout's top element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View carBackground;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView dateLimitText;

  @NonNull
  public final TextView descText;

  /**
   * At R.id.dressState this layout holds an ImageView, not a CheckBox as in item_my_dress_list, so
   * any checked state has to be tracked outside the view.
   */
  @NonNull
  public final ImageView dressStateImage;

  @NonNull
  public final SVGAImageView frameImage;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * The four image fields are bound to img_ld, img_lu, img_rd and img_ru, in that order. Check the
   * layout, not the field name, before relying on where each one appears.
   */
  @NonNull
  public final ImageView bottomLeftImage;

  @NonNull
  public final ImageView topLeftImage;

  @NonNull
  public final ImageView bottomRightImage;

  @NonNull
  public final ImageView topRightImage;

  /**
   * RelativeLayout found by id at R.id.item_bg. Because findViewById searches the root and all its
   * descendants, it can sit at any depth.
   */
  @NonNull
  public final RelativeLayout itemBackground;

  /**
   * Plain View at R.id.newTip. This layout requires it; item_my_dress_list_head does not.
   */
  @NonNull
  public final View newTipView;

  @NonNull
  public final BgCornerTextView previewText;

  private ItemMyDressListHead2Binding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull View carBackground, @NonNull ImageView carImage, @NonNull TextView dateLimitText,
      @NonNull TextView descText, @NonNull ImageView dressStateImage,
      @NonNull SVGAImageView frameImage, @NonNull FrameLayout imageContainer,
      @NonNull ImageView bottomLeftImage, @NonNull ImageView topLeftImage,
      @NonNull ImageView bottomRightImage, @NonNull ImageView topRightImage,
      @NonNull RelativeLayout itemBackground, @NonNull View newTipView,
      @NonNull BgCornerTextView previewText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.carBackground = carBackground;
    this.carImage = carImage;
    this.dateLimitText = dateLimitText;
    this.descText = descText;
    this.dressStateImage = dressStateImage;
    this.frameImage = frameImage;
    this.imageContainer = imageContainer;
    this.bottomLeftImage = bottomLeftImage;
    this.topLeftImage = topLeftImage;
    this.bottomRightImage = bottomRightImage;
    this.topRightImage = topRightImage;
    this.itemBackground = itemBackground;
    this.newTipView = newTipView;
    this.previewText = previewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDressListHead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDressListHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies the layout params here. The view is added to parent only
    // when attachToParent is true, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_dress_list_head2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDressListHead2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Each step stores the id first, so a break leaves the exact id that failed for the message
      // below.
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
      ImageView dressStateImage = rootView.findViewById(id);
      if (dressStateImage == null) {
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

      // The corner lookups run img_ld, img_lu, img_rd, img_ru. If both img_lu and img_ru are
      // absent, for example, the exception names img_lu.
      id = R.id.img_ld;
      ImageView bottomLeftImage = rootView.findViewById(id);
      if (bottomLeftImage == null) {
        break missingId;
      }

      id = R.id.img_lu;
      ImageView topLeftImage = rootView.findViewById(id);
      if (topLeftImage == null) {
        break missingId;
      }

      id = R.id.img_rd;
      ImageView bottomRightImage = rootView.findViewById(id);
      if (bottomRightImage == null) {
        break missingId;
      }

      id = R.id.img_ru;
      ImageView topRightImage = rootView.findViewById(id);
      if (topRightImage == null) {
        break missingId;
      }

      id = R.id.item_bg;
      RelativeLayout itemBackground = rootView.findViewById(id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.newTip;
      View newTipView = rootView.findViewById(id);
      if (newTipView == null) {
        break missingId;
      }

      id = R.id.preview;
      BgCornerTextView previewText = rootView.findViewById(id);
      if (previewText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all fifteen lookups succeed. A layout
      // with a different root type throws a ClassCastException at this point.
      return new ItemMyDressListHead2Binding((LinearLayout) rootView, badgeImage, carBackground,
          carImage, dateLimitText, descText, dressStateImage, frameImage, imageContainer,
          bottomLeftImage, topLeftImage, bottomRightImage, topRightImage, itemBackground,
          newTipView, previewText);
    }
    // getResourceName expands the stored id to package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
