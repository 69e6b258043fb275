/*
 * Gives typed access to the four views of the home_viewer_list_item layout, an ImageView and three
 * TextViews under a ConstraintLayout root. inflate creates the view tree from
 * R.layout.home_viewer_list_item and hands it to bind. bind looks up each id and returns an
 * instance only when all four are present; otherwise it throws naming the first one missing.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class HomeViewerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivViewerHeadimg;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final TextView tvViewTime;

  @NonNull
  public final TextView tvViewerName;

  private HomeViewerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivViewerHeadimg, @NonNull TextView tvViewCount,
      @NonNull TextView tvViewTime, @NonNull TextView tvViewerName) {
    this.rootView = rootView;
    this.ivViewerHeadimg = ivViewerHeadimg;
    this.tvViewCount = tvViewCount;
    this.tvViewTime = tvViewTime;
    this.tvViewerName = tvViewerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed with attachToParent false, the parent only supplies layout
    // parameters and the caller remains responsible for adding the view.
    View root = inflater.inflate(R.layout.home_viewer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewerListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run iv_viewer_headimg, tv_view_count, tv_view_time, tv_viewer_name; if only
    // tv_view_time is absent, the first two lookups succeed and id still holds tv_view_time when
    // the block is left.
    missingId: {
      id = R.id.iv_viewer_headimg;
      ImageView ivViewerHeadimg = rootView.findViewById(id);
      if (ivViewerHeadimg == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = rootView.findViewById(id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.tv_view_time;
      TextView tvViewTime = rootView.findViewById(id);
      if (tvViewTime == null) {
        break missingId;
      }

      id = R.id.tv_viewer_name;
      TextView tvViewerName = rootView.findViewById(id);
      if (tvViewerName == null) {
        break missingId;
      }

      return new HomeViewerListItemBinding((ConstraintLayout) rootView, ivViewerHeadimg,
          tvViewCount, tvViewTime, tvViewerName);
    }
    // Only reached by a break, so id is one of the four ids above at this point and the name
    // lookup always has a real resource to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
