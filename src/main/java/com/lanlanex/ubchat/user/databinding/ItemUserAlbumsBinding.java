/*
 * Binds the item_user_albums layout: a ConstraintLayout root containing a CardView and two
 * ImageViews. bind looks up cardView, delete and photo in that order and stops at the first id
 * that has no view. It then throws a NullPointerException with that id's resource name; otherwise
 * it builds the binding from all three found views. Both inflate overloads end in bind, so the
 * same checks run however the view was created.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemUserAlbumsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Looked up under the id delete, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView deleteIcon;

  /**
   * Looked up under the id photo.
   */
  @NonNull
  public final ImageView photoImg;

  private ItemUserAlbumsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView deleteIcon, @NonNull ImageView photoImg) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.deleteIcon = deleteIcon;
    this.photoImg = photoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAlbumsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView deleteIcon = (ImageView) rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photoImg = (ImageView) rootView.findViewById(id);
      if (photoImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemUserAlbumsBinding((ConstraintLayout) rootView, cardView, deleteIcon, photoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
