/*
 * Gives typed access to the back image, the RecyclerView, the title bar and two text views of the
 * layout_custom_preview layout. Inflating goes through bind, which fetches the five children in
 * order and throws on the first absent one. The root must be a RelativeLayout or the final cast
 * fails.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class LayoutCustomPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView previewRecycler;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView next;

  private LayoutCustomPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull RecyclerView previewRecycler,
      @NonNull RelativeLayout titleBar, @NonNull TextView index, @NonNull TextView next) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.previewRecycler = previewRecycler;
    this.titleBar = titleBar;
    this.index = index;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attachToParent true with a null parent fails
    // at addView rather than inside the inflater.
    View root = inflater.inflate(R.layout.layout_custom_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomPreviewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.mBackImg;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.mPreviewRecyclerView;
      // findViewById is generic, so the assignment casts to RecyclerView. A view of another class
      // with this id throws ClassCastException here instead of returning null.
      RecyclerView previewRecycler = rootView.findViewById(id);
      if (previewRecycler == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The search covers only this root's subtree, so sharing the mTvIndex id with the item
      // layout causes no clash between the two bindings.
      id = R.id.mTvIndex;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // The root is kept as a RelativeLayout for getRoot, while titleBar is a separate child
      // RelativeLayout found by id.
      return new LayoutCustomPreviewBinding((RelativeLayout) rootView, backImage, previewRecycler,
          titleBar, index, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
