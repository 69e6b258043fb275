/*
 * Binds the item_user_res_list layout, whose root is a CardView, to that root and to seven
 * required children of mixed types, including a CircleImageView and an SVGAImageView from external
 * libraries. The cardView field is not looked up: bind casts the root view itself, so cardView and
 * getRoot return the same object. The other children are resolved by ID, in order, inside the
 * labeled block, and the first missing one aborts binding with an exception naming it.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemUserResListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView; it is exposed publicly while the root field stays
   * private.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView dressImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView levelText;

  private ItemUserResListBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView dressImage, @NonNull TextView emptyText,
      @NonNull FrameLayout frameContainer, @NonNull ImageView frameImage,
      @NonNull CircleImageView headImage, @NonNull SVGAImageView svgaImage,
      @NonNull TextView levelText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dressImage = dressImage;
    this.emptyText = emptyText;
    this.frameContainer = frameContainer;
    this.frameImage = frameImage;
    this.headImage = headImage;
    this.svgaImage = svgaImage;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserResListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserResListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches the root afterwards only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_res_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserResListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a CardView throws
      // ClassCastException before any child lookup, not the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.dressImg;
      ImageView dressImage = rootView.findViewById(id);
      if (dressImage == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView frameImage = rootView.findViewById(id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The result of findViewById is cast to the variable's type, so this view must be a
      // CircleImageView, and the one under svgaImg below must be an SVGAImageView.
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.svgaImg;
      SVGAImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      // Passes the same root twice: once as the private root and once as cardView.
      return new ItemUserResListBinding((CardView) rootView, cardView, dressImage, emptyText,
          frameContainer, frameImage, headImage, svgaImage, levelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
