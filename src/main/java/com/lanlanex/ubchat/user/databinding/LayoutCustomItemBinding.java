/*
 * Holds typed references to the views of the layout_custom_item layout so callers skip repeated
 * lookups. Both inflate overloads end in bind, which searches the root for each required child id
 * in a fixed order. It either builds the holder or throws naming the first id it could not find.
 * The root must be a RelativeLayout, and the container field is that same root rather than a
 * separate child.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class LayoutCustomItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View rectView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView index;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View mask;

  @NonNull
  public final View select;

  private LayoutCustomItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull View rectView, @NonNull TextView duration, @NonNull TextView index,
      @NonNull RelativeLayout container, @NonNull View mask, @NonNull View select) {
    this.rootView = rootView;
    this.image = image;
    this.rectView = rectView;
    this.duration = duration;
    this.index = index;
    this.container = container;
    this.mask = mask;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for it, and attaching
    // is done by hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mRectView;
      View rectView = rootView.findViewById(id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.mTvDuration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.mTvIndex;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      // No lookup happens here: container is the root itself, so container and getRoot() return
      // one object, and the id variable keeps its previous value.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.v_mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.v_select;
      View select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      return new LayoutCustomItemBinding((RelativeLayout) rootView, image, rectView, duration,
          index, container, mask, select);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
