/*
 * Binds the item_my_dress_list_head layout, a LinearLayout root with ten required descendants, to
 * final typed fields. inflate creates the view tree and delegates to bind. bind looks up each id
 * in turn and throws a NullPointerException naming the first one that is missing. Its ids are a
 * subset of those read by ItemMyDressListHeadBinding2: there is no newTip and there are no img_*
 * views, so code that handles both layouts cannot assume those fields exist here.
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

public final class ItemMyDressListHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so the layout's top element
   * has to be one.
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
   * Found at R.id.dressState as an ImageView. The same id in item_my_dress_list is a CheckBox, so
   * the two item types need different handling.
   */
  @NonNull
  public final ImageView dressStateImage;

  /**
   * SVGAImageView from the svgaplayer library at R.id.frameImg.
   */
  @NonNull
  public final SVGAImageView frameImage;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * RelativeLayout at R.id.item_bg, found by searching below the root.
   */
  @NonNull
  public final RelativeLayout itemBackground;

  /**
   * Module widget BgCornerTextView at R.id.preview. A different view type at that id causes a
   * ClassCastException during bind.
   */
  @NonNull
  public final BgCornerTextView previewText;

  private ItemMyDressListHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull View carBackground, @NonNull ImageView carImage, @NonNull TextView dateLimitText,
      @NonNull TextView descText, @NonNull ImageView dressStateImage,
      @NonNull SVGAImageView frameImage, @NonNull FrameLayout imageContainer,
      @NonNull RelativeLayout itemBackground, @NonNull BgCornerTextView previewText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.carBackground = carBackground;
    this.carImage = carImage;
    this.dateLimitText = dateLimitText;
    this.descText = descText;
    this.dressStateImage = dressStateImage;
    this.frameImage = frameImage;
    this.imageContainer = imageContainer;
    this.itemBackground = itemBackground;
    this.previewText = previewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDressListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDressListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when a parent is given.
    // Attachment happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_my_dress_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDressListHeadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The first missing id in this sequence is the one reported, so reordering these blocks
      // changes the error message but not whether bind succeeds.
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

      id = R.id.item_bg;
      RelativeLayout itemBackground = rootView.findViewById(id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.preview;
      BgCornerTextView previewText = rootView.findViewById(id);
      if (previewText == null) {
        break missingId;
      }

      // This constructor call is reachable only after every lookup has succeeded, which is why
      // every field can be @NonNull.
      return new ItemMyDressListHeadBinding((LinearLayout) rootView, badgeImage, carBackground,
          carImage, dateLimitText, descText, dressStateImage, frameImage, imageContainer,
          itemBackground, previewText);
    }
    // Runs only after a break. id still holds the failed lookup, and getResourceName turns it into
    // a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
