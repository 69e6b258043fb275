/*
 * Holds direct references to the photo view and the loading progress bar inside the
 * item_pre_photoview layout, so callers avoid repeated lookups. Both inflate overloads end in
 * bind, which finds each child by ID under the given root and either returns a filled holder or
 * throws. getRoot hands back the top-level ConstraintLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.lanlanex.ubchat.user.R;

public final class ItemPrePhotoviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final ProgressBar photoPbLoading;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemPrePhotoviewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photo,
      @NonNull ProgressBar photoPbLoading) {
    this.rootView = rootView;
    this.photo = photo;
    this.photoPbLoading = photoPbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrePhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrePhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent, while attaching is done by hand below. attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_pre_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrePhotoviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.photo;
      PhotoView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_pb_loading;
      ProgressBar photoPbLoading = rootView.findViewById(id);
      if (photoPbLoading == null) {
        break missingId;
      }

      return new ItemPrePhotoviewBinding((ConstraintLayout) rootView, photo, photoPbLoading);
    }
    // id still holds the ID whose lookup failed, so for a missing photo view the resource name
    // ends in id/photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
