/*
 * Binds the video playback screen layout to typed references, including the video view, like and
 * heartbeat controls, and two plain views. Callers obtain an instance through inflate, which
 * inflates and then calls bind, or by calling bind on an existing tree. bind looks up each
 * required child in order and throws on the first one that is missing. One field is the root view
 * itself rather than a child, and it is never looked up.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ijkplayer.widget.media.IjkVideoView;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityPlayViewBinding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout. getRoot returns this reference, which is the
   * same object as llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageButton ivFqbarRightBtnNew;

  @NonNull
  public final ImageView ivGiveLike;

  @NonNull
  public final ImageView ivLoads;

  @NonNull
  public final ImageView ivPlayVoideHeartState;

  /**
   * Holds the root itself, not a child found by ID, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RoundLinearLayout rllGiveLike;

  @NonNull
  public final LinearLayout rllPlayVoideHeartbeat;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup; callers must cast it
   * themselves to use type-specific methods.
   */
  @NonNull
  public final View title;

  @NonNull
  public final TextView tvGiveLike;

  @NonNull
  public final TextView tvPlayVoideHeartState;

  @NonNull
  public final IjkVideoView videoView;

  @NonNull
  public final View viewOnClick;

  /**
   * Private, so construction always goes through bind's checks. The caller supplies llRoot and
   * rootView as the same object.
   */
  private ActivityPlayViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDefault,
      @NonNull ImageButton ivFqbarRightBtnNew, @NonNull ImageView ivGiveLike,
      @NonNull ImageView ivLoads, @NonNull ImageView ivPlayVoideHeartState,
      @NonNull LinearLayout llRoot, @NonNull RoundLinearLayout rllGiveLike,
      @NonNull LinearLayout rllPlayVoideHeartbeat, @NonNull View title,
      @NonNull TextView tvGiveLike, @NonNull TextView tvPlayVoideHeartState,
      @NonNull IjkVideoView videoView, @NonNull View viewOnClick) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.ivFqbarRightBtnNew = ivFqbarRightBtnNew;
    this.ivGiveLike = ivGiveLike;
    this.ivLoads = ivLoads;
    this.ivPlayVoideHeartState = ivPlayVoideHeartState;
    this.llRoot = llRoot;
    this.rllGiveLike = rllGiveLike;
    this.rllPlayVoideHeartbeat = rllPlayVoideHeartbeat;
    this.title = title;
    this.tvGiveLike = tvGiveLike;
    this.tvPlayVoideHeartState = tvPlayVoideHeartState;
    this.videoView = videoView;
    this.viewOnClick = viewOnClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the failing ID for
    // the error message.
    int id;
    missingId: {
      id = R.id.iv_default;
      ImageView ivDefault = (ImageView) rootView.findViewById(id);
      if (ivDefault == null) {
        break missingId;
      }

      // A view with this ID but another type throws ClassCastException here, not the missing-view
      // exception.
      id = R.id.iv_fqbar_right_btn_new;
      ImageButton ivFqbarRightBtnNew = (ImageButton) rootView.findViewById(id);
      if (ivFqbarRightBtnNew == null) {
        break missingId;
      }

      id = R.id.iv_give_like;
      ImageView ivGiveLike = (ImageView) rootView.findViewById(id);
      if (ivGiveLike == null) {
        break missingId;
      }

      id = R.id.iv_loads;
      ImageView ivLoads = (ImageView) rootView.findViewById(id);
      if (ivLoads == null) {
        break missingId;
      }

      id = R.id.iv_play_voide_heart_state;
      ImageView ivPlayVoideHeartState = (ImageView) rootView.findViewById(id);
      if (ivPlayVoideHeartState == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused directly. id is not updated, so this step
      // can never be the one reported as missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rll_give_like;
      RoundLinearLayout rllGiveLike = (RoundLinearLayout) rootView.findViewById(id);
      if (rllGiveLike == null) {
        break missingId;
      }

      id = R.id.rll_play_voide_heartbeat;
      LinearLayout rllPlayVoideHeartbeat = (LinearLayout) rootView.findViewById(id);
      if (rllPlayVoideHeartbeat == null) {
        break missingId;
      }

      id = R.id.title;
      // No cast, so a widget of any type is accepted under this ID; only its absence fails.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_give_like;
      TextView tvGiveLike = (TextView) rootView.findViewById(id);
      if (tvGiveLike == null) {
        break missingId;
      }

      id = R.id.tv_play_voide_heart_state;
      TextView tvPlayVoideHeartState = (TextView) rootView.findViewById(id);
      if (tvPlayVoideHeartState == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The cast requires the ijkplayer video view class. A different class under this ID fails
      // with ClassCastException.
      IjkVideoView videoView = (IjkVideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewOnClick;
      View viewOnClick = rootView.findViewById(id);
      if (viewOnClick == null) {
        break missingId;
      }

      // Reached only after all twelve ID lookups succeed, with the root also passed as llRoot.
      return new ActivityPlayViewBinding((LinearLayout) rootView, ivDefault, ivFqbarRightBtnNew,
          ivGiveLike, ivLoads, ivPlayVoideHeartState, llRoot, rllGiveLike, rllPlayVoideHeartbeat,
          title, tvGiveLike, tvPlayVoideHeartState, videoView, viewOnClick);
    }
    // The message uses the full resource name of the last ID tried. For example, a missing
    // viewOnClick gives a name ending in id/viewOnClick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
