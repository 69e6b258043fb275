/*
 * Binds a video-management layout with a LinearLayout root to typed fields: two buttons, a back
 * image button, a play image, a delete text, a plain click-target view, a state text and an
 * IjkVideoView player. Each inflate overload ends in bind. bind checks the eight children in a
 * fixed order, and it either builds a binding with every field non-null or throws a
 * NullPointerException naming the first absent id. The binding holds only final references to
 * those live views.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ijkplayer.widget.media.IjkVideoView;
import com.lanlanex.ubchat.user.R;

public final class ActivitySignVideoManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btLeft;

  @NonNull
  public final Button btRight;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDelete;

  /**
   * Typed as plain View, so bind needs no cast for it and any widget type under v_click binds
   * without error.
   */
  @NonNull
  public final View vClick;

  @NonNull
  public final TextView videoState;

  /**
   * Filled from the child with id videoView, so the field name and the id differ; bind casts it to
   * IjkVideoView.
   */
  @NonNull
  public final IjkVideoView videoPlayer;

  private ActivitySignVideoManageBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button btLeft, @NonNull Button btRight, @NonNull ImageButton ibBack,
      @NonNull ImageView ivPlay, @NonNull TextView tvDelete, @NonNull View vClick,
      @NonNull TextView videoState, @NonNull IjkVideoView videoPlayer) {
    this.rootLayout = rootLayout;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.ibBack = ibBack;
    this.ivPlay = ivPlay;
    this.tvDelete = tvDelete;
    this.vClick = vClick;
    this.videoState = videoState;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySignVideoManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignVideoManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. attachToParent then triggers a manual
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sign_video_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignVideoManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id names the first missing child.
      // For example, if iv_play is absent, id is R.id.iv_play, and tv_delete and later ids are
      // never checked.
      id = R.id.bt_left;
      Button btLeft = (Button) rootView.findViewById(id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.bt_right;
      Button btRight = (Button) rootView.findViewById(id);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = (ImageButton) rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.v_click;
      // This is the only lookup without a cast, and the null check still applies, so a missing
      // v_click ends the block like the others.
      View vClick = rootView.findViewById(id);
      if (vClick == null) {
        break missingId;
      }

      id = R.id.video_state;
      TextView videoState = (TextView) rootView.findViewById(id);
      if (videoState == null) {
        break missingId;
      }

      id = R.id.videoView;
      IjkVideoView videoPlayer = (IjkVideoView) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; casting the root to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new ActivitySignVideoManageBinding((LinearLayout) rootView, btLeft, btRight, ibBack,
          ivPlay, tvDelete, vClick, videoState, videoPlayer);
    }
    // getResourceName turns the stored id into package:type/entry form, giving a message that ends
    // with the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
