/*
 * Binds the dynamic_photo_activity layout: a RelativeLayout root with an IjkVideoView, an
 * ImageView, a ProgressBar and a FixedViewPager, each looked up by id. inflate creates the view
 * tree and hands it to bind. bind checks the four ids in turn and builds the binding only when
 * every lookup succeeds. Otherwise it throws with the first missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ijkplayer.widget.media.IjkVideoView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.FixedViewPager;

public final class DynamicPhotoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IjkVideoView ijkVideoPlayer;

  @NonNull
  public final ImageView ivThum;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FixedViewPager vpPre;

  private DynamicPhotoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull IjkVideoView ijkVideoPlayer, @NonNull ImageView ivThum,
      @NonNull ProgressBar pbLoading, @NonNull FixedViewPager vpPre) {
    this.rootView = rootView;
    this.ijkVideoPlayer = ijkVideoPlayer;
    this.ivThum = ivThum;
    this.pbLoading = pbLoading;
    this.vpPre = vpPre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicPhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicPhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attachment happens through addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_photo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicPhotoActivityBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ijk_video_player;
      // findViewById is generic, so its result is cast to IjkVideoView at this assignment. A view
      // with this id but of another type throws ClassCastException instead of taking the
      // missing-id break.
      IjkVideoView ijkVideoPlayer = rootView.findViewById(id);
      if (ijkVideoPlayer == null) {
        break missingId;
      }

      id = R.id.iv_thum;
      ImageView ivThum = rootView.findViewById(id);
      if (ivThum == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        // If ijk_video_player and iv_thum exist but pb_loading does not, bind leaves with
        // pb_loading's id, and vp_pre is never searched.
        break missingId;
      }

      id = R.id.vp_pre;
      FixedViewPager vpPre = rootView.findViewById(id);
      if (vpPre == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens last, so a wrong root type surfaces only once all
      // four children are found.
      return new DynamicPhotoActivityBinding((RelativeLayout) rootView, ijkVideoPlayer, ivThum,
          pbLoading, vpPre);
    }
    // The message carries the resource name of the single id that failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
