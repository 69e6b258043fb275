/*
 * Binds the item_user_album_list layout, whose root is a CardView holding an image and a video
 * indicator icon. inflate creates the tree and attaches it only when asked. bind then resolves
 * albumImg and videoIcon by id, in that order, and stores them with the root. If either is
 * missing, the NullPointerException it throws carries the resource name of the first missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemUserAlbumListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView albumImg;

  /**
   * This is the same object that getRoot() returns; bind assigns the root view to it rather than
   * looking up a child.
   */
  @NonNull
  public final CardView albumCard;

  @NonNull
  public final ImageView videoIcon;

  private ItemUserAlbumListBinding(@NonNull CardView rootView, @NonNull ImageView albumImg,
      @NonNull CardView albumCard, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.albumImg = albumImg;
    this.albumCard = albumCard;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView below throws.
    View root = inflater.inflate(R.layout.item_user_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAlbumListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.albumImg;
      ImageView albumImg = (ImageView) rootView.findViewById(id);
      if (albumImg == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself serves as albumCard, so it
      // cannot be missing once rootView is non-null.
      CardView albumCard = (CardView) rootView;

      id = R.id.videoIcon;
      ImageView videoIcon = (ImageView) rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      return new ItemUserAlbumListBinding((CardView) rootView, albumImg, albumCard, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
