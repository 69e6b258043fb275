/*
 * Binds the video thumbnail layout: a RelativeLayout root holding one ImageView found by id
 * iv_thmb, exposed as thumbnail. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming iv_thmb if it is absent.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * 视频图片控件布局视图
 */
public final class DynamicAsivVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  private DynamicAsivVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicAsivVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAsivVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_asiv_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAsivVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup is made, so a break can only mean iv_thmb was not found.
    missingId: {
      id = R.id.iv_thmb;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after the thumbnail is found, so a wrong root type throws
      // ClassCastException here.
      return new DynamicAsivVideoLayoutBinding((RelativeLayout) rootView, thumbnail);
    }
    // The message ends in the full resource name of iv_thmb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
